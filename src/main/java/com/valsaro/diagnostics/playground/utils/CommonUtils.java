/*
 * Static helpers for the playground. They read and write booleans and strings in one private
 * SharedPreferences file, format the UTC time and JSON text for display, and fetch a device
 * identifier once phone-state permission is confirmed. They also read a file or raw resource into
 * a String and show a progress dialog or toast. Each preference call reopens the file from its
 * Context and stores the handle in one shared static field.
 */
package com.valsaro.diagnostics.playground.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import timber.log.Timber;

public class CommonUtils {
    /**
     * Every preference getter and setter here uses this one file name, so renaming it leaves
     * existing stored values unreachable.
     */
    private static final String prefFile = "playgroundpref";
    public static final String DIAGNOSTIC_ALLOWED_STATE = "Diagnostic Allowed State";
    public static final String DAT_INFO_KEY = "dat_info";
    public static final String LOCATION_ALLOWED_STATE = "Location Allowed State";
    public static final String SET_SPECIAL_OFFER_ALLOWED_STATE = "Special Offer Allowed State";
    private static SharedPreferences mSharedpreferences;

    public static boolean getBooleanSharedPref(Context context, String sharedPrefKey) {
        mSharedpreferences = context.getSharedPreferences(prefFile,
                Context.MODE_PRIVATE);
        return mSharedpreferences.getBoolean(sharedPrefKey, false);
    }

    /**
     * Formats the current moment in UTC, not the device zone, so 14:05 UTC reads "2:05 PM" on any
     * device.
     */
    public static String getCurrentLocaleTime() {
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Indents JSON in a single pass. Outside string literals, an opening bracket goes on a new
     * line and adds one tab of indent, a closing bracket removes one tab, and a comma breaks the
     * line. Existing whitespace is kept. For example, {"a":[1,2]} becomes
     * "\n{\n\t\"a\":\n\t[\n\t\t1,\n\t\t2\n\t]\n}". A null argument throws NullPointerException.
     */
    public static String formatJsonForDisplay(String json) {
        StringBuilder prettyJson = new StringBuilder();
        String identStr = "\t";
        String tab = "";
        boolean isSlash = false;
        boolean isDoubleQuote = false;
        for (int i = 0; i < json.length(); i++) {
            final char charFromString = json.charAt(i);
            // A quote toggles the in-string flag only while isSlash is false. A backslash flips
            // isSlash, so a doubled backslash cancels out, and any character other than a quote or
            // backslash clears it.
            if (charFromString == '"') {
                if (!isSlash) {
                    isDoubleQuote = !isDoubleQuote;
                }
            } else if (charFromString == '\\')
                isSlash = !isSlash;
            else
                isSlash = false;


            // Brackets and commas inside a string literal, or right after a backslash, take the
            // else branch and are copied unchanged.
            if (!isDoubleQuote && !isSlash) {

                switch (charFromString) {
                    case '[':
                    case '{':
                        prettyJson.append("\n").append(tab).append(charFromString).append("\n");
                        tab += identStr;
                        prettyJson.append(tab);
                        break;

                    case ']':
                    case '}':
                        // replaceFirst reads the tab as a regex that matches a literal tab and
                        // strips one indent level. With no indent left, as with more closers than
                        // openers, the string simply stays empty.
                        tab = tab.replaceFirst(identStr, "");
                        prettyJson.append("\n").append(tab).append(charFromString);
                        break;

                    case ',':
                        prettyJson.append(charFromString).append("\n").append(tab);
                        break;

                    default:
                        prettyJson.append(charFromString);
                        break;
                }


            } else {
                prettyJson.append(charFromString);
            }

        }

        return prettyJson.toString();
    }


    /**
     * Returns an empty string, not null, when the key is missing.
     */
    public static String getStringSharedPref(Context context, String sharedPrefKey) {
        mSharedpreferences = context.getSharedPreferences(prefFile,
                Context.MODE_PRIVATE);

        String strResult = (mSharedpreferences.getString(sharedPrefKey, ""));
        return strResult;
    }

    /**
     * Returns null, after logging, unless both the READ_PHONE_STATE check and the PermissionUtil
     * check pass, or when telephonyManager is null. On API 26 and above, the phone type chooses
     * the IMEI for GSM and the MEID for CDMA, and leaves null for no radio or an unknown type.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context, TelephonyManager telephonyManager) {
        String deviceId = null;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && new PermissionUtil().hasReadPriviledgePhoneStatePermission(context)) {
            if (telephonyManager == null) {
                Timber.e("getDeviceId() is called with null telephonyManager");
                return null;
            } else if (CommonUtils.isOreoDevice()) {
                switch (telephonyManager.getPhoneType()) {
                    case TelephonyManager.PHONE_TYPE_GSM:
                        deviceId = telephonyManager.getImei();
                        break;
                    case TelephonyManager.PHONE_TYPE_CDMA:
                        deviceId = telephonyManager.getMeid();
                        break;
                    case TelephonyManager.PHONE_TYPE_NONE:
                        break;
                    default:
                        Timber.e("Default switch case of getDeviceId is reached for oreo");
                        break;
                }
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
        } else {
            Timber.e("Don't have READ_PHONE_STATE permission");
        }
        return deviceId;
    }

    public static boolean isOreoDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the whole file read-only into memory and decodes it with the platform default charset.
     * It returns null when opening or mapping throws an IOException, such as for a missing file.
     */
    public static String readFile(File file) {
        String result = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            FileChannel fc = fis.getChannel();
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            result = Charset.defaultCharset().decode(bb).toString();
        } catch (IOException ioEx) {
            Timber.e("Error while reading the file: %s", ioEx.getMessage());
        }
        return result;
    }

    /**
     * Drops line breaks while concatenating, so a multi-line resource comes back as one line. On
     * an IOException it logs the error and returns whatever was read before the failure. An
     * unknown id throws from openRawResource itself.
     */
    public static String readFileFromRaw(Context context, int rawFileName) {
        InputStream inputStream = context.getResources().openRawResource(rawFileName);
        if (inputStream == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return stringBuilder.toString();
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so an
     * immediate read in the same process already sees the new value.
     */
    public static void setBooleanSharedPref(Context context, String sharedPrefKey, boolean value) {
        mSharedpreferences = context.getSharedPreferences(prefFile,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedpreferences.edit();
        editor.putBoolean(sharedPrefKey, value);
        editor.apply();
    }

    public static void setStringSharedPref(Context context, String sharedPrefKey, String value) {
        mSharedpreferences = context.getSharedPreferences(prefFile,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedpreferences.edit();
        editor.putString(sharedPrefKey, value);
        editor.apply();
    }

    /**
     * Returns null without showing anything when context is null. Otherwise the dialog is shown
     * and then made non-cancelable, so back presses and outside touches cannot dismiss it.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = null;
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    /**
     * Shows a long-duration toast; the call must run on a thread with a Looper, normally the main
     * thread.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
