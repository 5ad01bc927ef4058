/*
 * Static helpers for an Android client: they read device and SIM identifiers through
 * TelephonyManager and Settings, build an EAP-AKA identity from the IMSI with EapAkaUtil, and
 * supply random ids, a process-wide counter, package-name lookups, JSON-to-map parsing and
 * stack-trace text. Each telephony read first checks READ_PHONE_STATE for the app's own package
 * and keeps its default value when that permission is missing. The only shared state is the atomic
 * id counter, so the methods can be called in any order.
 */
package com.valsaro.datsdk.helperlib.sit;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaUtil;
import com.valsaro.datsdk.utils.DatUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class Utils {
    /**
     * Backs getNewInternalUId; it starts at 0, so the first id handed out is 1.
     */
    public static AtomicInteger internalUidCounter = new AtomicInteger();

    public static HashMap<String, String> convertJsonStringToHashMap(String jsonString) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<String, String>();
        // Gson receives the runtime class of the empty map, so it builds a new HashMap that
        // replaces the one created above.
        Type type = map.getClass();
        map = gson.fromJson(jsonString, type);
        return map;
    }

    public static String generateNewRandomId() {
        SecureRandom random = new SecureRandom();
        // A uniform value in [0, 2^256) written in base 32 (digits 0-9 and a-v) is at most 52
        // characters long, and shorter when its leading digits are zero.
        return new BigInteger(256, random).toString(32);
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns "" when the permission is missing, the platform refuses the read, or the platform
     * returns null, never null.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int result = context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE,
                context.getPackageName());

        if (result == PackageManager.PERMISSION_GRANTED) {
            try {
                // getImei exists only from API 26; older releases read the id through the
                // deprecated getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = manager.getImei();
                } else {
                    //noinspection deprecation
                    deviceId = manager.getDeviceId();
                }
            } catch (SecurityException e) {
                Timber.d(e, "Device id not readable");
            }
        }
        // The platform may report null when no id is available, so null is turned into "".
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    public static String getDeviceIdEncrypted(Context context) {
        String imsi = "";
        String imei = "";
        String androidID = "";


        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED) {
            // IMSI and IMEI are read only when DatUtils.isBelowQOrAppPreInstalled returns true;
            // otherwise they stay "" and get the placeholders below.
            if (DatUtils.isBelowQOrAppPreInstalled(context)) {
                imsi = manager.getSubscriberId();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = manager.getImei();
                } else {
                    imei = manager.getDeviceId();
                }
            }
        }
        androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);


        // Missing or empty values get fixed placeholders, so the hashing and concatenation below
        // never see null.
        if (imei == null || imei.isEmpty()) {
            imei = "imei_String";
        }
        if (imsi == null || imsi.isEmpty()) {
            imsi = "imsi_String";
        }
        if (androidID == null || androidID.isEmpty()) {
            androidID = "androidID_String";
        }
        Timber.d("IMSI: %s IMEI: %s AndroidID: %s ", imsi, imei, androidID);

        String s = "";
        s += imei.hashCode();
        s += imsi.hashCode();
        s += androidID.hashCode();
        // Example: hash codes -123456789, 987654321 and 42 join to "-12345678998765432142" (21
        // characters), which becomes "-1234567-899876-0": the first 8 characters, a dash, the next
        // 6, then "-0". A negative hash puts a minus sign first.
        if (s.length() >= 14)
            s = s.substring(0, 8) + "-" + s.substring(8, 14) + "-0";
        else {
            // When the three hash strings are shorter than 14 characters in total, the raw
            // identifiers are joined instead and cut the same way.
            s = "" + imei + imsi + androidID;
            s = s.substring(0, 8) + "-" + s.substring(8, 14) + "-0";
        }

        Timber.d("Computed dashed device ID: " + s);
        s = "urn:gsma:imei:" + s;
        Timber.d("device id = \"" + s + "\"");

        // Base64.DEFAULT appends a line terminator, and trim strips it so the result is one line.
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT).trim();
    }

    @Deprecated
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public static String getImsiEap(Context context) {
        String imsi = getSubscriberId(context);
        String imsiEap = "0" + imsi + "@" + EapAkaUtil.getNaiRealm(imsi);
        Timber.d("imsiEap: " + imsiEap);
        return imsiEap;
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getImsiEap(String imsi) {
        String imsiEap = "0" + imsi + "@" + EapAkaUtil.getNaiRealm(imsi);
        Timber.d("imsiEap: " + imsiEap);
        return imsiEap;
    }

    public static String getLine1Number(Context context) {
        String phoneNumber = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED) {
            phoneNumber = manager.getLine1Number();
            Timber.d("Line1Number: " + phoneNumber);
        }
        return phoneNumber;
    }

    public static int getNewInternalUId() {
        // The atomic increment gives concurrent callers distinct values; past Integer.MAX_VALUE it
        // wraps to Integer.MIN_VALUE.
        return internalUidCounter.incrementAndGet();
    }

    public static String getPackageName(Context context) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageName = pm.getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            Timber.d(e, "Exception: ");
        }

        Timber.d("packageName: " + packageName);
        return packageName;
    }

    public static String getPackageNameFromRemote(Context context) {

        PackageManager pm = context.getPackageManager();
        // Binder.getCallingUid is the uid of the process whose IPC call is being handled, or this
        // process's own uid outside a binder call, so this names the caller only inside a binder
        // method.
        String packageName = pm.getNameForUid(Binder.getCallingUid());
        Timber.d("packageName: " + packageName);
        return packageName;
    }

    public static String getSubscriberId(Context context) {
        // Returns "" without the permission or where the platform refuses the read. Otherwise
        // the platform value is returned as is and may be null.
        String subscriberId = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED) {
            try {
                subscriberId = manager.getSubscriberId();
                Timber.d("IMSI: " + manager.getSubscriberId());
            } catch (SecurityException e) {
                Timber.d(e, "Subscriber id not readable");
            }
        }
        return subscriberId;
    }

    public static String stackTraceToString(Exception exception) {
        StringWriter sw = new StringWriter();
        // Captures the same text printStackTrace prints, including causes, in a string buffer
        // instead of on stderr.
        exception.printStackTrace(new PrintWriter(sw, true));
        return sw.getBuffer().toString();
    }
}
