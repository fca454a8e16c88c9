/*
 * Feeds a RecyclerView with service rows, each showing an icon loaded by Picasso from the model's
 * image URL and the service name. The flag given at construction decides whether every service is
 * counted or the list is cut to its first two. onBindViewHolder is only called for positions below
 * that count, so the cut needs no check when binding.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.CourseDetailsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CourseServiceFacilityAdapter extends RecyclerView.Adapter<CourseServiceFacilityAdapter.MyHolder> {
    Context mContext;
    private ArrayList<CourseDetailsModel.ServiceViewModel> mListServices;
    /**
     * Set only in the constructor, and no method here changes it, so showing the full list needs a
     * new adapter instance.
     */
    private boolean isCompleteShow;

    public CourseServiceFacilityAdapter(Context context, ArrayList<CourseDetailsModel.ServiceViewModel> list, boolean show) {
        mContext = context;
        mListServices = list;
        this.isCompleteShow = show;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_services_facility_item_view, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        CourseDetailsModel.ServiceViewModel model = mListServices.get(position);

        // Picasso loads the image asynchronously and sets it on the holder's icon when it arrives,
        // so a recycled row gets the request for its current URL.
        Picasso.get().load(model.getImgURL()).into(holder.mImageViewIcon);
        holder.mTextViewName.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        // Show at most two services unless the complete list is requested
        if (isCompleteShow)
            return mListServices.size();
        // Example: with five services and the flag false, the count is 2, so only positions 0 and
        // 1 are bound; with one service the count is 1.
        if (mListServices.size() <= 2)
            return mListServices.size();
        return 2;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImageViewIcon;
        TextView mTextViewName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImageViewIcon = itemView.findViewById(R.id.ivServiceIcon);
            mTextViewName = itemView.findViewById(R.id.tvServiceName);
        }
    }
}
