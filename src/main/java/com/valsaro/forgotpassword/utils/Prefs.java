/*
 * Stores strings, ints and booleans in one private SharedPreferences file and scopes each key to
 * the current environment by prefixing the environment name with no separator: with environment
 * "qa", store("token", "t") writes key "qatoken". The environment is read on every call, so
 * switching it changes which values get and store see. Every write is committed at once through
 * one shared editor.
 */
package com.valsaro.forgotpassword.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

public class Prefs {
    public static final String CLEAR_CACHE = "clearcache";
    public static final String PREFERENCES_NAME = "com.valsaro.forgotPasswordSdk";
    public static final String KEY_IS_EMPTY = "key is empty";
    public SharedPreferences.Editor editor;
    public SharedPreferences pref;

    /**
     * A null context or a null SharedPreferences ends construction with an ASDKException from
     * ExceptionHandler.
     */
    public Prefs(Context appContext) throws ASDKException {
        if (appContext == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Requires Application Context");
        }

        pref = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (pref == null)
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.ILLEGAL_STATE, "unable to fetch SharedPreferences");
        this.editor = this.pref.edit();
    }

    public final String getEnvironmentName() {
        return RunTimeVariables.getInstance().getEnvironment();
    }

    /**
     * Removes every key in the file, for all environments, not only the current one.
     */
    public void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    /**
     * A missing key gives ""; a null key throws ASDKException with NULL_VALUE.
     */
    public String get(String key) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, KEY_IS_EMPTY);
        }
        return this.pref.getString(getEnvironmentName() + key, "");
    }

    public boolean getBoolean(String key) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, KEY_IS_EMPTY);
        } else {
            // A missing key reads as false.
            return this.pref.getBoolean(getEnvironmentName() + key, false);
        }
    }

    public int getInt(String key) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, KEY_IS_EMPTY);
        } else {
            // A missing key reads as 0.
            return this.pref.getInt(getEnvironmentName() + key, 0);
        }
    }

    /**
     * A null key and a null value are both rejected before anything is written.
     */
    public void store(String key, String value) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, KEY_IS_EMPTY);
        } else if (value == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "value is empty");
        } else {
            this.editor.putString(getEnvironmentName() + key, value);
            // commit writes synchronously, and its boolean result is ignored, so a failed write is
            // not reported.
            this.editor.commit();
        }
    }

    public void store(String key, int value) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, KEY_IS_EMPTY);
        } else {
            this.editor.putInt(getEnvironmentName() + key, value);
            this.editor.commit();
        }
    }

    public void store(String key, boolean value) throws ASDKException {
        if (key == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, KEY_IS_EMPTY);
        } else {
            this.editor.putBoolean(getEnvironmentName() + key, value);
            this.editor.commit();
        }
    }
}
