package com.fenbevex.teepass._utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenbevex.teepass.R;
import com.google.gson.stream.MalformedJsonException;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: dialogs, keyboard, images, number and date formatting, and a small object cache.
 * Dates are handled as text in the form yyyy-MM-dd unless stated otherwise.
 */
public class Utility {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /*================ Dialogs ========================*/

    /*
     * Returns a processing dialog that is created but not shown; callers show and dismiss it.
     */
    public static ProgressDialog showProcessingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showMessageDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /*
     * Yes/No dialog. The listeners dismiss the dialog themselves.
     */
    public static void showConfirmationMessageDialog(Context context, DialogInterface.OnClickListener yesListener,
                                                     DialogInterface.OnClickListener noListener, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Yes", yesListener)
                .setNegativeButton("No", noListener)
                .show();
    }

    /*
     * Shown from APIListener.onApiFailure, often with the application context, so a snack bar on
     * the screen's view is used instead of a dialog. A connection failure (an IOException other
     * than malformed JSON) gets the network message; anything else the generic one.
     */
    public static void showAPIFailureMsg(Context context, View view, Throwable throwable) {
        if (throwable instanceof IOException && !(throwable instanceof MalformedJsonException)) {
            SnackBar.showSnackBar(view, context.getString(R.string.network_error_occurred));
        } else {
            SnackBar.showSnackBar(view, context.getString(R.string.something_went_wrong));
        }
    }

    /*================ Keyboard and dialog size ========================*/

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view the window's own view is used.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideDialogKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     * Makes the dialog 90% of the screen width. Called after setContentView and before show.
     */
    public static void setDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /*================ Images ========================*/

    /*
     * Loads a course image with Picasso. The progress bar is hidden when the load ends; a missing
     * URL or a failed load shows the default image.
     */
    public static void settingCourseImage(Context context, final ImageView imageView, final ProgressBar progressBar, String url) {
        if (url == null || url.trim().isEmpty()) {
            progressBar.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(url)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.default_image);
                    }
                });
    }

    /*================ Numbers ========================*/

    /*
     * Two decimals, '.' as separator and no grouping in every locale (the result is parsed again
     * with Float.parseFloat), e.g. 224.7f -> "224.70".
     */
    public static String twoDecimalFormatter(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /*================ Dates ========================*/

    // Today as yyyy-MM-dd.
    public static String getCurrentdate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    // The part before 'T' of a server timestamp ("2024-03-05T00:00:00" -> "2024-03-05"); text
    // without 'T' is returned unchanged.
    public static String splitDateFromT(String date) {
        int index = date.indexOf('T');
        return index >= 0 ? date.substring(0, index) : date;
    }

    // The year, month and day parts of yyyy-MM-dd, as written ("0001-01-01" -> "0001").
    public static String getYearFromDate(String date) {
        return date.split("-")[0];
    }

    public static String getMonthFromDate(String date) {
        return date.split("-")[1];
    }

    public static String getDayFromDate(String date) {
        return date.split("-")[2];
    }

    /*
     * Returns yyyy-MM-dd, or "" when the text cannot be read. Accepted inputs:
     * - Date.toString() text, "EEE MMM dd HH:mm:ss zzz yyyy" (any zone name): the date shown in the
     *   text is kept, e.g. "Tue Mar 05 10:15:00 IST 1985" -> "1985-03-05";
     * - year/MonthName/day, e.g. "2024/March/5" -> "2024-03-05";
     * - MonthName/day/year, e.g. "March/5/2024" -> "2024-03-05".
     * Month names are English.
     */
    public static String yyyyMMddFormatter(String date) {
        String text = date.trim();
        if (text.contains("/")) {
            if (Character.isDigit(text.charAt(0))) {
                return reformatDate(text, "yyyy/MMMM/d", DATE_FORMAT);
            }
            return reformatDate(text, "MMMM/d/yyyy", DATE_FORMAT);
        }
        // Date.toString(): month, day and year are read; weekday, time and zone are skipped.
        String[] parts = text.split("\\s+");
        if (parts.length < 4) {
            return "";
        }
        return reformatDate(parts[1] + " " + parts[2] + " " + parts[parts.length - 1], "MMM dd yyyy", DATE_FORMAT);
    }

    // yyyy-MM-dd -> MM/dd/yyyy, a form that new Date(String) reads ("2024-03-05" -> "03/05/2024").
    public static String mmddyyyyFormatter(String date) {
        return reformatDate(date, DATE_FORMAT, "MM/dd/yyyy");
    }

    // The same as mmddyyyyFormatter, under the name that CityFragment calls.
    public static String dateFormatter(String date) {
        return mmddyyyyFormatter(date);
    }

    // yyyy-MM-dd -> dd MMM yyyy for display ("2024-03-05" -> "05 Mar 2024").
    public static String ddMMMyyyyFormatter(String date) {
        return reformatDate(date, DATE_FORMAT, "dd MMM yyyy");
    }

    /*
     * Parses and formats in the same (default) time zone with English names, so the calendar date
     * is kept. Returns "" when the text does not match the input pattern.
     */
    private static String reformatDate(String date, String inputPattern, String outputPattern) {
        try {
            Date parsed = new SimpleDateFormat(inputPattern, Locale.US).parse(date);
            return new SimpleDateFormat(outputPattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /*================ Object cache ========================*/

    /*
     * One Java-serialised object per key, kept in the app's private files. The stored value may be
     * null. Reading a key that was never written throws FileNotFoundException.
     */
    public static Object readObject(Context context, String key) throws IOException {
        try (ObjectInputStream inputStream = new ObjectInputStream(context.openFileInput(key))) {
            return inputStream.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    public static void writeObject(Context context, String key, Object object) throws IOException {
        try (ObjectOutputStream outputStream = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            outputStream.writeObject(object);
        }
    }
}
