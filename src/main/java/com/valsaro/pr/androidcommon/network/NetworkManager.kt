package com.valsaro.pr.androidcommon.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkManager(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val availabilityState = MutableStateFlow(false)
    private val networkAvailable: StateFlow<Boolean> = availabilityState.asStateFlow()
    private val availableNetworks = mutableSetOf<Network>()
    /**
     * Built before init registers it, since property initializers run in declaration order.
     */
    private val networkCallback = createNetworkCallback()

    init {
        val networkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Capabilities can be null for a network already gone, which leaves the state
            // unchanged.
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (hasInternet == true) {
                synchronized(availableNetworks) {
                    availableNetworks.add(network)
                    updateNetworkAvailability(true)
                }
            }
        }

        // A lost network sets the state false only when no other network with internet is still
        // up.
        override fun onLost(network: Network) {
            synchronized(availableNetworks) {
                availableNetworks.remove(network)
                updateNetworkAvailability(availableNetworks.isNotEmpty())
            }
        }
    }

    val networkCapabilities: NetworkCapabilities?
        get() = try {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        } catch (e: Exception) {
            null
        }

    /**
     * Returns defaultValue, true unless given, when capabilities are unavailable.
     */
    fun hasCapability(capability: Int, defaultValue: Boolean = true): Boolean =
        networkCapabilities?.hasCapability(capability) ?: defaultValue

    val isNetworkAvailable: StateFlow<Boolean>
        get() = networkAvailable

    /**
     * Determine if there is a device-wide connection to a network.  This does not actually
     * guarantee that we will be able to reach out to network resources, but it's an indication of
     * whether we could at anyone's whim.
     *
     * @return Whether we have a connection to any network or not.
     */
    fun isOnline(): Boolean {
        // Reported as online when the capabilities cannot be read.
        var isOnline = true
        try {
            val networkCaps =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Needs both INTERNET and VALIDATED; no active network gives null capabilities and so
            // false.
            isOnline = networkCaps != null
                    && networkCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && networkCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (ignored: SecurityException) {
        }

        return isOnline
    }

    /**
     * Determine if there is a connection to a network over Wi-Fi.
     *
     * @return Whether there is a Wi-Fi connection or not.
     */
    val isWifiConnected: Boolean
        get() {
            var isWifiConnected = false

            val networkCaps = this.networkCapabilities
            if (networkCaps != null) {
                // A Wi-Fi link that has not passed validation counts as not connected.
                if (networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && networkCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    isWifiConnected = true
                }
            }

            return isWifiConnected
        }

    fun updateNetworkAvailability(newState: Boolean) {
        availabilityState.value = newState
    }
}
