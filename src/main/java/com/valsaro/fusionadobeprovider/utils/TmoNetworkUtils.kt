package com.valsaro.fusionadobeprovider.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's network address and last known location, for the analytics data layer.
 */
class TmoNetworkUtils(private val logUtils: TmoLogUtils = TmoLogUtils()) {

    /** The first IPv4 address of an interface that is up and not loopback, or null. */
    fun getDeviceIpAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress
    } catch (e: Exception) {
        logUtils.e(e.localizedMessage)
        null
    }

    /** The newest last known location of any provider, or null without location permission. */
    fun getDeviceLocation(context: Context): Location? {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            logUtils.e(e.localizedMessage)
            null
        }
    }
}
