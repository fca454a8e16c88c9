/*
 * Lists golf course search results inside a dialog, using the same item layout as
 * DestinationCourseSearchAdapter. Tapping a row starts CourseDetailsActivity and then dismisses
 * the dialog.
 */
package com.fenbevex.teepass._adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._activity.CourseDetailsActivity;
import com.fenbevex.teepass._modelClass.GolfCourseSearchModel;

import java.util.ArrayList;

public class GolfCourseSearchAdapter extends RecyclerView.Adapter<GolfCourseSearchAdapter.MyHolder> {
    Context mContext;
    Dialog mDialog;
    private ArrayList<GolfCourseSearchModel.HSGCViewModel> mListCourses;

    public GolfCourseSearchAdapter(ArrayList<GolfCourseSearchModel.HSGCViewModel> courses, Context context, Dialog mDialog) {
        this.mListCourses = courses;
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
        // The row shows getShow(), while the click sends getName() under the "courseId" key, the
        // key FeaturedCourseAdapter fills with getGolfCourseId().
        holder.mTextViewName.setText(mListCourses.get(pos).getShow());
        holder.mTextViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("courseId", mListCourses.get(pos).getName()));
                // Closes the search dialog once the details screen has been requested.
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListCourses.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTextViewName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTextViewName = itemView.findViewById(R.id.tvSearchingName);
        }
    }
}
