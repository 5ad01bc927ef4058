/*
 * Wraps the header text for the not-me option and keeps an empty builder when the given text is
 * null.
 */
package com.valsaro.tmoid.sdk;

import android.text.SpannableStringBuilder;

public class UserNotMeCustomNal {
    public SpannableStringBuilder headerTextNotMe = new SpannableStringBuilder("");

    public UserNotMeCustomNal(SpannableStringBuilder strText) {
        if(strText != null)
            this.headerTextNotMe = strText;
    }
}
