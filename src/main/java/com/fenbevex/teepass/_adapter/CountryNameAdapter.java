/*
 * Lists country names and reports the tapped name to the host through
 * CountryNameInterface.setCountryName. The adapter does no navigation itself, leaving what is done
 * with the name to the host context.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._interface.CountryNameInterface;
import com.fenbevex.teepass._modelClass.CountryListModel;

import java.util.ArrayList;

public class CountryNameAdapter extends RecyclerView.Adapter<CountryNameAdapter.MyHolder> {

    private ArrayList<CountryListModel.Content> mListCountryName;
    /**
     * Cast to CountryNameInterface on each tap, so the host must implement it.
     */
    Context mContext;

    public CountryNameAdapter(ArrayList<CountryListModel.Content> mListCountryName, Context mContext) {
        this.mListCountryName = mListCountryName;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.country_name_item_view,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int pos) {
        holder.mTextViewName.setText(mListCountryName.get(pos).getName());
        // The whole row layout takes the tap, not just the text.
        holder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryNameInterface countryNameInterface = (CountryNameInterface) mContext;
                // The same name string that is displayed is passed on.
                countryNameInterface.setCountryName(mListCountryName.get(pos).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per country; an empty list shows none.
        return mListCountryName.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        TextView mTextViewName;
        RelativeLayout mLayoutMain;

        public MyHolder(View itemView) {
            super(itemView);
            mTextViewName = itemView.findViewById(R.id.tvCountryName);
            mLayoutMain = itemView.findViewById(R.id.llPhoneCodeAdapter);
        }
    }
}
