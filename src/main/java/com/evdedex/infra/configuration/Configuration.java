/*
 * Reads integer, boolean, string and dimension settings from the app's resources. Values stored in
 * the "lp_runtime_config" shared preferences override them. Preference keys are the decimal string
 * of the resource id, so set(id, 5) is what a later getInteger(id) returns instead of the resource
 * value. The raw resource runtime_configuration_keys lists, as JSON, the resource names that may
 * be overridden, and scanXmlIdsAndNames uses that list to map resource ids to names. Every call
 * goes through Infra.instance's application context, so Infra must be set up first.
 */
package com.evdedex.infra.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.BoolRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;

import com.evdedex.infra.Infra;
import com.evdedex.infra.R;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.AndroidFrameworkUtils;
import com.evdedex.infra.utils.MetricsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads configuration values from the app resources, overridden by values stored at runtime
 * in shared preferences.
 */
public class Configuration {

    //preferences
    public static int getInteger(@IntegerRes int key) throws Resources.NotFoundException {
        // The resource default is read before the preferences are consulted. A missing resource
        // therefore throws Resources.NotFoundException even when an override is stored; the
        // boolean and string getters behave the same way.
        Context context = Infra.instance.getApplicationContext();
        return getPreferences().getInt(String.valueOf(key), context.getResources().getInteger(key));
    }

    public static boolean getBoolean(@BoolRes int key) throws Resources.NotFoundException {
        Context context = Infra.instance.getApplicationContext();
        return getPreferences().getBoolean(String.valueOf(key), context.getResources().getBoolean(key));
    }

    public static String getString(@StringRes int key) throws Resources.NotFoundException {
        Context context = Infra.instance.getApplicationContext();
        return getPreferences().getString(String.valueOf(key), context.getResources().getString(key));
    }

    public static float getDimension(@DimenRes int key) {
        return getDimension(key, 1);
    }

    /**
     * unit is 0 for raw pixels, 1 for dp and 2 for sp; the one-argument overload uses dp.
     */
    public static float getDimension(@DimenRes int key, int unit) {
        float pixels;
        float value;
        Context context = Infra.instance.getApplicationContext();

        try {
            switch (unit) {
                case 0: //pixel
                    pixels = context.getResources().getDimension(key);
                    break;
                case 1: //dp
                    pixels = MetricsUtils.INSTANCE.convertPixelsToDp(context.getResources().getDimension(key), context);
                    break;
                case 2://sp
                    pixels = MetricsUtils.INSTANCE.convertPixelsToSp(context.getResources().getDimension(key), context);
                    break;
                // An unknown unit logs a warning and falls back to 0, which a stored override
                // still replaces.
                default:
                    LPLog.INSTANCE.w(Configuration.class.getSimpleName(), "not supported unit");
                    pixels = 0;
                    break;
            }
            // A stored float is returned as-is, without unit conversion, so an override must
            // already be in the unit the caller asks for.
            value = getPreferences().getFloat(String.valueOf(key), pixels);

        } catch (Resources.NotFoundException e) {
            LPLog.INSTANCE.e(Configuration.class.getSimpleName(), ErrorCode.ERR_0000002F, "getDimension: ", e);
            // -1 marks a missing resource, and no stored override is consulted in that case.
            value = -1;
        }
        return value;
    }

    public static void set(int key, int value) {
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // value at once, so an immediate getter call sees it.
        getPreferences().edit().putInt(String.valueOf(key), value).apply();
        removeIfNull(key, value);
    }

    public static void set(int key, boolean value) {
        getPreferences().edit().putBoolean(String.valueOf(key), value).apply();
        removeIfNull(key, value);
    }

    public static void set(int key, String value) {
        getPreferences().edit().putString(String.valueOf(key), value).apply();
    }

    public static void set(int key, float value) {
        getPreferences().edit().putFloat(String.valueOf(key), value).apply();
        removeIfNull(key, value);
    }


    public static void clearAll() {
        // Removes every stored override, so each getter falls back to its resource value.
        getPreferences().edit().clear().apply();
    }

    /**
     * Deletes the stored override for key only when value is null; any non-null value leaves the
     * preferences untouched.
     */
    public static void removeIfNull(int key, Object value) {
        if (value == null) {
            getPreferences().edit().remove(String.valueOf(key)).apply();
        }
    }

    //internal storage
    public static SharedPreferences getPreferences() {
        return Infra.instance.getApplicationContext().getSharedPreferences("lp_runtime_config", Context.MODE_PRIVATE);
    }

    public static Set getRuntimeConfigurationKeys() {
        Set runtimeConfigurationKeys = new HashSet();
        final String loadedConfigurationKeys = Android.loadConfigurationKeysJsonString();

        try {
            JSONObject jsonObject = new JSONObject(loadedConfigurationKeys);
            // Expects an object with a "runtimeConfigurationKeys" string array, e.g.
            // {"runtimeConfigurationKeys":["a","b"]} gives the set {a, b}.
            JSONArray jsonArray = jsonObject.getJSONArray("runtimeConfigurationKeys");

            for (int i = 0; i < jsonArray.length(); i++) {
                String configurationKey = jsonArray.getString(i);
                runtimeConfigurationKeys.add(configurationKey);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and the keys parsed so far are returned, possibly none.
            LPLog.INSTANCE.e(Configuration.class.getSimpleName(),
                    ErrorCode.ERR_00000032, "JSONException while parsing configurationKeys JSON.", e);
        }

        return runtimeConfigurationKeys;
    }

    /**
     * Maps the ids of the given resources holder class's fields that are runtime configuration keys
     * to their field names.
     *
     * @param cls The resources holder class to use for scanning the resources
     * @return Map of resource id to resource name
     */
    public static HashMap<Integer, String> scanXmlIdsAndNames(Class<?> cls) {

        // A null class yields an empty map rather than an exception.
        HashMap<Integer, String> values = new HashMap<>();
        if (cls == null) {
            return values;
        }

        try {
            Field[] fields = cls.getFields();
            Set configKeys = getRuntimeConfigurationKeys();

            for (Field field : fields) {
                if (field != null) {
                    // getInt(null) reads each public field as a static int, which is the resource
                    // id. A field that is not a static int throws, and the catch below ends the
                    // whole scan.
                    int resOrderId = field.getInt(null);
                    // Only names listed in the runtime keys are kept, e.g. a field "a" with id 42
                    // becomes 42 -> "a" when "a" is listed.
                    if (configKeys.contains(field.getName())) {
                        values.put(resOrderId, field.getName());
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the map already holds the entries added before it, so a partial map
            // is returned.
            LPLog.INSTANCE.e(
                    Configuration.class.getSimpleName(),
                    ErrorCode.ERR_00000031,
                    "Failed to generate key-value map."
                    , e
            );
        }

        return values;
    }

    public static class Android {

        public static String loadConfigurationKeysJsonString() {
            String jsonStringConfigurationKeys = null;

            try {
                // The buffer is sized from available() and filled by a single read, then decoded
                // as UTF-8.
                InputStream is = AndroidFrameworkUtils.getResources().openRawResource(R.raw.runtime_configuration_keys);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                jsonStringConfigurationKeys = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException e) {
                LPLog.INSTANCE.e(Configuration.class.getSimpleName(),
                        ErrorCode.ERR_00000033, "IOException while loading configurationKeys from disk.", e);
            }

            return jsonStringConfigurationKeys;
        }
    }
}
