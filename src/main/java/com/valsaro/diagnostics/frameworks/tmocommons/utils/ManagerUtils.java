/*
 * Fetches the Wi-Fi system service from the application context, not from the context that was
 * passed in.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

public final class ManagerUtils {

    public static WifiManager getWiFiManager(@NonNull final Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

}
