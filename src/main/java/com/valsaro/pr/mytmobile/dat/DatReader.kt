/*
 * Extracts subscriber identifiers from a DAT JWT payload. Every method treats a null token, or one
 * the decoder rejects with IllegalArgumentException, as having no data, and returns false or null
 * instead of throwing.
 */
package com.valsaro.pr.mytmobile.dat

import com.valsaro.pr.androidcommon.jwt.JwtDecoder

/**
 * Use this to check read data from DAT
 */
object DatReader {

    /**
     * A SIM counts as identified when the network claim carries a non-empty MSISDN or IMSI. Device
     * claims are not consulted here, unlike in imsi and msisdn.
     */
    fun isSIMIdentifiedFromDAT(dat: String?): Boolean {
        if (dat == null) {
            return false
        }
        val payload = try {
            JwtDecoder.fromEncodedString(dat).payload
        } catch (e: IllegalArgumentException) {
            return false
        }
        val network = payload.network ?: return false
        return ((network.msisdn?.isNotEmpty() == true) ||
            (network.imsi?.isNotEmpty() == true))
    }

    /**
     * Get IMSI from dat (first try network object then device object)
     */
    fun imsi(dat: String?): String? {
        if (dat == null) {
            return null
        }
        val payload = try {
            JwtDecoder.fromEncodedString(dat).payload
        } catch (e: IllegalArgumentException) {
            return null
        }
        val network = payload.network
        // An empty string is treated like null, so an empty network IMSI falls through to the
        // device claim. If both are empty or absent, the result is null.
        if (network?.imsi?.isNotEmpty() == true) {
            return network.imsi
        }
        val device = payload.device
        if (device?.imsi?.isNotEmpty() == true) {
            return device.imsi
        }
        return null
    }

    /**
     * Get MSISDN from dat (first try network object then device object)
     */
    @JvmStatic
    fun msisdn(dat: String?): String? {
        if (dat == null) {
            return null
        }
        val payload = try {
            JwtDecoder.fromEncodedString(dat).payload
        } catch (e: IllegalArgumentException) {
            return null
        }
        val network = payload.network
        // Same precedence as imsi: a non-empty network MSISDN wins, otherwise the device MSISDN,
        // otherwise null.
        if (network?.msisdn?.isNotEmpty() == true) {
            return network.msisdn
        }
        val device = payload.device
        if (device?.msisdn?.isNotEmpty() == true) {
            return device.msisdn
        }
        return null
    }

    /**
     * Get IMEI from dat device object
     */
    @JvmStatic
    fun deviceImei(dat: String?): String? {
        if (dat == null) {
            return null
        }
        val payload = try {
            JwtDecoder.fromEncodedString(dat).payload
        } catch (e: IllegalArgumentException) {
            return null
        }
        // Only the device claim is checked for IMEI; there is no network fallback.
        val device = payload.device
        if (device?.imei?.isNotEmpty() == true) {
            return device.imei
        }
        return null
    }

}
