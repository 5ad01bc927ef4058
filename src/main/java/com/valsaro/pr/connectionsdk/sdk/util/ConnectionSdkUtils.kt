/*
 * Bundles stateless helpers: reading the device's first non-loopback IP address of a chosen
 * family, pulling the usn from the payload of a dot-separated token, and parsing a byte array into
 * a Gson JSON tree. The constants give the family names getIpv4AndIpv6 accepts and a header name
 * with a bearer format string.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import android.annotation.SuppressLint
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valsaro.pr.eventcollector.utils.CsdkLog
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.util.Enumeration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object ConnectionSdkUtils {
    const val IPV4 = "Ipv4"
    const val IPV6 = "Ipv6"
    const val X_AUTHORIZATION = "X-Authorization"
    const val BEARER_PRE = "Bearer %s"

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun getIpv4AndIpv6(ipAddress:String): String? {
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    // We are only interested in non-loopback addresses and IPv4 addresses or IPv6 addresses
                    if (!address.isLoopbackAddress && address is Inet4Address && ipAddress.equals(IPV4)) {
                        return address.hostAddress
                    }
                    if (!address.isLoopbackAddress && address is Inet6Address && ipAddress.equals(IPV6)) {
                        return address.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
            CsdkLog.e("IP Address $ex")
        }
        return null
    }

    /**
     * Get the usn from the payload of the token, or null if it cannot be read.
     * @param token Token whose payload contains the usn.
     */
    @JvmStatic
    fun getUsnFromToken(token: String): String? {
        var usn: String ?= null
        try {
            // Splitting header and payload
            val chunks = token.split(".")
            val decodedBytes = Base64.decode(chunks[1], Base64.URL_SAFE)
            val payload = String(decodedBytes, StandardCharsets.UTF_8)
            // Only usn is read and other payload fields are ignored, but a payload without usn
            // fails to decode and yields null.
            val jsonFormatter = Json { ignoreUnknownKeys = true }
            usn = jsonFormatter.decodeFromString<USNHolder>(payload).usn
        } catch (e: Exception) { }
        return usn
    }

    @JvmStatic
    fun parseJsonFromByteArray(buf: ByteArray?): JsonElement? {
        val gson = Gson()
        return gson.fromJson(
                gson.newJsonReader(BufferedReader(InputStreamReader(ByteArrayInputStream(buf)))), JsonElement::class.java)
    }
}
