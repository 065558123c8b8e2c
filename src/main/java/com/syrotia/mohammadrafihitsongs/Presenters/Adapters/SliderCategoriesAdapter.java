/*
 * Binds each AppVideoInfo to a cell that shows its slider image through Glide with a loading
 * indicator. A tap either sends the user to a store page for the entry's redirection app or, when
 * redirection is off, opens VideosListActivity with the entry's id as the playlistId extra, going
 * through Utils.startNewActivity together with the two ad objects. The ad objects are only stored
 * and forwarded; this adapter calls nothing on them itself.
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

public class SliderCategoriesAdapter extends RecyclerView.Adapter<SliderCategoriesAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; in CategoriesAdapter the same list instance also backs the grid adapter.
     */
    private List<AppVideoInfo> sliderCategoriesInfoList;
    private InterstitialAd mInterstitialAd;
    private StartAppAd interstitialAd;

    public SliderCategoriesAdapter(Context mContext, List<AppVideoInfo> sliderCategoriesInfoList, InterstitialAd mInterstitialAd, StartAppAd interstitialAd) {
        this.mContext = mContext;
        this.sliderCategoriesInfoList = sliderCategoriesInfoList;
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_slider_category_view , parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        // Final so the click listener below uses this position's entry even after the holder is
        // later rebound.
        final AppVideoInfo sliderInfo = sliderCategoriesInfoList.get(i);

        // Uses the slider image, not the regular image; when it is null or empty no request is
        // made and the indicator's visibility is left as it was.
        if (sliderInfo.getSlider_image() != null && !sliderInfo.getSlider_image().isEmpty()) {
            // The path is appended straight to the media host prefix, so it needs its own leading
            // slash.
            Glide.with(mContext)
                    .load("http://media-host.example" + sliderInfo.getSlider_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Hides the indicator on failure as well, and returns false so Glide
                            // still applies its own failure handling.
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.subCatImage);
        }

        holder.subCatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sliderInfo.isRedirection_status()) {
                    Utils.redirectToPlaystore(mContext, sliderInfo.getRedirection_app());
                } else {
                    Bundle bundle = new Bundle();
                    // String.valueOf turns the id into text, e.g. id 42 becomes "42"; the
                    // playlistId key must match what the opened activity reads.
                    bundle.putString("playlistId", String.valueOf(sliderInfo.getId()));
                    Log.d("ADAPTER PLAYLIST ID", String.valueOf(sliderInfo.getId()));
                    // The false flag and both ad objects are passed through as given; what they
                    // control is decided inside Utils.startNewActivity.
                    Utils.startNewActivity(mContext, VideosListActivity.class, bundle, false, mInterstitialAd, interstitialAd);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list would fail here; an empty list gives no cells.
        return sliderCategoriesInfoList.size();
    }

}
