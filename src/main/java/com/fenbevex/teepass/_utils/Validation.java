package com.fenbevex.teepass._utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input checks used by the forms. Each method returns true when the text passes.
 */
public class Validation {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Letters and spaces only, at least one letter.
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\p{L} ]*\\p{L}[\\p{L} ]*");
    }

    // At least 7 digits, digits only.
    public static boolean isValidMobileNumber(String mobileNumber) {
        return mobileNumber != null && mobileNumber.matches("\\d{7,}");
    }

    // True when the text has something besides whitespace.
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}
