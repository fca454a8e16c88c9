/*
 * Binds a list of home-page feature groups to cards. Each card shows an image with a loading bar,
 * a title, a nested two-column grid of tab buttons and a "see all" button. Every card's grid gets
 * its own ContinentCountryTabAdapter, built from that group's getFeatureCCC() entry, so the nested
 * adapter holds the tabs for that card only. Tapping "see all" picks a continent, country or city
 * fragment from the group's numeric type. That fragment goes to the hosting context, which the
 * click casts to FragmentUpdateInterface.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._fragment.CityFragment;
import com.fenbevex.teepass._fragment.ContinentFragment;
import com.fenbevex.teepass._fragment.CountryFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.HomePageDetailModel;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class ContinentAdapter extends RecyclerView.Adapter<ContinentAdapter.MyHolder> {

    /**
     * Used for inflating rows, loading images and, by cast at click time, as the
     * FragmentUpdateInterface that receives the new fragment, so a host that does not implement it
     * throws ClassCastException on the first tap.
     */
    private Context mContext;
    /**
     * Stored as passed, not copied; getItemCount reads its size on each call, so the owner must
     * notify the adapter after changing it.
     */
    private ArrayList<HomePageDetailModel.FeatureMainCCC> mListContinent;

    public ContinentAdapter(Context mContext, ArrayList<HomePageDetailModel.FeatureMainCCC> mListContinent) {
        this.mContext = mContext;
        this.mListContinent = mListContinent;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row's XML layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.continent_item_view, parent, false);
        return new ContinentAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Declared final so the anonymous listener below can capture it; each listener keeps the
        // group that was bound at this position.
        final HomePageDetailModel.FeatureMainCCC mainCourses = mListContinent.get(position);
        Utility.settingCourseImage(mContext, holder.mImageViewCourse, holder.mProgressBar, mainCourses.getImgUrl());
        holder.mTextViewContinentName.setText(mainCourses.getName());
        // A fresh layout manager and nested adapter are set on every bind, replacing whatever a
        // recycled holder carried from its previous row.
        holder.mRecyclerViewCountryTab.setLayoutManager(new GridLayoutManager(mContext, 2));
        ContinentCountryTabAdapter mAdapter = new ContinentCountryTabAdapter(mContext, mListContinent.get(position).getFeatureCCC());
        holder.mRecyclerViewCountryTab.setAdapter(mAdapter);
        holder.mButtonSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = null;

                // Type 1 opens ContinentFragment under key "continent", 2 CountryFragment under
                // "country", 3 CityFragment under "city", each with the group name; e.g. type 2
                // with name "X" yields CountryFragment carrying "country" = "X".
                switch (mainCourses.getType() ) {
                    case 1:
                        fragment = new ContinentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("continent",mainCourses.getName());
                        fragment.setArguments(bundle);
                        break;
                    case 2:
                        fragment = new CountryFragment();
                        Bundle countryBundle = new Bundle();
                        countryBundle.putString("country",mainCourses.getName());
                        fragment.setArguments(countryBundle);
                        break;
                    case 3:
                        fragment = new CityFragment();
                        Bundle cityBundle = new Bundle();
                        cityBundle.putString("city",mainCourses.getName());
                        fragment.setArguments(cityBundle);
                        break;
                }
                ((FragmentUpdateInterface) mContext).updateFragment(fragment);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return mListContinent.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding reuses them instead
     * of searching again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerViewCountryTab;
        Button mButtonSeeAll;
        TextView mTextViewContinentName;
        ImageView mImageViewCourse;
        ProgressBar mProgressBar;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerViewCountryTab = itemView.findViewById(R.id.rvContinentCountry);
            mButtonSeeAll = itemView.findViewById(R.id.btnContinentSeeAll);
            mImageViewCourse = itemView.findViewById(R.id.ivContinent);
            mProgressBar = itemView.findViewById(R.id.pbContinent);
            mTextViewContinentName = itemView.findViewById(R.id.tvContinentName);
        }
    }
}
