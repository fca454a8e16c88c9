/*
 * Lists the golf courses of a city, each row showing an image, name, price and length plus a
 * nested list of up to three tee-time slots from CityCourseTeeTimeAdapter. Both the book button
 * and the more-slots text open CourseDetailsActivity with the course id, or show a toast when the
 * course has no slots. Each time a row is bound, its nested RecyclerView gets a new layout manager
 * and adapter.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._activity.CourseDetailsActivity;
import com.fenbevex.teepass._modelClass.CityCourseModel;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class CityCourseAdapter extends RecyclerView.Adapter<CityCourseAdapter.MyHolder> {

    Context mContext;
    ArrayList<CityCourseModel.GolfCourseByCityViewModel> mList;

    public CityCourseAdapter(Context mContext, ArrayList<CityCourseModel.GolfCourseByCityViewModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.city_course_item_view,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int  pos) {

        // pos is final so the click listeners below can capture it; they re-read mList at click
        // time, while courseByCity is the entry as it was bound.
        final CityCourseModel.GolfCourseByCityViewModel courseByCity = mList.get(pos);
        settingTeeSlots(holder.mRecyclerViewTeeSlots,mList.get(pos).getTimeSlotDetails());
        // The more-slots link is hidden only when the slot list is empty; both branches set
        // visibility because a recycled row keeps its previous value.
        if (mList.get(pos).getTimeSlotDetails().size()<1)
        {
            holder.mTextViewMoreSlots.setVisibility(View.GONE);
        }
        else
        {
            holder.mTextViewMoreSlots.setVisibility(View.VISIBLE);
        }
        Utility.settingCourseImage(mContext,holder.mImageViewCourse,holder.mProgressBar,courseByCity.getImgURL());
        holder.mTextViewCourseName.setText(courseByCity.getName());
        holder.mTextViewPrice.setText(courseByCity.getPrice());
        // The length is followed by a space and the distance_unit text, so a length of 6500 shows
        // as 6500 and then that unit.
        holder.mTextViewYards.setText(courseByCity.getLength()+" "+mContext.getString(R.string.distance_unit));
        // Both listeners are replaced on each bind, so a recycled row always opens the course it
        // currently shows.
        holder.mButtonBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty slot list blocks navigation with a toast; one or more slots pass the
                // course id as the courseId extra.
                if (mList.get(pos).getTimeSlotDetails().size()<1)
                {
                    Toast.makeText(mContext,"No Tee Time Slots available",Toast.LENGTH_SHORT).show();
                }
                else {
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("courseId", courseByCity.getGolfCourseId()));
                }
            }
        });

        // Uses the same check and target as the book button, so either control leads to the same
        // course details.
        holder.mTextViewMoreSlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(pos).getTimeSlotDetails().size()<1)
                {
                    Toast.makeText(mContext,"No Tee Time Slots available",Toast.LENGTH_SHORT).show();
                }
                else {
                    mContext.startActivity(new Intent(mContext,CourseDetailsActivity.class).putExtra("courseId",courseByCity.getGolfCourseId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends  RecyclerView.ViewHolder{
        Button mButtonBookNow;
        ProgressBar mProgressBar;
        ImageView mImageViewCourse;
        TextView mTextViewCourseName,mTextViewYards,mTextViewMoreSlots,mTextViewPrice;
        RecyclerView mRecyclerViewTeeSlots;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mButtonBookNow = itemView.findViewById(R.id.btnCityCourseBookNow);
            mProgressBar = itemView.findViewById(R.id.pbCityCourseProfile);
            mImageViewCourse = itemView.findViewById(R.id.ivCityCourseProfile);
            mTextViewCourseName = itemView.findViewById(R.id.tvCityCourseName);
            mTextViewYards = itemView.findViewById(R.id.tvCityCourseYards);
            mTextViewMoreSlots = itemView.findViewById(R.id.tvCityCourseSeeMoreSlots);
            mTextViewPrice = itemView.findViewById(R.id.tvCityCoursePriceRange);
            mRecyclerViewTeeSlots = itemView.findViewById(R.id.rvCityCourseSlots);
            // Fixed size is set here once per holder and again in settingTeeSlots on every bind.
            mRecyclerViewTeeSlots.setHasFixedSize(true);

        }
    }

    /**
     * Runs on every bind of a course row, creating a fresh vertical LinearLayoutManager and
     * CityCourseTeeTimeAdapter for that row's slot list.
     */
    private void settingTeeSlots(RecyclerView recyclerView,ArrayList<CityCourseModel.TimeSlotDetail> timeSlotDetails)
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        CityCourseTeeTimeAdapter adapter = new CityCourseTeeTimeAdapter(mContext,timeSlotDetails);
        recyclerView.setAdapter(adapter);
    }
}
