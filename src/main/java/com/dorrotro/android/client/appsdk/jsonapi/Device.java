/*
 * Builds a JSON-ready snapshot of the device, filled in entirely by the constructor. Manufacturer
 * and model come URL-encoded as UTF-8 from Build, os joins type with the Android release, and id
 * comes from DeviceIDUtil.
 */
package com.dorrotro.android.client.appsdk.jsonapi;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.appsdk.common.DeviceIDUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Device {

    @Expose
    public String id;

    @Expose
    public String type = "android";

    @Expose
    public String os;

    @Expose
    public String model;

    @Expose
    public String manufacturer;

    @Expose
    public String info;

    public Device(Context aContext){
        try {
            manufacturer = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            info = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so these fallback strings are
            // only a guard.
            info = "Android_Device";
            manufacturer = "Unknown_Manufacturer";
        }

        try {
            model = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            model = info;
        }

        // On the first call on a device this may compute the ID and write it to shared
        // preferences.
        id = new DeviceIDUtil(aContext).getDeviceId();

        // For example "android 13" when the release string is "13".
        os = type + " " + Build.VERSION.RELEASE;
    }
}
