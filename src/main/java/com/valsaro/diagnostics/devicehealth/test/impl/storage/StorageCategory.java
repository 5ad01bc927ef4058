/*
 * Lists the storage-usage categories. Each one pairs a stable string key with a string resource
 * for its display title, and a fixed display order puts apps first and free space last.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage;

import android.content.Context;

import com.valsaro.diagnosticsdk.R;

public enum StorageCategory {
    FREE("free", R.string.storage_category_free),
    PICTURES_AND_MOVIES("pictures_movies", R.string.storage_category_photos_videos),
    AUDIO("audio", R.string.storage_category_audio),
    DOWNLOADS("downloads", R.string.storage_category_downloads),
    CACHE("cache", R.string.storage_category_cache),
    APPS("apps", R.string.storage_category_apps),
    MISCELLANEOUS_FILES("misc", R.string.storage_category_misc),
    SMS_MMS("sms_mms", R.string.storage_category_sms_mms);

    /**
     * getDefaultSortedList returns this array itself, so callers must not modify it. Each of the
     * eight constants appears exactly once.
     */
    private static final StorageCategory[] DEFAULT_SORTED_LIST = {APPS, AUDIO, PICTURES_AND_MOVIES, DOWNLOADS, MISCELLANEOUS_FILES, CACHE, SMS_MMS, FREE};
    private String key;
    private int titleResId;

    StorageCategory(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    public static StorageCategory[] getDefaultSortedList() {
        return DEFAULT_SORTED_LIST;
    }

    public String getKey() {
        return key;
    }

    /**
     * Resolves the title through the given context's resources, so the text follows that context's
     * locale.
     */
    public String getTitle(Context context) {
        return context.getString(titleResId);
    }
}
