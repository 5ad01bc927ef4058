package com.valsaro.pr.mytmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * This class aids in saving values to SharedPreferences.
 */
public final class AppPreferences {

    /**
     * This method retrieves values from SharedPreferences by using a specific {@link Class}.
     *
     * @param context         -Accepts the {@link Context}.
     * @param sharedPrefName  -Accepts a {@link String} value representing the Shared Preference name.
     * @param sharedPrefKey   -Accepts a {@link String} value representing the key to be searched for.
     * @param sSharedPrefName -{@link Class} representing the desired return object type.
     * @param <T>             -The type of the returned object.
     * @return -Returns object of type {@link T}.
     */
    @Nullable
    public static <T> T getFromSharedPrefWithClass(@NonNull Context context, @NonNull String sharedPrefName,
                                                   @NonNull String sharedPrefKey, @NonNull Class<T> sSharedPrefName) {
        SharedPreferences pref = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
        if (pref.contains(sharedPrefKey)) {
            // get Shared instance of GSON
            Gson gson = AppInstances.Companion.getSharedGsonInstance();
            return gson.fromJson(pref.getString(sharedPrefKey, ""), sSharedPrefName);
        }
        return null;
    }

    /**
     * This method retrieves values from SharedPreferences by using a specific {@link Type}.
     *
     * @param context         -Accepts the {@link Context}.
     * @param sharedPrefName  -Accepts a {@link String} value representing the Shared Preference name.
     * @param sharedPrefKey   -Accepts a {@link String} value representing the key to be searched for.
     * @param sSharedPrefName -{@link Type} representing the desired return object type.
     * @param <T>             -The type of the returned object.
     * @return -Returns object of type {@link T}.
     */
    @Nullable
    public static <T> T getFromSharedPrefWithType(@NonNull Context context, @NonNull String sharedPrefName,
                                                  @NonNull String sharedPrefKey, @NonNull Type sSharedPrefName) {
        SharedPreferences pref = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
        if (pref.contains(sharedPrefKey)) {
            // get Shared instance of GSON
            Gson gson = AppInstances.Companion.getSharedGsonInstance();
            return gson.fromJson(pref.getString(sharedPrefKey, ""), sSharedPrefName);
        }
        return null;
    }

    /**
     * This method determines if the application is running for the first time with Push functionality.
     *
     * @param context -Accepts a {@link Context}.
     * @return -Returns true, if the application is running for the first time with Push functionality.
     */
    public static boolean isFirstRunForPush(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.valsaro.app.push.clear", Context.MODE_PRIVATE);
        if (preferences.contains("push_first_run")) {
            return false;
        }

        preferences.edit().putBoolean("push_first_run", true).apply();

        return true;
    }

    /**
     * This method loads the default chrome JSON from the app_chrome raw resource.
     *
     * @return -{@link JsonObject}, or null if it could not be read.
     */
    public static JsonObject loadDefaultChromeJson() {
        JsonObject jsonObject = null;
        try {
            final Resources resources = TMobileApplication.getAppResources();
            jsonObject = (JsonObject) JsonParser.parseString(JsonUtils.loadJSONFromAsset(resources, R.raw.app_chrome));
        } catch (IOException ex) {
            TmoLog.e(ex);
        }

        return jsonObject;
    }

    /**
     * This method removes a key from a Shared Preference.
     *
     * @param context  -Accepts a {@link Context}
     * @param prefName -Accepts a {@link String} representing the Shared Preference name.
     * @param key      -Accepts a {@link String} representing the key to be removed.
     */
    public static void removeFromSharedPref(@NonNull Context context, @NonNull String prefName, @NonNull String key) {
        final SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        pref.edit().remove(key).apply();
    }

    /**
     * This method stores a key/value pair in a Shared Preference.
     *
     * @param context  -Accepts a {@link Context}
     * @param prefName -Accepts a {@link String} representing the Shared Preference name.
     * @param key      -Accepts a {@link String} representing the key.
     * @param value    -Accepts a {@link String} representing the value.
     */
    public static void saveToSharedPref(@NonNull Context context, @NonNull String prefName, @NonNull String key, @NonNull String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).apply();
    }
}
