/*
 * Lists currency names as buttons inside a dialog. Tapping a button stores that currency through
 * MySharedPreff and dismisses the dialog. Before that, the constructor drops the currently stored
 * currency from the list, so only the other currencies are offered.
 */
package com.fenbevex.teepass._adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._utils.MySharedPreff;

import java.util.ArrayList;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.MyHolder> {
    Context mContext;
    Dialog mCurrencyDialog;
    /**
     * This is the same list object the caller passed, so the removal in the constructor also
     * changes the caller's list.
     */
    ArrayList<String> mList;

    public CurrencyAdapter(Context context, ArrayList<String> list, Dialog mCurrencyDialog) {
        mContext = context;
        mList = list;
        this.mCurrencyDialog = mCurrencyDialog;

        // Leave the currently selected currency out of the choices
        for (int i = 0; i < list.size(); i++) {
            // Example: for a list A, B, C with B stored, index 1 is removed and A and C remain;
            // the break stops after the first match, so a repeated name loses only one entry.
            String name = new MySharedPreff(mContext).getCurrency();
            if (name.equals(list.get(i))) {
                mList.remove(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.currency_dialog_item_view, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int pos) {
        holder.mButtonCurrency.setText(mList.get(pos));

        holder.mButtonCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click only saves the choice. Other code reads it back through
                // MySharedPreff, as DrawerItemCustomAdapter does for its currency tag.
                new MySharedPreff(mContext).setCurrency(mList.get(pos));

                mCurrencyDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        Button mButtonCurrency;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mButtonCurrency = itemView.findViewById(R.id.btnSelectCurrency);
        }
    }
}
