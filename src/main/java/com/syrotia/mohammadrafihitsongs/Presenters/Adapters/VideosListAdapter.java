/*
 * Binds a list of VideosInfo items to RecyclerView rows inflated from custom_video_view, loading
 * each thumbnail with Glide and showing the title and channel title. Tapping a thumbnail passes
 * the video id under AppConstants.VIDEO_ID to Utils.startNewActivity, which may show an
 * interstitial before it opens the YouTube or Dailymotion player chosen by isYoutubeAPI. Each new
 * view holder also requests an AdMob interstitial when the shared AppConstants flags allow it, so
 * an ad can already be loaded by the time a row is tapped.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrotia.mohammadrafihitsongs.Models.VideosInfo;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.AppConstants;
import com.syrotia.mohammadrafihitsongs.Presenters.AppUtils.Utils;
import com.syrotia.mohammadrafihitsongs.R;
import com.syrotia.mohammadrafihitsongs.Views.Activities.DailymotionPlayerActivity;
import com.syrotia.mohammadrafihitsongs.Views.Activities.YoutubePlayerActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.List;

public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Chooses the player on tap: true opens YoutubePlayerActivity, false opens
     * DailymotionPlayerActivity.
     */
    private boolean isYoutubeAPI;
    /**
     * The StartApp interstitial; the AdMob one is mInterstitialAd.
     */
    private StartAppAd interstitialAd;
    /**
     * Held by reference; getItemCount reads its size on each call, so changes to this list reach
     * the RecyclerView only after the adapter is notified.
     */
    private List<VideosInfo> videosInfoList;
    /**
     * AdMob interstitial shared by every view holder and handed to Utils.startNewActivity; the
     * MyViewHolder constructor calls loadAd on it.
     */
    private InterstitialAd mInterstitialAd;

    public VideosListAdapter(Context mContext, List<VideosInfo> videosInfoList, InterstitialAd mInterstitialAd,
                             boolean isYoutubeAPI, StartAppAd interstitialAd) {
        this.mContext = mContext;
        this.videosInfoList = videosInfoList;
        this.isYoutubeAPI = isYoutubeAPI;
        this.mInterstitialAd = mInterstitialAd;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_video_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final VideosInfo info = videosInfoList.get(position);

        // A null or empty URL makes no Glide request, so the image view and loading indicator are
        // left as the holder already has them.
        if (info.getUrl() != null && !info.getUrl().isEmpty()) {
            Glide.with(mContext).load(info.getUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.videoImage);
        }
        holder.videoName.setText(info.getTitle());
        holder.channelName.setText(info.getChannelTitle());

        // The listener captures this row's info, so a recycled holder gets a new listener on each
        // bind and opens the video it currently shows.
        holder.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.VIDEO_ID, info.getVideoId());
                if (isYoutubeAPI) {
                    // finishCaller is false, so the list screen stays on the back stack under the
                    // player.
                    Utils.startNewActivity(mContext, YoutubePlayerActivity.class, bundle, false, mInterstitialAd, interstitialAd);
                } else {
                    Utils.startNewActivity(mContext, DailymotionPlayerActivity.class, bundle, false, mInterstitialAd, interstitialAd);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videosInfoList.size();
    }

    /**
     * Non-static inner class so that its constructor can reach the adapter's mInterstitialAd.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView videoName, channelName;
        public ImageView videoImage;
        public ProgressBar loading;

        public MyViewHolder(View view) {
            super(view);
            loading = view.findViewById(R.id.loading);
            videoName = view.findViewById(R.id.videoName);
            channelName = view.findViewById(R.id.channelName);
            videoImage = view.findViewById(R.id.videoImage);

            // Requests an AdMob interstitial each time a holder is created, but only when AdMob is
            // on and startNewActivity has not marked the limit full; holders are created as rows
            // first appear, so one scroll can make several requests.
            if (!AppConstants.IS_AD_MOB_LIMIT_FULL && AppConstants.IS_AD_MOB) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
