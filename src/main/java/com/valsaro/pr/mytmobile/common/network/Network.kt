package com.valsaro.pr.mytmobile.common.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

import androidx.annotation.RequiresPermission
import androidx.annotation.VisibleForTesting

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.extensions.connectivityManager

object Network {

    /**
     * Determines if there is an active network connection.
     * @param context Caller's context.
     * @return `true` if device is connected to a network.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isOnline(context: Context): Boolean {
        return try {
            // Stays false when ACCESS_NETWORK_STATE is denied, so a missing permission reports
            // offline without throwing.
            var isOnline = false // Assume off-line

            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                val manager = context.connectivityManager
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                    // Requires the INTERNET capability only, not VALIDATED, so a network without
                    // working access can still count as online.
                    isOnline = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }

            TmoLog.d("Network available: %b", isOnline)
            isOnline
        } catch (e: SecurityException) {
            // Any thrown error reports online, so callers proceed with requests rather than
            // blocking on a failed check.
            TmoLog.e("Network:", e)
            // If permission is not present, assume we're on-line
            true
        } catch (e: Throwable) {
            // If for some reason there is an issue, assume we're on-line
            TmoLog.e("Network:", e)
            true
        }
    }

    @SuppressLint("MissingPermission")
    @VisibleForTesting
    fun getActiveNetworkCapabilities(context: Context): NetworkCapabilities? {
        // Null when the permission is missing, when there is no active network, or when a
        // SecurityException is thrown.
        return if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)  == PackageManager.PERMISSION_GRANTED) {
            try {
                val manager = context.connectivityManager
                return manager.getNetworkCapabilities(manager.activeNetwork)
            } catch (e: SecurityException) {
                null
            }
        } else null
    }

    /**
     * Returns whether the active network has the given capability, or [default] when its capabilities are unknown.
     *
     * @param context current Context.
     */
    fun hasCapability(context: Context, capability: Int, default: Boolean = true): Boolean {
        val caps = getActiveNetworkCapabilities(context)

        // Unknown capabilities yield default, which is true unless the caller passes otherwise.
        return caps?.hasCapability(capability) ?: default
    }

    fun isConnectedWifi(context: Context): Boolean {
        val caps = getActiveNetworkCapabilities(context)
        // Wi-Fi alone is not enough; the network must also be validated, and unknown capabilities
        // give false.
        return caps != null && caps.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * @return true if mobile data is enabled else return false
     */
    @RequiresPermission(value = Manifest.permission.ACCESS_NETWORK_STATE)
    fun isMobileDataEnabled(context: Context): Boolean {
        // Returns false without the permission, even when mobile data is actually on.
        return if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephony.isDataEnabled
        } else {
            false
        }
    }

}
