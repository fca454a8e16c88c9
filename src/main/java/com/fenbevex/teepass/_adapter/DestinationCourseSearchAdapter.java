/*
 * Lists location search results by their display text inside a dialog. Tapping a row builds a
 * CityFragment whose arguments carry that location's name under the "city" key. It hands the
 * fragment to the hosting activity through FragmentUpdateInterface and then dismisses the dialog.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._fragment.CityFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.GolfCourseSearchModel;

import java.util.ArrayList;

public class DestinationCourseSearchAdapter extends RecyclerView.Adapter<DestinationCourseSearchAdapter.MyHolder> {
    Context mContext;
    Dialog mDialog;
    private ArrayList<GolfCourseSearchModel.HSLocationViewModel> mListDestination;

    public DestinationCourseSearchAdapter(ArrayList<GolfCourseSearchModel.HSLocationViewModel> location, Context context, Dialog mDialog) {
        this.mListDestination = location;
        this.mContext = context;
        this.mDialog = mDialog;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.golf_course_search_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int pos) {

        // The row shows getShow(), while the click below sends getName(), so the visible label and
        // the value passed on can differ.
        holder.mTextViewName.setText(mListDestination.get(pos).getShow());
        holder.mTextViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an activity that implements FragmentUpdateInterface; any
                // other context makes this cast throw ClassCastException.
                FragmentUpdateInterface activity = (FragmentUpdateInterface) mContext;
                CityFragment fragment = new CityFragment();
                Bundle bundle = new Bundle();
                // CityFragment receives the location name only through this "city" argument, so
                // the key is part of the contract between the two.
                bundle.putString("city", mListDestination.get(pos).getName());
                fragment.setArguments(bundle);
                activity.updateFragment(fragment);

                // Runs after the fragment has been handed to the activity, so the dialog closes
                // once the new content is requested.
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListDestination.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTextViewName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTextViewName = itemView.findViewById(R.id.tvSearchingName);
        }
    }
}
