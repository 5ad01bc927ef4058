/*
 * Reports whether the device has a usable active network through a process-wide singleton around
 * ConnectivityManager. On Android M and later, the active network counts only when its
 * capabilities include Wi-Fi, cellular, VPN or Ethernet transport. Older versions fall back to the
 * NetworkInfo connected flag. getInstance returns the cached instance when there is one and
 * otherwise builds one from the given context.
 */
package com.valsaro.networkhandler.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkUtils private constructor(context: Context) {

    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // check network availability
    // returns boolean indicating the availability of the network
    val isNetworkAvailable: Boolean
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }

    companion object {

        // static network utils instance
        private var instance: NetworkUtils? = null

        fun getInstance(context: Context): NetworkUtils {
            instance?.let { return it }

            synchronized(this) {
                // The context is used only to look up ConnectivityManager and is not kept.
                val utils = NetworkUtils(context)
                instance = utils
                return utils
            }
        }
    }
}
