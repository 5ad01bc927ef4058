package com.evdedex.infra.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The language of the conversation: the engagement's language once monitoring gave one, else the
 * device's.
 */
public final class LocaleUtils {

    private static final LocaleUtils INSTANCE = new LocaleUtils();

    private volatile String engagementLanguageCode;

    private LocaleUtils() {
    }

    public static LocaleUtils getInstance() {
        return INSTANCE;
    }

    public void setEngagementLanguageCode(String languageCode) {
        engagementLanguageCode = languageCode;
    }

    /** A language tag such as "en-US". */
    public String getLocaleCode() {
        String code = engagementLanguageCode;
        return TextUtils.isEmpty(code) ? Locale.getDefault().toLanguageTag() : code;
    }
}
