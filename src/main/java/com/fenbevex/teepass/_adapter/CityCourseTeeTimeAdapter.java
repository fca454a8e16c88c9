/*
 * Binds the tee-time slots of one course row. Each row shows a slot's time and its price prefixed
 * by the stored currency, and at most three rows are shown.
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
import com.fenbevex.teepass._modelClass.CityCourseModel;
import com.fenbevex.teepass._utils.MySharedPreff;

import java.util.ArrayList;

public class CityCourseTeeTimeAdapter extends RecyclerView.Adapter<CityCourseTeeTimeAdapter.MyHolder> {

    Context mContext;
    ArrayList<CityCourseModel.TimeSlotDetail> mList;

    public CityCourseTeeTimeAdapter(Context mContext, ArrayList<CityCourseModel.TimeSlotDetail> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.city_course_tee_slot_item_view,parent,false);
        return new CityCourseTeeTimeAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int pos) {

        CityCourseModel.TimeSlotDetail timeSlotDetail = mList.get(pos);
        holder.mTextViewTeeSlot.setText(timeSlotDetail.getTeeTime());
        // The currency is read from MySharedPreff on every bind and joined to the price with a
        // space; for example, currency USD and price 120 give "USD 120".
        holder.mTextViewPrice.setText(new MySharedPreff(mContext).getCurrency()+" "+timeSlotDetail.getPrice());

    }

    /**
     * With 5 slots this returns 3, with 2 slots it returns 2, and an empty list gives no rows.
     */
    @Override
    public int getItemCount() {
        // only the first three slots are shown in the list item
        return mList.size()<=3?mList.size():3;
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView mTextViewPrice,mTextViewTeeSlot;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTextViewPrice = itemView.findViewById(R.id.tvCityCourseCurrency);
            mTextViewTeeSlot = itemView.findViewById(R.id.tvCityCourseTeeSlot);
        }
    }
}
