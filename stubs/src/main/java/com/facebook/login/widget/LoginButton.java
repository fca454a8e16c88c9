// Stand-in for the Facebook Login SDK's LoginButton (not available here): a click starts the login screen stand-in.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.FacebookLoginActivity;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private boolean mCallbackRegistered;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The login screen stand-in asks for no permissions.
    public void setReadPermissions(List<String> permissions) {
    }

    public void setAuthType(String authType) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(callback);
        mCallbackRegistered = true;
    }

    /**
     * Starts the login screen for result (LoginManager.REQUEST_CODE) once a callback is registered.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mCallbackRegistered) {
            Activity activity = getActivity();
            activity.startActivityForResult(new Intent(activity, FacebookLoginActivity.class), LoginManager.REQUEST_CODE);
            handled = true;
        }
        return handled;
    }

    private Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
