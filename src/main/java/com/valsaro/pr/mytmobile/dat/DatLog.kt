/*
 * Writes log lines from a DAT JWT payload. Each method decodes the token again on its own, and the
 * device and network lines are skipped when that claim is absent.
 */
package com.valsaro.pr.mytmobile.dat

import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.androidcommon.log.TmoLog

object DatLog {
    fun expiry(datJwt: String) {
        JwtDecoder.fromEncodedString(datJwt).payload.run {
            TmoLog.d("<DAT> DAT issued: $iat expiry: $exp")
        }
    }

    fun jwtDevice(datJwt: String) {
        val device = JwtDecoder.fromEncodedString(datJwt).payload.device
        if (device != null) {
            TmoLog.i("<DAT> Device object in DAT: $device")
        }
    }

    fun jwtNetwork(datJwt: String) {
        val network = JwtDecoder.fromEncodedString(datJwt).payload.network
        if (network != null) {
            TmoLog.i("<DAT> Network object in DAT: $network")
        }
    }
}
