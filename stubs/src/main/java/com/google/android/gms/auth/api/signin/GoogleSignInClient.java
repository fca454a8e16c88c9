// Stand-in for the Google Sign-In SDK (not available here): starts the sign-in screen stand-in and signs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Activity mActivity;

    GoogleSignInClient(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Intent of the sign-in screen, to be started for result.
     */
    public Intent getSignInIntent() {
        return new Intent(mActivity, GoogleSignInActivity.class);
    }

    /**
     * Forgets the last signed-in account.
     */
    public Task<Void> signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
        return Task.forResult(null);
    }
}
