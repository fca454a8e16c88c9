/*
 * Shows search results in a dialog as tappable text rows. A tap opens CountryFragment for that
 * country and then closes the dialog. The row label comes from getShow(), while the bundle carries
 * getName(), so the displayed text and the value passed on may differ.
 */
package com.fenbevex.teepass._adapter;

import android.app.Dialog;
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
import com.fenbevex.teepass._fragment.CountryFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.GolfCourseSearchModel;

import java.util.ArrayList;

public class CountryCourseSearchAdapter extends RecyclerView.Adapter<CountryCourseSearchAdapter.MyHolder>  {

    private ArrayList<GolfCourseSearchModel.HSCountryViewModel> mListCountry;
    Context mContext;
    /**
     * The dialog that hosts this list; it is dismissed after each selection.
     */
    Dialog mDialog;

    public CountryCourseSearchAdapter(ArrayList<GolfCourseSearchModel.HSCountryViewModel> mListCountry, Context mContext, Dialog dialog) {
        this.mListCountry = mListCountry;
        this.mContext = mContext;
        this.mDialog = dialog;
    }

    @NonNull
    @Override
    public CountryCourseSearchAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.golf_course_search_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int pos) {

        // The visible text is the display form, not the name sent to the fragment.
        holder.mTextViewName.setText(mListCountry.get(pos).getShow());
        holder.mTextViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUpdateInterface courseInterface = (FragmentUpdateInterface) mContext;

                Fragment fragment = new CountryFragment();
                Bundle bundle = new Bundle();
                // Reads the item at the position captured at bind time and stores its name under
                // key "country".
                bundle.putString("country",mListCountry.get(pos).getName());

                fragment.setArguments(bundle);
                // The fragment is swapped before the dialog closes, so the new screen is already
                // requested when the dialog goes away.
                courseInterface.updateFragment(fragment);
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per search result; an empty result list shows nothing.
        return mListCountry.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTextViewName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTextViewName = itemView.findViewById(R.id.tvSearchingName);
        }
    }
}
