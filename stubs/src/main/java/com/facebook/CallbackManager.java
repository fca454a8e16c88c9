// Stand-in for the Facebook Login SDK (not available here): passes the login screen's result to the registered callback.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<LoginResult> mCallback;

    private CallbackManager() {
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.mCallback = callback;
    }

    /**
     * A login result carrying a profile (LoginManager.EXTRA_PROFILE) signs in; any other result is a cancel.
     * Returns false for results of other requests.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || mCallback == null) {
            return false;
        }
        String profile = data == null ? null : data.getStringExtra(LoginManager.EXTRA_PROFILE);
        if (profile == null) {
            mCallback.onCancel();
        } else {
            AccessToken accessToken = new AccessToken(profile);
            AccessToken.setCurrentAccessToken(accessToken);
            mCallback.onSuccess(new LoginResult(accessToken));
        }
        return true;
    }
}
