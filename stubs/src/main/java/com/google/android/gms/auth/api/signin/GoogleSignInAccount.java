// Stand-in for the Google Sign-In SDK (not available here): the signed-in account read from the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Unlike the Play services class, this stub carries no ID token, server auth code or granted
 * scopes.
 */
public class GoogleSignInAccount {

    private final String mId;
    private final String mEmail;
    private final String mGivenName;
    private final String mFamilyName;
    private final String mDisplayName;
    private final Uri mPhotoUrl;

    GoogleSignInAccount(String id, String email, String givenName, String familyName, String displayName, Uri photoUrl) {
        this.mId = id;
        this.mEmail = email;
        this.mGivenName = givenName;
        this.mFamilyName = familyName;
        this.mDisplayName = displayName;
        this.mPhotoUrl = photoUrl;
    }

    public String getId() {
        return mId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGivenName() {
        return mGivenName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }
}
