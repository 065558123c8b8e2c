/*
 * Binds each AppVideoInfo to a grid cell that shows its regular image through Glide, with a
 * loading indicator that disappears once the load succeeds or fails. Tapping a cell either
 * redirects to a store page for the entry's redirection app or opens VideosListActivity with the
 * entry's id under the playlistId key, via Utils.startNewActivity with the two ad objects it was
 * given. It mirrors SliderCategoriesAdapter except for the image field and the cell layout.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.InterstitialAd;
import com.syrotia.mohammadrafihitsongs.Models.AppVideoInfo;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.R;
import com.syrotia.mohammadrafihitsongs.Views.Activities.VideosListActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.List;

public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; CategoriesAdapter hands this same list instance to
     * SliderCategoriesAdapter too.
     */
    private List<AppVideoInfo> categoriesInfoList;
    private InterstitialAd mInterstitialAd;
    private StartAppAd interstitialAd;

    public SubCategoriesAdapter(Context mContext, List<AppVideoInfo> categoriesInfoList, InterstitialAd mInterstitialAd, StartAppAd interstitialAd) {
        this.mContext = mContext;
        this.categoriesInfoList = categoriesInfoList;
        this.mInterstitialAd = mInterstitialAd;
        this.interstitialAd = interstitialAd;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView subCatImage;
        public ProgressBar loading;

        public MyViewHolder(View view) {
            super(view);
            loading = view.findViewById(R.id.loading);
            subCatImage = view.findViewById(R.id.subCatImage);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView itself attaches the cell.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_sub_category_view , parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        // Held as final so the listener set below refers to this entry, not a later one bound into
        // the same holder.
        final AppVideoInfo subCatInfo = categoriesInfoList.get(i);

        // A null or empty image path skips the request entirely; the indicator and the ImageView
        // then keep their current state.
        if (subCatInfo.getImage() != null && !subCatInfo.getImage().isEmpty()) {
            // The path is joined to the media host prefix with no separator, e.g. /thumbs/7.jpg is
            // appended as is.
            Glide.with(mContext)
                    .load("http://media-host.example" + subCatInfo.getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable on the ImageView itself;
                            // the listener only hides the indicator.
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.subCatImage);
        }

        holder.subCatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only entries with redirection_status true go to the store; all others open the
                // playlist screen.
                if (subCatInfo.isRedirection_status()) {
                    Utils.redirectToPlaystore(mContext, subCatInfo.getRedirection_app());
                } else {
                    Bundle bundle = new Bundle();
                    // The id becomes text through String.valueOf, e.g. 7 becomes "7", stored under
                    // playlistId for the opened activity.
                    bundle.putString("playlistId", String.valueOf(subCatInfo.getId()));
                    Log.d("ADAPTER PLAYLIST ID", String.valueOf(subCatInfo.getId()));
                    Utils.startNewActivity(mContext, VideosListActivity.class, bundle, false, mInterstitialAd, interstitialAd);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per list entry; an empty list gives an empty grid.
        return categoriesInfoList.size();
    }

}
