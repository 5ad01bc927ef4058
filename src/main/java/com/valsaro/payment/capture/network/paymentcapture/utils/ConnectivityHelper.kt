/*
 * Reports whether any network known to the system advertises internet capability, and provides one
 * lazily created shared instance. ApiHelper calls isOnline before each request. The companion uses
 * double-checked locking on a volatile field, so concurrent callers get the same helper.
 */
package com.valsaro.payment.capture.network.paymentcapture.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.annotation.RequiresPermission

import com.valsaro.payment.capture.environment.PaymentSdkResource
import com.valsaro.payment.capture.utils.PSdkLog

class ConnectivityHelper constructor(val context: Context) : PaymentSdkResource {
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isOnline(): Boolean {
        var result = false

        // Stops at the first network with the internet capability. Null capabilities count as no
        // internet, and with no networks the result stays false.
        for (i in connectivityManager.allNetworks){
            if (connectivityManager.getNetworkCapabilities(i)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ==
                true
            ) {
                result = true
                break
            }
        }
        PSdkLog.d("Network available: %b".format(result))
        return result
    }

    override fun release() {

    }

    companion object {
        @Volatile
        private var cachedInstance: ConnectivityHelper? = null

        /**
         * Once an instance is cached, the context passed on later calls is ignored.
         */
        fun instance(context: Context): ConnectivityHelper =
            cachedInstance ?: synchronized(this) {
                cachedInstance ?: ConnectivityHelper(context).also {
                    cachedInstance = it
                }
            }
    }
}
