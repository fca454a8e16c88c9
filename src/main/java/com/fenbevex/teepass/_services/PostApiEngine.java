/*
 * Sends one JSON POST through Volley's shared request queue behind a progress dialog, and hands
 * the JSON reply or the error to a RequestResponse listener tagged with the caller's request_type.
 * The constructor starts the request at once, so setListner has to be called right after
 * construction, before Volley delivers the reply on the main thread. If no listener is set by
 * then, the result is dropped, though the dialog still closes.
 */
package com.fenbevex.teepass._services;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenbevex.teepass._app.AppController;
import com.fenbevex.teepass._property.RequestResponse;
import com.fenbevex.teepass._utils.Utility;

import org.json.JSONObject;

public class PostApiEngine {

    private RequestResponse requestApiListener;
    private ProgressDialog pDialog;
    private String TAG = "PostApiEngine";

    public PostApiEngine(Context mContext, String url, JSONObject jsonobject, String request_type) {
        CallApi(mContext, url, jsonobject, request_type);
    }

    public void setListner(RequestResponse requestResponseListener) {
        this.requestApiListener = requestResponseListener;
    }

    private void CallApi(Context mContext, String mURL, JSONObject jsonObject, final String request_type) {
        pDialog = Utility.showProcessingDialog(mContext);
        pDialog.show();

        final JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, mURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On success the listener runs before the dialog is dismissed; the error
                        // branch below does the reverse.
                        if (requestApiListener != null)
                            requestApiListener.onResponse(response, request_type);

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                if (requestApiListener != null)
                    requestApiListener.onErrorResponse(error, request_type);
            }
        });

        // Each attempt waits up to 30000 ms; Volley's default retry count and backoff multiplier
        // decide how many more attempts follow and how much the timeout grows.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mRequest.setRetryPolicy(policy);
        // The singleton queue runs the request asynchronously, and nothing in this class keeps a
        // handle to cancel it.
        AppController.getInstance().addToRequestQueue(mRequest);
    }
}
