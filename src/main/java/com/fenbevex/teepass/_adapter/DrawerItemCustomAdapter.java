/*
 * Builds navigation drawer rows from an array of DrawerItem, each with an icon, a name, a
 * selection dot and an optional currency tag. Values read from MySharedPreff decide which row's
 * dot is orange and what the tag says.
 */
package com.fenbevex.teepass._adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.DrawerItem;
import com.fenbevex.teepass._utils.MySharedPreff;

public class DrawerItemCustomAdapter extends ArrayAdapter<DrawerItem> {

    private Context mContext;
    private DrawerItem data[] = null;
    private int layoutResourceId;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, DrawerItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        // Casting the context to Activity to get its inflater means the adapter must be created
        // with an Activity. A new row is inflated on every call, and convertView is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        listItem = inflater.inflate(layoutResourceId, parent, false);

        ImageView imageViewIcon = listItem.findViewById(R.id.imageViewIcon);
        ImageView mImageViewDot = listItem.findViewById(R.id.ivIconDot);
        TextView textViewName = listItem.findViewById(R.id.textViewName);
        TextView mTextViewTag = listItem.findViewById(R.id.tvDrawerCurrency);

        DrawerItem item = data[position];


        imageViewIcon.setImageResource(item.getIcon());
        // Reset to white first so that only the matching row ends up orange.
        mImageViewDot.setBackgroundResource(R.drawable.white_dot);

        // The stored value counts from 1: position 0 matches a stored 1, and position 2 matches a
        // stored 3.
        if (position + 1 == new MySharedPreff(mContext).getDrawerItemClick()) {
            mImageViewDot.setBackgroundResource(R.drawable.orange_dot);
        }

        textViewName.setText(item.getName());
        mTextViewTag.setText(new MySharedPreff(mContext).getCurrency());

        // Only items flagged with a tag show the currency. The others use GONE, so the tag view
        // takes no space in the row.
        if (item.isTag()) {
            mTextViewTag.setVisibility(View.VISIBLE);
            mTextViewTag.setText(new MySharedPreff(mContext).getCurrency());
        } else {
            mTextViewTag.setVisibility(View.GONE);
        }

        return listItem;
    }
}
