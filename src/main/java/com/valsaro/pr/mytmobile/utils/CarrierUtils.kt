/*
 * Reports whether the device has an active T-Mobile or Sprint SIM and, separately, a Metro SIM, by
 * matching carrier names of active subscriptions against the constants in CarrierUtilsKt.
 */
package com.valsaro.pr.mytmobile.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.extensions.readPhoneStatePermissionGranted

object CarrierUtils {
    @SuppressLint("MissingPermission")
    fun hasActiveTmobileOrMetroSim(context: Context): Pair<Boolean, Boolean> {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

        TmoLog.d("MetaSDK hasCarrierPrivileges:${telephonyManager.hasCarrierPrivileges()}")

        // Subscriptions are read only with carrier privileges or phone-state permission; otherwise
        // both flags are false.
        if (telephonyManager.hasCarrierPrivileges() || context.readPhoneStatePermissionGranted) {
            try {
                val activeSubscriptionInfoList = subscriptionManager.activeSubscriptionInfoList
                activeSubscriptionInfoList?.let {
                    val hasTmobileSim = it.any { simCard ->
                        val carrierName = simCard?.carrierName?.toString()
                        TMOBILE.equals(carrierName, ignoreCase = true) || SPRINT.equals(carrierName, ignoreCase = true)
                    }
                    val hasMetroSim = it.any { simCard ->
                        val carrierName = simCard?.carrierName?.toString()
                        METRO.equals(carrierName, ignoreCase = true) || METROPCS.equals(carrierName, ignoreCase = true)
                    }
                    // Metro is reported only without a T-Mobile SIM, e.g. one Metro and one Sprint
                    // SIM yields (true, false).
                    return Pair(hasTmobileSim, hasMetroSim && !hasTmobileSim)
                }
            } catch (e: Exception) {
                TmoLog.i("No permission to read sim state: $e")
                // If reading subscriptions throws, the device is assumed to be T-Mobile.
                return Pair(true, false)
            }
        } else {
            return Pair(false, false)
        }
        // Reached when the subscription list is null.
        return Pair(false, false)
    }
}
