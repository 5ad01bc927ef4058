/*
 * Watches the device's default network and, whenever its capabilities change, pushes whether it
 * uses a cellular transport into the service factory. startNetworkCallback must run before any
 * updates arrive, and stopNetworkCallback ends them; both need network-state permission.
 */
package com.valsaro.foundation.network.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.RequiresPermission
import com.valsaro.foundation.network.ApiServiceFactory

class NetworkMonitor(
    private val context: Context,
    private val apiServiceFactory: ApiServiceFactory,
) {
    /**
     * Looked up from the context on every access rather than stored.
     */
    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The same callback object is registered and unregistered; unregistering needs that exact
     * instance.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            apiServiceFactory.updateNetworkTransport(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun startNetworkCallback() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun stopNetworkCallback() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
