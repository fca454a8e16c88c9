/*
 * Binds featured golf courses to card rows showing image, price, name, distance, an optional tee
 * time and the country. The image is set through Utility.settingCourseImage, which also receives
 * the row's progress bar. The Book Now button opens CourseDetailsActivity with the course's golf
 * course id in the "courseId" extra.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._activity.CourseDetailsActivity;
import com.fenbevex.teepass._modelClass.HomePageDetailModel;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class FeaturedCourseAdapter extends RecyclerView.Adapter<FeaturedCourseAdapter.MyHolder> {
    Context mContext;
    ArrayList<HomePageDetailModel.FeatureCourse> mList;

    public FeaturedCourseAdapter(Context context, ArrayList<HomePageDetailModel.FeatureCourse> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.featured_course_item_view, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int pos) {
        // Final so the click listener below can capture this row's course.
        final HomePageDetailModel.FeatureCourse course = mList.get(pos);

        Utility.settingCourseImage(mContext, holder.mImageViewCourse, holder.mProgressBar, course.getImgUrl());
        holder.mTextViewPrice.setText(course.getPrice());
        holder.mTextViewCourseName.setText(course.getCourseName());
        // The yards view shows the model's getDistance() value.
        holder.mTextViewYards.setText(course.getDistance());

        // A tee time that is empty or only whitespace hides the whole tee-time layout; for example
        // "  " trims to "" and the layout becomes GONE.
        if (course.getTeeTimeCombine().trim().equals("")) {
            holder.mLayoutTeeTime.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may still be GONE from an earlier
            // course that had no tee time.
            holder.mLayoutTeeTime.setVisibility(View.VISIBLE);
            holder.mTextViewTeeTime.setText(course.getTeeTimeCombine());
        }

        holder.mTextViewCountryName.setText(course.getCountryName());
        holder.mButtonBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id from the captured course, so the extra matches the course this card
                // was bound with.
                mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("courseId", course.getGolfCourseId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        Button mButtonBookNow;
        ImageView mImageViewCourse;
        /**
         * The yards view is filled from the distance field in onBindViewHolder.
         */
        TextView mTextViewPrice, mTextViewCourseName, mTextViewYards, mTextViewTeeTime, mTextViewCountryName;
        ProgressBar mProgressBar;
        LinearLayout mLayoutTeeTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mButtonBookNow = itemView.findViewById(R.id.btnFCBookNow);
            mTextViewPrice = itemView.findViewById(R.id.tvFCPrice);
            mTextViewCourseName = itemView.findViewById(R.id.tvFCName);
            mTextViewYards = itemView.findViewById(R.id.tvFCYards);
            mTextViewTeeTime = itemView.findViewById(R.id.tvFCTeeTime);
            mTextViewCountryName = itemView.findViewById(R.id.tvFCCountryName);
            mImageViewCourse = itemView.findViewById(R.id.ivFCImage);
            mProgressBar = itemView.findViewById(R.id.progressBarFCImage);
            mLayoutTeeTime = itemView.findViewById(R.id.llForFCTeeTime);
        }
    }
}
