package com.valsaro.commonssdk.ntp

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import java.net.InetAddress
import kotlinx.serialization.Serializable

/** The device's network state, read through the SDK's context. */
@Keep
object NetworkUtils {

    /** The kind of network the device is on, as the SDK reports it to its servers. */
    @Keep
    @Serializable
    enum class NetworkType(val networkType: String) {
        WIFI("wifi"),
        MOBILE("mobile"),
        NONE("none")
    }

    private val connectivityManager: ConnectivityManager
        get() = AsdkContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun capabilities(): NetworkCapabilities? =
        connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isWifi(): Boolean = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    @JvmStatic
    fun isMobileNetwork(): Boolean = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    @JvmStatic
    fun getNetworkType(): NetworkType = when {
        isWifi() -> NetworkType.WIFI
        isMobileNetwork() -> NetworkType.MOBILE
        else -> NetworkType.NONE
    }

    @JvmStatic
    fun getRemReportNetworkType(): String = getNetworkType().networkType

    /** True for an app installed on the system image. */
    @JvmStatic
    fun isSystemApplication(): Boolean =
        AsdkContextProvider.getContext().applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0

    @JvmStatic
    fun registerNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
    }

    @JvmStatic
    fun unregisterNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    /** The DNS servers of the active network and what the local resolver holds, for error reports. */
    @JvmStatic
    fun dumpDNSTableToString(): String {
        val servers = connectivityManager.activeNetwork
            ?.let { connectivityManager.getLinkProperties(it)?.dnsServers }
            ?.joinToString { it.hostAddress ?: "" } ?: ""
        val localHost = try { InetAddress.getLocalHost().hostAddress } catch (e: Exception) { "" }
        return "dnsServers=[$servers] localHost=$localHost"
    }
}
