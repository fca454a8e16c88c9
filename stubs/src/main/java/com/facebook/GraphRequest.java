// Stand-in for the Facebook Login SDK (not available here): the "me" request, answered from the token's profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.mAccessToken = accessToken;
        this.mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.mParameters = parameters;
    }

    /**
     * Hands the asked fields of the profile to the callback on the main thread.
     */
    public void executeAsync() {
        final JSONObject object = getMe();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(object, new GraphResponse());
            }
        });
    }

    // The profile, cut to the "fields" parameter ("picture.type(large)" asks for "picture").
    // A profile that is not JSON answers an empty object.
    private JSONObject getMe() {
        try {
            JSONObject profile = new JSONObject(mAccessToken.getProfile());
            String fields = mParameters == null ? null : mParameters.getString("fields");
            if (fields == null) {
                return profile;
            }
            JSONObject object = new JSONObject();
            for (String field : fields.split(",")) {
                String name = field.trim().split("[.({]")[0];
                if (profile.has(name)) {
                    object.put(name, profile.get(name));
                }
            }
            return object;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
