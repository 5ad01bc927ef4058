package com.valsaro.popsigning;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * A Utility class that provides common functionality for storing/persisting
 * data using Android SharedPreferences API
 * <p>
 * Supports String/Integer/Long/Boolean data entries
 * <p>
 * Currently supported string keys (in SharedPreferences):
 * {@link Prefs#CLIENT_ID_KEY}
 * {@link Prefs#TRANS_ID_KEY}
 * {@link Prefs#PUSH_TYPE_KEY}
 */
public class Prefs {

    public static final String CLIENT_ID_KEY = "client.id";

    public static final String TRANS_ID_KEY = "transaction.id";

    public static final String PUSH_TYPE_KEY = "push_type";

    public SharedPreferences sharedPreferences;

    public SharedPreferences.Editor editor;

    /**
     * Instantiates a new Shared-Preferences Utils Class
     *
     * @param context - A valid Android Application/Activity Context
     */
    public Prefs(Context context) {
        // Get a reference to the device SharedPreferences file
        sharedPreferences = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);

        // Construction fails outright rather than leaving a half-built helper.
        if (sharedPreferences == null) throw new IllegalStateException("unable to fetch SharedPreferences");

        // Get a new editor to modify the SharedPreference file
        editor = sharedPreferences.edit();
        // Applies an empty edit. The same editor is kept and reused by every write below.
        editor.apply();
    }

    /**
     * Utility method to clear the preference file
     * SPECIAL CASE USE: Should normally clean up selectively one status at a time depending on the state of your application
     */
    public void clear() {
        editor.clear();
        // commit writes synchronously on the calling thread. This removes every key in "sdk",
        // including the recorded network time.
        editor.commit();
    }

    /**
     * Utility method to fetch a STRING value based on a KEY
     *
     * @param key          The key used in the SharedPreferences to retrieve out value
     * @param defaultValue A valid default value to use in case SDK returns null
     * @return A STRING preference value
     */
    public String fetch(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Utility method to fetch an INTEGER value based on a KEY
     *
     * @param key          The key used in the SharedPreferences to retrieve out value
     * @param defaultValue A valid default value to use in case SDK returns null
     * @return A INTEGER preference value
     */
    public int fetch(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Utility method to fetch a LONG value based on a KEY
     *
     * @param key          The key used in the SharedPreferences to retrieve out value
     * @param defaultValue A valid default value to use in case SDK returns null
     * @return A LONG preference value
     */
    public long fetch(String key, long defaultValue) {
        // getLong throws ClassCastException if the key holds a value of another type.
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Utility method to fetch a BOOLEAN value based on a KEY
     *
     * @param key          The key used in the SharedPreferences to retrieve out value
     * @param defaultValue A valid default value to use in case SDK returns null
     * @return A BOOLEAN preference value
     */
    public boolean fetch(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Method to fetch a collection of all Key-Pair values from the application SharedPreferences file
     *
     * @return A map of KeyPair values stored onboard
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * OPTIONAL: Utility Method to dump all default SharedPreferences values to log feed
     *
     * @param context - valid Android context
     */
    public void log(Context context) {
        // Reads the default SharedPreferences file, not the "sdk" file this instance writes to.
        Map<String, ?> prefMap = PreferenceManager.getDefaultSharedPreferences(context).getAll();
        Iterator<String> itr = prefMap.keySet().iterator();

        while (itr.hasNext()) {
            String key = itr.next();
            Timber.d("%s = %s", key, prefMap.get(key));
        }
    }

    /**
     * Utility method to remove a key/value pair
     *
     * @param key - A valid Android SharedPreferences string key
     */
    public void remove(String key) {
        editor.remove(key);
        // Like every store method, this commits immediately, so no edit stays pending on the
        // shared editor.
        editor.commit();
    }

    /**
     * Utility method to store a key-pair value of type STRING
     *
     * @param key   A valid Android SharedPreferences string preference Key
     * @param value An arbitrary string value to store in SharedPreferences
     */
    public void store(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Utility method to store a key-pair value of type BOOLEAN
     *
     * @param key   A valid Android SharedPreferences string preference Key
     * @param value An arbitrary Boolean value to store in SharedPreferences
     */
    public void store(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Utility method to store a key-pair value of type INTEGER
     *
     * @param key   A valid Android SharedPreferences string preference Key
     * @param value An arbitrary Integer value to store in SharedPreferences
     */
    public void store(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Utility method to store a key-pair value of type LONG
     *
     * @param key   A valid Android SharedPreferences string preference Key
     * @param value An arbitrary LONG value to store in SharedPreferences
     */
    public void store(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

}
