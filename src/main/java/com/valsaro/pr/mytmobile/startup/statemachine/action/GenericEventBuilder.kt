/*
 * Builds an analytics payload for a startup error, sends it, and returns it. sendAnalytics puts
 * the error key into an ordered map and, only when error data is given, adds its message and
 * status plus five network capability flags. It then passes the same map to
 * Analytics.genericEvent.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.content.Context
import android.net.NetworkCapabilities

import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.startup.statemachine.BusEventsStartup

import java.util.LinkedHashMap
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object GenericEventBuilder: KoinComponent {
    /**
     * Resolves the Context from Koin on each call and turns the Boolean into "TRUE" or "FALSE";
     * Locale.ROOT keeps that text the same in any device locale.
     */
    private fun hasNetworkCapability(capability: Int): String {
        val context: Context by inject()
        return Network.hasCapability(context, capability).toString().uppercase(Locale.ROOT)
    }


    fun sendAnalytics(
        genericEvent: GenericEvent,
        errorData: BusEventsStartup.ErrorData?,
        errorKey: String
    ): Map<String, String> {
        // LinkedHashMap keeps insertion order, so "error" stays the first entry.
        return LinkedHashMap<String, String>().also { eventData ->
            eventData["error"] = errorKey
            // With null error data the map holds only "error", and no network capability is
            // queried.
            errorData?.apply {
                message?.let { eventData["message"] = it }
                status?.let { eventData["code"] = it }

                // grab connection information to debug a possible network related issue
                eventData["is_not_vpn"] = hasNetworkCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                eventData["is_not_restricted"] = hasNetworkCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                eventData["is_not_roaming"] = hasNetworkCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                eventData["is_not_congested"] = hasNetworkCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)
                eventData["is_not_suspended"] = hasNetworkCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
            }

        }.also {
            // The map sent here is also the return value.
            Analytics.genericEvent(genericEvent, it)
        }
    }
}
