/*
 * Lists a country's cities as cards with an image, the city name and a course-count label. It
 * reuses the continent_country_item_view layout and its view ids. Tapping a card's button opens
 * CityFragment with that city's name under key "city", handed to the host context cast to
 * FragmentUpdateInterface.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._fragment.CityFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.CountryCoursesModel;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.MyHolder> {

    /**
     * Used for inflation, image loading and the interface cast in the click listener.
     */
    Context mContext;
    /**
     * Items are bound by position; the list size gives the row count.
     */
    ArrayList<CountryCoursesModel.GolfCourseByCountryViewModel> mListCity;

    public CountryAdapter(Context mContext, ArrayList<CountryCoursesModel.GolfCourseByCountryViewModel> mListCity) {
        this.mContext = mContext;
        this.mListCity = mListCity;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Same layout as ContinentCountryAdapter, so both adapters depend on the same view ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.continent_country_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Final so the listener keeps this row's city.
        final CountryCoursesModel.GolfCourseByCountryViewModel countryViewModel = mListCity.get(position);
        holder.mTextViewName.setText(countryViewModel.getCity());
        // E.g. a count of 5 shows "5+ Golf Course".
        holder.mTextViewCount.setText(countryViewModel.getCount() + "+ Golf Course");
        Utility.settingCourseImage(mContext, holder.mImageViewCourse, holder.mProgressBar, countryViewModel.getImgURL());
        holder.mButtonSeeAllCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cast at tap time; a host without FragmentUpdateInterface throws
                // ClassCastException here.
                FragmentUpdateInterface courseInterface = (FragmentUpdateInterface) mContext;

                Fragment fragment;
                fragment = new CityFragment();
                Bundle bundle= new Bundle();
                // The city name is the only argument the new fragment receives.
                bundle.putString("city",countryViewModel.getCity());
                fragment.setArguments(bundle);
                courseInterface.updateFragment(fragment);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return mListCity.size();
    }

    /**
     * Caches the row's image, progress bar, button and two labels.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        Button mButtonSeeAllCourse;
        ImageView mImageViewCourse;
        TextView mTextViewName;
        TextView mTextViewCount;
        ProgressBar mProgressBar;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImageViewCourse = itemView.findViewById(R.id.ivContinentCountryCourse);
            mProgressBar = itemView.findViewById(R.id.progressContinentCountryCourse);
            mButtonSeeAllCourse = itemView.findViewById(R.id.btnCountrySeeAllCourses);
            mTextViewName = itemView.findViewById(R.id.tvContinentCountryName);
            mTextViewCount = itemView.findViewById(R.id.tvContinentCourseCount);
        }
    }
}
