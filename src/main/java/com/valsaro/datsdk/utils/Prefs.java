/*
 * Keeps SDK values in one private SharedPreferences file and prefixes every key passed to store,
 * get or remove with the runtime environment, so the same logical key holds separate values per
 * environment. One lazily created shared instance owns a single Editor that all writes reuse, and
 * each write commits at once. String writes also post a DatChangeModel to a LiveData for
 * observers. A null key raises an ASDKException, which some methods declare and others rethrow
 * unchecked.
 */
package com.valsaro.datsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.model.DatChangeModel;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

public class Prefs {

    public SharedPreferences datSharedPreferences;
    /**
     * This one editor is shared by every write and by clear, and each write calls commit, which
     * stores the change synchronously before returning.
     */
    public SharedPreferences.Editor editor;
    /**
     * This is the file name; keys such as the constants below get the environment prefix only when
     * passed to store, get or remove.
     */
    public static final String DAT_PREFERENCES_NAME = "com.valsaro.datsdk" + '_' + "ASDK_DAT";
    public static final String PREFS_MSISDN = "com.valsaro.datsdk" + '_' + "sim_msisdn";
    public static final String PREFS_AKA_TOKEN = "com.valsaro.datsdk" + '_' + "aka_token";
    public static final String PREFS_AKA_DAT_TOKEN = "com.valsaro.datsdk" + '_' + "aka_dat_token";
    public static final String PREFS_DAT_TOKEN = "com.valsaro.datsdk" + '_' + "dat_token";
    public static final String PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk" + '_' + "server_pub_key";
    public static final String PREFS_DAT_PK = "com.valsaro.datsdk" + '_' + "dat_pk";
    public static final String PREFS_SIM_STATE = "com.valsaro.datsdk" + '_' + "sim_state";
    public static final String PREFS_ENRICHED_TOKEN = "com.valsaro.datsdk" + '_' + "EnrichedToken";
    public static final String PREFERENCE_SUFFIX = "ASDK" + '_' + "FCM_HANDLER";
    public static final String PREFS_SET_NETWORK_DETAILS = "com.valsaro.datsdk" + '_' + "setNetworkDetails";
    public static final String PREFS_AKA_TOKEN_TIME = "com.valsaro.datsdk" + '_' + "aka_token.time";
    public static final String PREFS_AKA_TOKEN_INFO_LIST = "com.valsaro.datsdk" + '_' + "aka_token_info_list";
    public static final String PREFS_ENRICHED_TOKEN_WORKER_STARTED = "com.valsaro.datsdk" + '_' + "EnrichedToken.started";
    public static final String PREFS_DEVICE_ID = "com.valsaro.datsdk" + '_' + "device_id";
    public static final String APP_LANGUAGE = "com.valsaro.datsdk" + '_' + "applanguage";
    public static final String FCMID = "com.valsaro.datsdk" + '_' + "fcmid";
    public static final String APPID = "com.valsaro.datsdk" + '_' + "appid";
    public static final String PREFS_DAT_USE_HARDCODED_MSISDN = "com.valsaro.datsdk" + '_' + "use_hardcoded_msisdn";

    /**
     * The first getInstance call sets this, and later calls reuse it.
     */
    public static Prefs instance;
    /**
     * Only the string overload of store posts here; the other overloads, remove and clear notify
     * nobody.
     */
    public MutableLiveData<DatChangeModel> datChange;

    /**
     * A null context or a missing preferences file raises an ASDKException, so a constructed
     * instance has both the file and its editor.
     */
    public Prefs(Context context) {
        datChange = new MutableLiveData<>();
        try {
            if (context == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Requires Application Context");
            } else {
                datSharedPreferences = context.getSharedPreferences(DAT_PREFERENCES_NAME, Context.MODE_PRIVATE);
                if (datSharedPreferences != null) {
                    editor = datSharedPreferences.edit();
                } else {
                    throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE, "unable to fetch SharedPreferences");
                }
            }
        } catch (ASDKException e) {
            // ASDKException is checked, so routing it through sneakyThrow keeps the constructor
            // free of a throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Only the first call uses its context; later calls return the existing instance even when
     * given a different or null context.
     */
    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }
        return instance;
    }

    public MutableLiveData<DatChangeModel> getDatChange() {
        return datChange;
    }

    public void store(String key, String value) {
        try {
            // The change is posted before the null checks, so observers are notified even when the
            // call then throws. postValue hands the value to the main thread, so quick successive
            // writes may reach observers as only the last one.
            datChange.postValue(new DatChangeModel(key, value));
            if (key == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
            }
            if (value == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "value is empty");
            }
            // For example, if getEnvironment2 returned "qa", key "x" is written as "qax". The
            // getters add the same prefix, so a value stored under one environment is not found
            // after the environment changes.
            editor.putString(getEnvironment2() + key, value);
            editor.commit();
        } catch (ASDKException e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * The environment is read on every call rather than cached, so a change to it applies to the
     * very next key.
     */
    public final String getEnvironment2(){
        return RunTimeVariables.getInstance().getEnvironment();
    }


    /**
     * Unlike the string and boolean overloads, this one declares ASDKException, so callers must
     * handle a null key.
     */
    public void store(String key, int value) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
        }
        editor.putInt(getEnvironment2() + key, value);
        editor.commit();
    }

    public void store(String key, boolean value) {
        try {
            if (key == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
            }
            editor.putBoolean(getEnvironment2() + key, value);
            editor.commit();
        } catch (ASDKException e) {
            throw sneakyThrow(e);
        }
    }

    public void store(String key, long value) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
        }
        editor.putLong(getEnvironment2() + key, value);
        editor.commit();
    }

    public String get(String key) {
        try {
            if (key == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
            }
            // A missing key returns an empty string, so an absent value looks the same as a stored
            // empty one.
            return datSharedPreferences.getString(getEnvironment2() + key, "");
        } catch (ASDKException e) {
            throw sneakyThrow(e);
        }
    }

    public boolean getBoolean(String key) {
        try {
            if (key == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
            }
            // A missing key reads as false.
            return datSharedPreferences.getBoolean(getEnvironment2() + key, false);
        } catch (ASDKException e) {
            throw sneakyThrow(e);
        }
    }

    public int getInt(String key) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
        }
        // A missing key reads as 0.
        return datSharedPreferences.getInt(getEnvironment2() + key, 0);
    }

    public long getLong(String key) throws ASDKException {
        // Unlike the other methods, this one rejects an empty key as well as null.
        if (TextUtils.isEmpty(key)) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
        }
        return datSharedPreferences.getLong(getEnvironment2() + key, 0);
    }

    public void remove(String key) {
        try {
            if (key == null) {
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "key is empty");
            }
            // Only the entry under the current environment prefix is removed.
            editor.remove(getEnvironment2() + key);
            editor.commit();
        } catch (ASDKException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Erases every entry in the file, including those stored under other environment prefixes.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * Keys read straight from this file need the environment prefix added by hand.
     */
    public SharedPreferences getDatSharedPreferences() {
        return datSharedPreferences;
    }

    // Rethrows a checked exception without declaring it in the method signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
