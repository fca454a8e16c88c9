// Stand-in for the Facebook Login SDK (not available here): the login's request code and result extra, and logout.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    // Request code of the login screen, and the extra of its result that carries the profile (JSON object text).
    public static final int REQUEST_CODE = 7001;
    public static final String EXTRA_PROFILE = "facebookLogin.profile";

    private static final LoginManager sInstance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
