/*
 * Wraps the private SharedPreferences file named "sdk" for typed reads and writes of key/value
 * settings. The constructor creates one editor, and every store, remove and clear call reuses it.
 * Each of those calls commits synchronously, so the change is written when the call returns. The
 * fetch overloads return the given default when the key is absent.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class Prefs {
    public static final String CLIENT_ID_KEY = "client.id";
    public static final String TRANS_ID_KEY = "transaction.id";
    public static final String PUSH_TYPE_KEY = "push_type";

    public SharedPreferences pm;
    public SharedPreferences.Editor editor;

    @Inject
    public Prefs(Context context) {
        // Throws IllegalStateException if no preferences object comes back, so a constructed Prefs
        // always has pm and editor set.
        pm = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        if (pm != null)
            editor = pm.edit();
        else
            throw new IllegalStateException("unable to fetch SharedPreferences");
        editor.apply();
    }

    public void clear() {
        // Wipes every key in the "sdk" file, not only those named by the constants above.
        editor.clear();
        editor.commit();
    }

    public String fetch(String key, String value) {
        return pm.getString(key, value);
    }

    public Map<String, ?> getAll() {
        return pm.getAll();
    }

    public void log(Context context) {
        // Reads the app's default shared preferences file, which is a different file from the
        // "sdk" one pm wraps. Null values are printed as NA.
        Map<String, ?> allEntries = PreferenceManager.getDefaultSharedPreferences(context).getAll();
        Iterator<String> iterator = allEntries.keySet().iterator();
        Timber.d("\nShared Preferences: >>>>>>>>>>>>>>>>>>>>>");

        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = allEntries.get(key);
            if (value != null) {
                Timber.d("%s=%s", key, value.toString());
            } else {
                Timber.d("%s=%s", key, "NA");
            }
        }
        Timber.d("End Shared Preferences: >>>>>>>>>>>>>>>>>>>>>\n");

    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void store(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public int fetch(String key, int value) {
        // Reading a key stored under another type, such as fetch(key, 0) on a string value, makes
        // SharedPreferences throw ClassCastException.
        return pm.getInt(key, value);
    }

    public long fetch(String key, long value) {
        return pm.getLong(key, value);
    }

    public void store(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean fetch(String key, boolean value) {
        return pm.getBoolean(key, value);
    }

    public void store(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void store(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
