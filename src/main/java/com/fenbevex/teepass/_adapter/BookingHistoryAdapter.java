/*
 * Binds booking history entries to RecyclerView rows, one row per entry in the list given to the
 * constructor. The cost per player is computed from the total amount and the golfer count.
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
import com.fenbevex.teepass._modelClass.BookingHistoryModel;
import com.fenbevex.teepass._utils.Utility;

import java.util.ArrayList;

public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.MyHolder> {

    Context mContext;
    /**
     * The list is stored as passed, not copied, and each bind and getItemCount read it directly.
     */
    ArrayList<BookingHistoryModel.Content> mListData;

    public BookingHistoryAdapter(Context mContext, ArrayList<BookingHistoryModel.Content> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  =  LayoutInflater.from(mContext).inflate(R.layout.booking_history_item_view,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        BookingHistoryModel.Content content = mListData.get(position);
        holder.mTextViewCourseName.setText(content.getGCName());
        holder.mTextViewDate.setText(content.getDateOfPlay());
        holder.mTextViewPlayer.setText(content.getNoOfGolfers());
        holder.mTextViewTeeTime.setText(content.getSlotOfPlay());
        holder.mTextViewPlayerCost.setText(getCostPerPlayer(content));
        // The numeric total is converted with String.valueOf because setText with an int argument
        // looks up a string resource instead.
        holder.mTextViewTotalCost.setText(String.valueOf(content.getTotalAmount()));
        holder.mTextBookingId.setText(content.getBookingId());

    }

    /**
     * The golfer count arrives as text and is parsed; for example, a total of 100 with "4" golfers
     * gives 100 / 4 = 25 before Utility.twoDecimalFormatter formats it. Non-numeric text makes
     * parseInt throw NumberFormatException during binding.
     */
    private String getCostPerPlayer(BookingHistoryModel.Content content)
    {
        int players = Integer.parseInt(content.getNoOfGolfers());
        return Utility.twoDecimalFormatter(content.getTotalAmount()/players);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }



    /**
     * The holder looks up the seven text views once per inflated row, so binding only has to set
     * their text.
     */
    public class MyHolder extends  RecyclerView.ViewHolder{
        TextView mTextViewCourseName,mTextViewDate,mTextViewTeeTime,mTextViewPlayer,mTextViewPlayerCost,
                mTextViewTotalCost,mTextBookingId;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTextViewCourseName = itemView.findViewById(R.id.tvBookingHistoryCourseName);
            mTextViewDate = itemView.findViewById(R.id.tvBookingHistoryDate);
            mTextViewTeeTime = itemView.findViewById(R.id.tvBookingHistoryTeeTime);
            mTextViewPlayer = itemView.findViewById(R.id.tvBookingHistoryPlayer);
            mTextViewPlayerCost = itemView.findViewById(R.id.tvBookingHistoryPlayerCost);
            mTextViewTotalCost = itemView.findViewById(R.id.tvBookingHistoryTotalCost);
            mTextBookingId = itemView.findViewById(R.id.tvBookingHistoryBookingId);
        }
    }



}
