/*
 * Produces a stable device identifier in three steps: a process-wide custom ID if one was set,
 * otherwise the value cached in the "AppSDKPreferences" store, otherwise a new one. A new ID
 * hashes ANDROID_ID joined with the app's facet ID, encodes it as unpadded URL-safe Base64 and
 * caches it, so later calls return the same string.
 */
package com.dorrotro.android.client.appsdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIDUtil {

    public final Context context;

    /**
     * Static, so one value applies to every instance, and it takes priority even over an ID
     * already cached in preferences.
     */
    public static String customDeviceId = null;

    public DeviceIDUtil(Context aContext) {
        context = aContext;
    }

    /**
     * setCustomDeviceID
     *
     * Set id of device to use custom id when contacting the server
     *
     * @param id - Id to use for device
     */
    public static void setCustomDeviceID(String id){
        customDeviceId = id;
    }

    public String getDeviceId() {
        if(customDeviceId != null) {
            return customDeviceId;
        }

        SharedPreferences sharedPrefs = context.getSharedPreferences("AppSDKPreferences", Context.MODE_PRIVATE);
        String deviceId = sharedPrefs.getString("DEVICE_ID", "");

        // The empty default means nothing is cached yet.
        if (!deviceId.isEmpty())
            return deviceId;

        String AndroidInternalID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Concatenates ANDROID_ID with the SHA256 facet ID that Utils computes for a null package
        // name.
        String s = new StringBuilder().append(AndroidInternalID).append(Utils.computeFacetID(context, null, Utils.Algorithm.SHA256)).toString();

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("Failed to calculate the Device ID", e);
        }
        byte[] digest = md.digest(s.getBytes(Charsets.utf8Charset));
        // URL_SAFE, NO_PADDING and NO_WRAP give a single line without '+', '/' or '='; a 32-byte
        // digest becomes 43 characters.
        deviceId = android.util.Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next call reads the cached ID.
        context.getSharedPreferences("AppSDKPreferences", Context.MODE_PRIVATE)
                .edit()
                .putString("DEVICE_ID", deviceId)
                .apply();
        return deviceId;
    }

}
