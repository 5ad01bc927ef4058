/*
 * Gets the Wi-Fi hotspot configuration by fetching the WifiManager through SystemService and
 * passing it to TmoCommonReflection. The object keeps no state, so calls need no particular order.
 */
package com.valsaro.pr.androidcommon.system

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.os.Build

import androidx.annotation.RequiresApi

import com.valsaro.pr.androidcommon.system.reflection.TmoCommonReflection

import kotlin.jvm.JvmStatic

object TmoWifiManager {

    @Deprecated("android.net.wifi.WifiConfiguration is deprecated")
    @JvmStatic
    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.M)
    fun getWifiApConfiguration(context: Context): WifiConfiguration? {
        val wifiManager = SystemService.getWiFiManager(context)
        // The result is passed back unchanged and may be null, as the return type allows.
        return TmoCommonReflection.getWifiApConfiguration(wifiManager)
    }
}
