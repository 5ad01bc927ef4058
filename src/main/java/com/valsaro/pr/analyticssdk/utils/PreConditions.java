/*
 * Offers two checks for empty strings: one throws on null or empty input, the other replaces it
 * with an empty string.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class PreConditions {

    @NonNull
    public static <T extends CharSequence> T checkStringNotEmpty(T string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException();
        }
        return string;
    }

    @NonNull
    public static <T extends CharSequence> T checkStringNotEmpty(T string, Object errorMsg) {
        if (TextUtils.isEmpty(string)) {
            return (T) "";
        }
        return string;
    }


}
