/*
 * Tracks default-network connectivity in a process-wide flag. startNetworkCallback registers one
 * callback object for the system default network; its onAvailable and onLost set
 * Variables.isNetworkConnected, whose observable delegate logs every assignment.
 * stopNetworkCallback unregisters that same instance, so calls should pair start then stop on one
 * monitor. The flag lives in a nested object, so it starts false and is shared by all monitor
 * instances.
 */
package com.valsaro.cardengine.page.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.annotation.RequiresPermission
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import kotlin.properties.Delegates

class CeNetworkMonitor(val context: Context) : CeKoinComponent {

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun startNetworkCallback() {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()

        // Android rejects registering a callback that is already registered, so start should not
        // run twice without a stop in between.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);

    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun stopNetworkCallback() {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    /**
     * Initialized at construction, before either method can run, and the same object is used for
     * register and unregister.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // network is available for use
        override fun onAvailable(network: Network) {
            CeSdkLog.d("Network connectivity true")
            Variables.isNetworkConnected = true
        }

        // lost network connection
        override fun onLost(network: Network) {
            CeSdkLog.d("Network connectivity false")
            // Any loss sets the flag to false, even if another network could still be in use.
            Variables.isNetworkConnected = false
        }

    }

    object Variables {
        /**
         * Fires on every set, including when the value does not change, so repeated events log
         * again.
         */
        private val networkConnectedDelegate = Delegates.observable(false) {
                property, oldValue, newValue ->

            CeSdkLog.d("Network connectivity $newValue")
        }

        var isNetworkConnected: Boolean by networkConnectedDelegate
    }
}
