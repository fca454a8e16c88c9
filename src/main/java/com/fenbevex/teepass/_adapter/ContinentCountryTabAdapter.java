/*
 * Renders a group's named entries as tab buttons inside one card of ContinentAdapter. The count is
 * capped so only the first few entries appear. Tapping a tab opens a continent, country or city
 * fragment named after that tab. The fragment kind comes from the parent group's type, not from
 * the entry, so every tab in one grid opens the same kind of fragment.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._fragment.CityFragment;
import com.fenbevex.teepass._fragment.ContinentFragment;
import com.fenbevex.teepass._fragment.CountryFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.HomePageDetailModel;

import java.util.ArrayList;

public class ContinentCountryTabAdapter extends RecyclerView.Adapter<ContinentCountryTabAdapter.MyHolder>  {

    /**
     * Used for inflation and cast to FragmentUpdateInterface when a tab is tapped.
     */
    Context mContext;
    /**
     * Entries taken from courseTabs once in the constructor; rows beyond the cap are never bound.
     */
    private ArrayList<HomePageDetailModel.FeatureCCCContent> mListTab;
    /**
     * Kept so the click handler can read the group's type at tap time.
     */
    private HomePageDetailModel.FeatureCCC courseTabs;

    public ContinentCountryTabAdapter(Context mContext, HomePageDetailModel.FeatureCCC courseTabs) {
        this.mContext = mContext;
        // courseTabs must be non-null here, since its content list is read straight away.
        this.mListTab = courseTabs.getFeatureCCCContents();
        this.courseTabs = courseTabs;
    }

    @NonNull
    @Override
    public ContinentCountryTabAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.continent_country_tab_item_view, parent, false);
        return new ContinentCountryTabAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull MyHolder holder, int position) {
        // Effectively final, so the anonymous listener can capture this row's entry.
        HomePageDetailModel.FeatureCCCContent content = mListTab.get(position);
        holder.mButtonCountryTab.setText(content.getName());
        holder.mButtonCountryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = null;

                // Type 1 opens ContinentFragment with key "continent", 2 CountryFragment with
                // "country", 3 CityFragment with "city"; e.g. type 3 and tab "X" yields
                // CityFragment carrying "city" = "X".
                switch (courseTabs.getType() ) {
                    case 1:
                        fragment = new ContinentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("continent",content.getName());
                        fragment.setArguments(bundle);
                        break;
                    case 2:
                        fragment = new CountryFragment();
                        Bundle countryBundle = new Bundle();
                        countryBundle.putString("country",content.getName());
                        fragment.setArguments(countryBundle);
                        break;
                    case 3:
                        fragment = new CityFragment();
                        Bundle cityBundle = new Bundle();
                        cityBundle.putString("city",content.getName());
                        fragment.setArguments(cityBundle);
                        break;
                }
                ((FragmentUpdateInterface) mContext).updateFragment(fragment);
            }
        });


    }

    /**
     * E.g. seven entries give 4 rows, three give 3, none gives 0.
     */
    @Override
    public int getItemCount() {

        // at most four tabs are shown
        return (mListTab.size() <= 4 ? mListTab.size() : 4);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * Typed as TextView, so any TextView subclass placed at this id, Button included, fits the
         * cast-free lookup.
         */
        TextView mButtonCountryTab;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mButtonCountryTab = itemView.findViewById(R.id.btnContinentCountryTab);
        }
    }
}
