/*
 * Wraps one private SharedPreferences file, "MyPreferences", with typed getters and setters for
 * the signed-in user's details, stored coordinates, currency, drawer selection, city, country and
 * payment gateway settings. Each setter writes with apply, which updates the in-memory copy at
 * once and saves to disk in the background, so a read right after a write in the same process
 * already sees the new value. Getters return a fixed default when a key is absent, and logout and
 * clearLatLong remove groups of keys.
 */
package com.fenbevex.teepass._utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreff {

    private SharedPreferences mSharedPreferences;

    public MySharedPreff(Context context) {
        // Every instance built from any Context opens the same named file, so separate instances
        // read and write shared state.
        mSharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Removes the user, coordinate, currency, email and drawer keys, one edit per key. City,
     * country, PGType and isLive are not removed and keep their values after logout.
     */
    public void logout() {
        mSharedPreferences.edit().remove("mobileNo").apply();
        mSharedPreferences.edit().remove("loginId").apply();
        mSharedPreferences.edit().remove("userName").apply();
        mSharedPreferences.edit().remove("Latitude").apply();
        mSharedPreferences.edit().remove("Longitude").apply();
        mSharedPreferences.edit().remove("currency").apply();
        mSharedPreferences.edit().remove("email").apply();
        mSharedPreferences.edit().remove("drawer").apply();
    }

    /**
     * Clears only the drawer and coordinate keys. Afterwards getLatitude and getLongitude return
     * 0.0f and getDrawerItemClick returns 0.
     */
    public void clearLatLong() {
        mSharedPreferences.edit().remove("drawer").apply();
        mSharedPreferences.edit().remove("Latitude").apply();
        mSharedPreferences.edit().remove("Longitude").apply();
    }

    public void setLatitude(float value) {
        mSharedPreferences.edit().putFloat("Latitude", value).apply();
    }

    public float getLatitude() {
        return mSharedPreferences.getFloat("Latitude", 0.0f);
    }

    public void setLongiitude(float value) {
        mSharedPreferences.edit().putFloat("Longitude", value).apply();
    }

    public float getLongitude() {
        return mSharedPreferences.getFloat("Longitude", 0.0f);
    }

    public void setCurrency(String value) {
        mSharedPreferences.edit().putString("currency", value).apply();
    }

    public String getCurrency() {
        // If no currency has been saved, the getter returns "SGD" instead of an empty string.
        return mSharedPreferences.getString("currency", "SGD");
    }

    public void setMobileNo(String value) {
        mSharedPreferences.edit().putString("mobileNo", value).apply();
    }

    public String getMobileNo() {
        // This getter and the other string getters below return an empty string, not null, when
        // their key is absent.
        return mSharedPreferences.getString("mobileNo", "");
    }

    public void setUserName(String value) {
        mSharedPreferences.edit().putString("userName", value).apply();
    }

    public String getUserName() {
        return mSharedPreferences.getString("userName", "");
    }

    public void setUserId(String value) {
        mSharedPreferences.edit().putString("loginId", value).apply();
    }

    public String getUserId() {
        return mSharedPreferences.getString("loginId", "");
    }

    public void setEmail(String value) {
        mSharedPreferences.edit().putString("email", value).apply();
    }

    public String getEmail() {
        return mSharedPreferences.getString("email", "");
    }

    public void setDrawerItemClick(int value) {
        mSharedPreferences.edit().putInt("drawer", value).apply();
    }

    public int getDrawerItemClick() {
        return mSharedPreferences.getInt("drawer", 0);
    }

    public void setCity(String value) {
        mSharedPreferences.edit().putString("city", value).apply();
    }

    public String getCity() {
        return mSharedPreferences.getString("city", "");
    }

    public String getCountry() {
        return mSharedPreferences.getString("country", "");
    }

    public void setCountry(String value) {
        mSharedPreferences.edit().putString("country", value).apply();
    }

    public int getPGType() {
        // If no gateway type has been saved, the default is PGPaytm's code, which is 2.
        return mSharedPreferences.getInt("PGType", EnumType.EnumPaymentGatewayType.PGPaytm.getValue());
    }

    public void setPGType(int pgType) {
        mSharedPreferences.edit().putInt("PGType", pgType).apply();
    }

    public void setPGLive(boolean isLive){
        mSharedPreferences.edit().putBoolean("isLive",isLive).apply();
    }

    public boolean getPGLive(){
        // Returns false until setPGLive(true) has been called.
        return mSharedPreferences.getBoolean("isLive",false);
    }
}
