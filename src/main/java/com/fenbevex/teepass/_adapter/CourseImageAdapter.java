/*
 * Shows a list of image URLs, one image with its progress bar per row, each loaded through
 * Utility.settingCourseImage.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class CourseImageAdapter  extends RecyclerView.Adapter<CourseImageAdapter.MyHolder>  {

    private Context mContext;
    /**
     * Each string is passed to the image loader as the source for one row.
     */
    private ArrayList<String> mListImage;

    public CourseImageAdapter(Context context, ArrayList<String> listImage) {
        this.mContext = context;
        this.mListImage = listImage;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.course_image_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // A recycled row calls the loader again with the new position's URL, so the same image
        // view is reused across rows.
        Utility.settingCourseImage(mContext, holder.mImageViewCourse, holder.mProgressBar, mListImage.get(position));
    }

    @Override
    public int getItemCount() {
        // One row per URL; an empty list shows no images.
        return mListImage.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView mImageViewCourse;
        ProgressBar mProgressBar;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImageViewCourse = itemView.findViewById(R.id.ivCourseDetailImage);
            mProgressBar = itemView.findViewById(R.id.pbCourseDetailImage);
        }
    }
}
