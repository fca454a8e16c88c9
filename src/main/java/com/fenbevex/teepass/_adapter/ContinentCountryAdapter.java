/*
 * Shows a continent's countries as cards with an image, the country name and a course-count label,
 * bound from GolfCourseByContinentViewModel items. Each card's button opens CountryFragment for
 * that country. The fragment swap is handed to the host context, cast to FragmentUpdateInterface
 * when the button is tapped.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._fragment.CountryFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.ContinentCoursesModel;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class ContinentCountryAdapter extends RecyclerView.Adapter<ContinentCountryAdapter.MyHolder> {

    /**
     * Serves inflation and image loading, and is cast to FragmentUpdateInterface inside the click
     * listener.
     */
    Context mContext;
    /**
     * Kept by reference; its size drives the row count.
     */
    ArrayList<ContinentCoursesModel.GolfCourseByContinentViewModel> mListCountry;

    public ContinentCountryAdapter(Context mContext, ArrayList<ContinentCoursesModel.GolfCourseByContinentViewModel> mListCountry) {
        this.mContext = mContext;
        this.mListCountry = mListCountry;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the same layout that CountryAdapter uses, so the ids looked up in MyHolder must
        // exist in continent_country_item_view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.continent_country_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Final so the click listener captures the item bound to this row.
        final ContinentCoursesModel.GolfCourseByContinentViewModel continentViewModel = mListCountry.get(position);
        Utility.settingCourseImage(mContext, holder.mImageViewCourse, holder.mProgressBar, continentViewModel.getImgURL());
        holder.mTextViewName.setText(continentViewModel.getCountry());
        // The count is joined into the label text; e.g. a count of 12 shows "12+ Golf Course".
        holder.mTextViewCount.setText(continentViewModel.getCount() + "+ Golf Course");
        holder.mButtonSeeAllCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast happens only when the button is tapped, so a host lacking the interface
                // fails at that moment, not at bind time.
                FragmentUpdateInterface courseInterface = (FragmentUpdateInterface) mContext;

                Fragment fragment;
                fragment = new CountryFragment();
                Bundle bundle = new Bundle();
                // The country name goes under key "country", the same key the other adapters use
                // when they open CountryFragment.
                bundle.putString("country",continentViewModel.getCountry());
                fragment.setArguments(bundle);
                courseInterface.updateFragment(fragment);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every item becomes one card; an empty list shows none.
        return mListCountry.size();
    }

    /**
     * Holds the five child views found once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        Button mButtonSeeAllCourses;
        ImageView mImageViewCourse;
        TextView mTextViewName;
        TextView mTextViewCount;
        ProgressBar mProgressBar;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImageViewCourse = itemView.findViewById(R.id.ivContinentCountryCourse);
            mProgressBar = itemView.findViewById(R.id.progressContinentCountryCourse);
            mButtonSeeAllCourses = itemView.findViewById(R.id.btnCountrySeeAllCourses);
            mTextViewName = itemView.findViewById(R.id.tvContinentCountryName);
            mTextViewCount = itemView.findViewById(R.id.tvContinentCourseCount);

        }
    }
}
