/*
 * Shows a month's day numbers in a RecyclerView and highlights at most one entry in orange at a
 * larger text size. A tap reports the tapped position to the owning PlayingDetailsActivity, moves
 * the highlight to that entry and redraws every row. Until a day has been picked, position 0 of
 * the starting month is highlighted by default.
 */
package com.fenbevex.teepass._adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._activity.PlayingDetailsActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Row of day numbers for one month. mListHighlighted holds one highlight flag per entry of
 * mListDays, in the same order.
 */
public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.MyHolder> {
    /**
     * Kept as the concrete activity rather than a plain Context because clicks call its
     * setSelectedDay.
     */
    PlayingDetailsActivity mContext;
    private ArrayList<Integer> mListDays;
    private ArrayList<Boolean> mListHighlighted;
    private int mYear, mMonth, mCurrentYear, mCurrentMonth;
    private boolean isFirstTime;
    /**
     * False means no day has been picked yet. Once it is true, position 0 is no longer highlighted
     * by default.
     */
    private boolean dateSelected;
    /**
     * startMonth and startYear name the month that gets the default highlight; selectDay records
     * the last tapped position.
     */
    private int startMonth, startYear, selectDay = 0;

    public DaysAdapter(PlayingDetailsActivity mContext, ArrayList<Integer> mListDays, int mYear, int mMonth, boolean dateSelected, int startMonth, int startYear) {
        this.mContext = mContext;
        this.mListDays = mListDays;
        mListHighlighted = new ArrayList<>();
        this.dateSelected = dateSelected;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.mMonth = mMonth;
        this.mYear = mYear;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 makes January 1.
        this.mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        this.mCurrentYear = calendar.get(Calendar.YEAR);

        // Every flag starts false so that mListHighlighted.get(pos) is valid for every bound
        // position.
        // The flags are created only here, so mListDays must not change size afterwards.
        for (Integer i : mListDays) {
            mListHighlighted.add(false);
        }

        isFirstTime = false;
    }

    @NonNull
    @Override
    public DaysAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.days_item_view, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DaysAdapter.MyHolder holder, final int pos) {

        // Highlight the first day of the starting month until a day has been picked
        if (pos == 0 && mMonth == startMonth && mYear == startYear && !dateSelected) {
            holder.mTextViewDay.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.mTextViewDay.setTextSize(25);
            mListHighlighted.set(0, true);
        }
        holder.mTextViewDay.setText(String.valueOf(mListDays.get(pos)));

        // Both branches set colour and size because holders are recycled and would otherwise keep
        // another row's style.
        if (mListHighlighted.get(pos)) {
            holder.mTextViewDay.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.mTextViewDay.setTextSize(25);
        } else {
            holder.mTextViewDay.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mTextViewDay.setTextSize(20);
        }

        holder.mTextViewDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list position, not the day number stored at that position.
                mContext.setSelectedDay(pos);
                // Example: tapping position 3 of 30 entries sets flag 3 true and the other 29
                // false, so exactly one entry stays highlighted.
                for (int i = 0; i < mListDays.size(); i++) {
                    if (i == pos) {
                        selectDay = i;
                        mListHighlighted.set(pos, true);
                    } else
                        mListHighlighted.set(i, false);
                }
                // Stops the default block above from setting flag 0 again on later binds.
                dateSelected = true;
                // Rebinds every row, because the previously highlighted row can be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListDays.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTextViewDay;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mTextViewDay = itemView.findViewById(R.id.tvDaysItem);

        }
    }
}
