/*
 * Shows a Material Snackbar with a black background and white text on the given view. The two
 * methods differ only in duration: short or long.
 */
package com.fenbevex.teepass._utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.teepass.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * This class is used to show the Snack bar to display error or valid message.
 */

public class SnackBar {

    public static void showSnackBar(View view, String msg) {
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_SHORT);

        View sb = snackbar.getView();
        sb.setBackgroundColor(Color.BLACK);
        // Recolours the Material library's built-in message view, found by R.id.snackbar_text; the
        // background colour goes on the Snackbar's own view.
        TextView tv = sb.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);

        snackbar.show();
    }

    public static void showSnackBarLong(View view, String msg) {
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_LONG);

        View sb = snackbar.getView();
        sb.setBackgroundColor(Color.BLACK);
        // Same lookup and colours as the short variant.
        TextView tv = sb.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);

        snackbar.show();
    }
}
