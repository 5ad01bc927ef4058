/*
 * Reads and writes the SDK's key-value settings in SharedPreferences, using one private file per
 * brand named by the prefix followed by the brand id. Access goes through a lazily created
 * singleton. Each get or set looks the file up again through Infra's application context, so Infra
 * must be set up before the first call. Setters use apply, which changes the in-memory values at
 * once and writes them to disk in the background.
 */
package com.evdedex.infra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

/**
 * The messaging SDK's stored settings, kept per brand (or under "appLevelPreferences" for the whole
 * app): one SharedPreferences file per brand in the application context given to Infra.init.
 */
public class PreferenceManager {

    /**
     * Brand "abc" maps to the file lp_messaging_preferences_abc, and a null brand id is
     * concatenated as the text "null".
     */
    private static final String PREFERENCES_FILE_PREFIX = "lp_messaging_preferences_";

    private static volatile PreferenceManager instance;

    public static PreferenceManager getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field lets the unlocked check skip the lock
            // once the instance exists, and the inner check stops two threads that both saw null
            // from each creating one.
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences(String brandId) {
        return Infra.instance.getApplicationContext()
                .getSharedPreferences(PREFERENCES_FILE_PREFIX + brandId, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String brandId, String defaultValue) {
        return preferences(brandId).getString(key, defaultValue);
    }

    public void setStringValue(String key, String brandId, String value) {
        preferences(brandId).edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key, String brandId, boolean defaultValue) {
        return preferences(brandId).getBoolean(key, defaultValue);
    }

    public void setBooleanValue(String key, String brandId, boolean value) {
        preferences(brandId).edit().putBoolean(key, value).apply();
    }

    public long getLongValue(String key, String brandId, long defaultValue) {
        return preferences(brandId).getLong(key, defaultValue);
    }

    public void setLongValue(String key, String brandId, long value) {
        preferences(brandId).edit().putLong(key, value).apply();
    }

    public void setIntValue(String key, String brandId, int value) {
        preferences(brandId).edit().putInt(key, value).apply();
    }

    public void remove(String key, String brandId) {
        preferences(brandId).edit().remove(key).apply();
    }
}
