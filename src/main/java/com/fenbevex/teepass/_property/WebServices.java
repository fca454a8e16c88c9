/*
 * Wraps the Retrofit ApiInterface so screens receive results through an APIListener, optionally
 * behind a progress dialog. A caller builds a Call from mApiInterface and passes it with an int
 * code to sendData, which shows the dialog and enqueues the call; when the call completes, the
 * dialog is dismissed and the listener gets either the body with that code or a Throwable. Each
 * instance holds a single listener, so every call sent through it reports to that listener, which
 * tells results apart by the code.
 */
package com.fenbevex.teepass._property;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WebServices {
    public ApiInterface mApiInterface;
    private ProgressDialog dialog;
    private Context mContext;
    private APIListener mApiListener;
    private static final String TAG = "WebServices";
    private static String device_type = "android";

    /*================ For Retrofit call api ========================*/
    public WebServices(APIListener apiListener) {
        // Without a context there is no progress dialog; sendData then runs without one.
        mApiListener = apiListener;
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    public WebServices(Context context, APIListener apiListener) {
        this.mContext = context;
        this.mApiListener = apiListener;
        // The dialog is created once here and reused for every sendData call on this instance.
        this.dialog = Utility.showProcessingDialog(mContext);
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Needs the two-argument constructor, since both dialog and mContext are dereferenced here.
     */
    private void onNoInternetConnection() {
        dialog.dismiss();
        Utility.showMessageDialog(mContext, mContext.getResources().getString(R.string.network_error_occurred));
    }

    /**
     * The api code comes back unchanged; for example, calls sent with 1 and 2 arrive as
     * onApiSuccess(body, 1) and onApiSuccess(body, 2), in whatever order they finish.
     */
    public <T> void sendData(final Call<T> send, final int api) {
        Log.d(TAG, "sendData: " + send);
        if (dialog != null) {
            dialog.show();
        }
        send.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                T mModel = response.body();
                Log.d(TAG, "onResponse: -------------Success----------------------------------------");
                Log.d(TAG, mModel + "");

                // Retrofit leaves the body null for non-2xx statuses, so such responses are
                // reported as failures.
                if (mModel != null) {
                    mApiListener.onApiSuccess(mModel, api);
                } else {
                    mApiListener.onApiFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure:  ****************************Error***************************");
                Log.d(TAG, "onFailure: " + t.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
                mApiListener.onApiFailure(t);
            }
        });
    }

}
