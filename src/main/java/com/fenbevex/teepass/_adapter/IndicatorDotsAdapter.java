/*
 * Draws a row of page-indicator dots, one per count given at construction. The dot at the given
 * position is dark grey and the rest are light grey. That position is fixed at construction, so
 * marking a different dot needs a new adapter instance.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;

public class IndicatorDotsAdapter extends RecyclerView.Adapter<IndicatorDotsAdapter.MyHolder> {
    Context mContext;
    /**
     * Number of dots; getItemCount returns it as it is.
     */
    int size;
    /**
     * Zero-based index of the dark dot; a value outside 0 to size-1 leaves every dot light.
     */
    int mFCRecyclerPosition;

    public IndicatorDotsAdapter(Context context, int size, int mFCRecyclerPosition) {
        mContext = context;
        this.size = size;
        this.mFCRecyclerPosition = mFCRecyclerPosition;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.indicator_dots_item_view, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Example: size 5 and position 2 make the third dot dark and the other four light. The
        // else branch resets recycled views that were dark before.
        if (position == mFCRecyclerPosition) {
            holder.mImageViewDot.setImageResource(R.drawable.dark_grey_dot);
        } else {
            holder.mImageViewDot.setImageResource(R.drawable.light_grey_dot);
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImageViewDot;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mImageViewDot = itemView.findViewById(R.id.ivIndicatorDot);
        }
    }
}
