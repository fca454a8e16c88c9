/*
 * Callback for PostApiEngine's Volley requests, returning the caller's request_type with the JSON
 * reply or the error.
 */
package com.fenbevex.teepass._property;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface RequestResponse {
    void onResponse(JSONObject response, String request_type);

    void onErrorResponse(VolleyError volleyError, String request_type);
}
