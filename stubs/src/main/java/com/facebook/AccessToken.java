// Stand-in for the Facebook Login SDK (not available here): the login's token, carrying the user's profile as JSON text.
package com.facebook;

public class AccessToken {

    private static AccessToken sCurrentAccessToken;

    private final String mProfile;

    AccessToken(String profile) {
        this.mProfile = profile;
    }

    String getProfile() {
        return mProfile;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }
}
