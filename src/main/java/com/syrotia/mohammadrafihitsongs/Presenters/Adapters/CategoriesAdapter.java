/*
 * Feeds a RecyclerView exactly one row that shows the app description above two nested lists built
 * from the same AppVideoInfo list: a two-column grid driven by SubCategoriesAdapter and a
 * horizontal strip driven by SliderCategoriesAdapter. The two interstitial ad objects received
 * here are handed unchanged to both nested adapters, which pass them on when an item opens the
 * video list. This outer adapter holds no per-position data; all item handling lives in the nested
 * adapters.
 */
package com.syrotia.mohammadrafihitsongs.Presenters.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.syrotia.mohammadrafihitsongs.Models.AppVideoInfo;
import com.syrotia.mohammadrafihitsongs.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    private Context mContext;
    private List<AppVideoInfo> appVideoInfoList;
    private String appDesc;
    private InterstitialAd mInterstitialAd;
    private StartAppAd interstitialAd;

    /**
     * Overwritten on every bind with the adapters just created, so each field refers only to the
     * most recent binding.
     */
    private SliderCategoriesAdapter sliderCategoriesAdapter;
    private SubCategoriesAdapter categoriesAdapter;

    public CategoriesAdapter(Context mContext, String appDesc, List<AppVideoInfo> appVideoInfoList, InterstitialAd mInterstitialAd, StartAppAd interstitialAd) {
        this.mContext = mContext;
        this.appDesc = appDesc;
        this.appVideoInfoList = appVideoInfoList;
        this.mInterstitialAd = mInterstitialAd;
        this.interstitialAd = interstitialAd;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView appDescription;
        private RecyclerView catSliderRecyclerView, categoriesRecyclerView;
        public MyViewHolder(View view) {
            super(view);
            appDescription = view.findViewById(R.id.appDescription);
            catSliderRecyclerView = view.findViewById(R.id.subCat_A_RecyclerView);
            categoriesRecyclerView = view.findViewById(R.id.subCat_B_RecyclerView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_category_view , parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        // The position argument is not used because there is only ever one row.
        holder.appDescription.setText(appDesc);

        // Categories grid adapter settings
        categoriesAdapter = new SubCategoriesAdapter(mContext, appVideoInfoList, mInterstitialAd, interstitialAd);
        // New adapters are built from the current list on each bind, so the nested lists reflect
        // the list's contents at the moment the row is rebound.
        holder.categoriesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        holder.categoriesRecyclerView.setAdapter(categoriesAdapter);

        // Sliders Category Adapter Settings
        sliderCategoriesAdapter = new SliderCategoriesAdapter(mContext, appVideoInfoList, mInterstitialAd, interstitialAd);
        holder.catSliderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.catSliderRecyclerView.setAdapter(sliderCategoriesAdapter);
    }

    @Override
    public int getItemCount() {
        // Always one row, even for an empty list; the nested lists then show no items.
        return 1;
    }

}
