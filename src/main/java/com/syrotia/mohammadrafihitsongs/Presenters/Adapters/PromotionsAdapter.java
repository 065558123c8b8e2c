/*
 * Shows each PromotionsInfo as a row with the app name, an image fetched through Glide, and a
 * loading indicator hidden once the fetch ends either way. Tapping a row hands the entry's package
 * name to Utils.redirectToPlaystore. Rows map one-to-one to the list given to the constructor,
 * which this adapter reads but never changes.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syrotia.mohammadrafihitsongs.Models.PromotionsInfo;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.R;

import java.util.List;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.MyViewHolder> {

    private Context mContext;
    private List<PromotionsInfo> promotionsInfoList;
    private AlertDialog.Builder builder;

    public PromotionsAdapter(Context mContext, List<PromotionsInfo> promotionsInfoList, AlertDialog.Builder builder) {
        this.mContext = mContext;
        this.promotionsInfoList = promotionsInfoList;
        this.builder = builder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public ImageView imageView;
        public LinearLayout promotion;
        public ProgressBar loading;

        public MyViewHolder(View view) {
            super(view);
            promotion = view.findViewById(R.id.promotion);
            appName = view.findViewById(R.id.appName);
            imageView = view.findViewById(R.id.image);
            loading = view.findViewById(R.id.loading);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_promotion_view , parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        // Held as final so the click listener below acts on the entry bound now, not on whatever
        // the recycled holder showed before.
        final PromotionsInfo promotionsInfo = promotionsInfoList.get(i);
        holder.appName.setText(promotionsInfo.getApplication_name());

        // With a null or empty image path no request is made: a recycled row's picture and load
        // are cleared and the loading indicator is hidden.
        if (promotionsInfo.getImage() != null && !promotionsInfo.getImage().isEmpty()) {
            // The stored path is appended to the fixed media host prefix with no separator, so
            // /img/a.png yields the prefix followed by /img/a.png; thumbnail(0.5f) first shows the
            // same image at half size until the full one is ready.
            Glide.with(mContext)
                    .load("http://media-host.example" + promotionsInfo.getImage())
                    . thumbnail(0.5f)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the ImageView; the listener only hides the indicator.
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into the ImageView as
                            // usual; returning true would leave that step to this listener.
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageView);
        } else {
            Glide.with(mContext).clear(holder.imageView);
            holder.loading.setVisibility(View.GONE);
        }

        // Set on every bind so the listener always uses the current entry's package name.
        holder.promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.redirectToPlaystore(mContext, promotionsInfo.getPackage_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return promotionsInfoList.size();
    }

}
