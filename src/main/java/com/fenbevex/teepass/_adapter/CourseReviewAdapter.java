/*
 * Displays course reviews as read-only rows, with no click handling. Each GCReviewDetailModel
 * fills four text views: rating, reviewer name, date and review text.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.CourseDetailsModel;

import java.util.ArrayList;

public class CourseReviewAdapter extends RecyclerView.Adapter<CourseReviewAdapter.MyHolder> {

    Context mContext;
    /**
     * Read by position during binding; its size gives the row count.
     */
    private ArrayList<CourseDetailsModel.GCReviewDetailModel> mListReview;

    public CourseReviewAdapter(Context mContext, ArrayList<CourseDetailsModel.GCReviewDetailModel> mListReview) {
        this.mContext = mContext;
        this.mListReview = mListReview;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.course_review_item_view, parent, false);
        return new CourseReviewAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        CourseDetailsModel.GCReviewDetailModel gcReviewDetailModel = mListReview.get(position);
        // Appending "" turns the rating into a String, so setText never treats a number as a
        // string resource id; e.g. 4.5 shows "4.5".
        holder.mTextViewRating.setText(gcReviewDetailModel.getRating() + "");
        holder.mTextViewUserName.setText(gcReviewDetailModel.getUserName());
        // The date is shown exactly as the model returns it, with no formatting here.
        holder.mTextViewReviewDate.setText(gcReviewDetailModel.getDate());
        holder.mTextViewReview.setText(gcReviewDetailModel.getReview());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no reviews.
        return mListReview.size();
    }

    /**
     * Caches the four text views found once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mTextViewRating;
        TextView mTextViewUserName;
        TextView mTextViewReviewDate;
        TextView mTextViewReview;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTextViewRating = itemView.findViewById(R.id.tvReviewRating);
            mTextViewUserName = itemView.findViewById(R.id.tvReviewUserName);
            mTextViewReviewDate = itemView.findViewById(R.id.tvReviewDate);
            mTextViewReview = itemView.findViewById(R.id.tvReviewDetails);
        }
    }
}
