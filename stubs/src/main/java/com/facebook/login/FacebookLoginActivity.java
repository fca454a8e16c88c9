// Stand-in for the Facebook Login SDK's login screen (not available here): logs no one in, so it returns no profile (cancel).
package com.facebook.login;

import android.app.Activity;
import android.os.Bundle;

public class FacebookLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
