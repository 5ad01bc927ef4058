/*
 * Reports the current connection type from the transports of the active network, treating Ethernet
 * as WIFI. It returns NONE when there is no active network, its capabilities are unavailable, no
 * listed transport matches, or a lookup throws.
 */
package com.valsaro.logrecorder.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.valsaro.logrecorder.constants.NetworkType
import com.valsaro.logrecorder.utils.GenUtils

class NetworkService(private val context: Context) {
    fun getNetworkType(): NetworkType {
        var result = NetworkType.NONE
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.activeNetwork?.let {
                // Transports are checked in order, so a network with both WIFI and CELLULAR
                // reports WIFI.
                cm.getNetworkCapabilities(it)?.let { networkCapabilities ->
                    result = when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.WIFI
                        else -> result
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and NONE is returned.
            GenUtils.printLogE("getNetworkType error ${e.message}", e)
        }
        return result
    }
}
