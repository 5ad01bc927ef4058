/*
 * Builds a DAT SDK agent from the debug-settings environment, the client id and the activation
 * UUID, then uses it to fetch the current DAT, or reads an IMSI out of a DAT string it is given.
 * get() builds a new agent on every call through buildDatAgent(), and both return null instead of
 * throwing when the SDK raises ASDKException. deviceImsiFromDat needs no agent and only parses the
 * token's claims with the shared Gson instance.
 */
package com.valsaro.pr.mytmobile.dat

import com.valsaro.datsdk.DatSdkAgent
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.androidcommon.jwt.decoder.JWT
import com.valsaro.pr.androidcommon.jwt.decoder.JwtDevice
import com.valsaro.pr.androidcommon.jwt.decoder.JwtNetwork
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.sharedpreferences.DebugSettingsPreferences

/**
 * Get the current DAT from the system.
 */
object CurrentDat {
    @JvmStatic
    fun buildDatAgent(): DatSdkAgent? {
        return try {
            // The environment enum is passed to the SDK by its name string.
            val asdkEnv = DebugSettingsPreferences().asdkEnvironment
            val activationId = ActivationId.getInstance().activationUuid.toString()
            DatSdkAgentImpl.getInstance(TMobileApplication.tmoapp, asdkEnv.name, TmoIdConfig.getClientIdForTID(), activationId)
        } catch (e: ASDKException) {
            // The failure is logged and turned into null, so every caller must handle a missing
            // agent.
            TmoLog.e(e)
            null
        }
    }

    /**
     * Extracts the IMSI from the DAT, looking in the network section first
     * and falling back to the device section.
     */
    @JvmStatic
    fun deviceImsiFromDat(dat: String?): String? {
        try {
            if (Verify.isEmpty(dat)) return null

            // The non-null assertion relies on the isEmpty check above; a malformed token throws
            // into the catch below and yields null.
            val t = JWT(dat!!)
            val g = AppInstances.sharedGsonInstance

            // check network section
            val networkSection = t.getJwtObject("network")?.asJsonObject()?.toString()
            // A non-empty network IMSI wins; an empty one falls through to the device section
            // instead of being returned.
            if (!Strings.isNullOrEmpty(networkSection)) {
                val networkJwt = g.fromJson(networkSection, JwtNetwork::class.java)
                if (networkJwt != null && !Verify.isEmpty(networkJwt.imsi)) {
                    return networkJwt.imsi
                }
            }

            // check device section
            val deviceSection = t.getJwtObject("device")?.asJsonObject()?.toString()
            if (!Strings.isNullOrEmpty(deviceSection)) {
                val deviceJwt = g.fromJson(deviceSection, JwtDevice::class.java)
                // The device section is the last source, so its imsi is returned unchecked and may
                // be null or empty.
                return deviceJwt?.imsi
            }

            return null
        } catch (e: Exception) {
            // Any exception, including bad JSON in a section, is only warned about and gives null.
            TmoLog.w("No IMSI in DAT: $e")
            return null
        }
    }

    /**
     * Call appropriate datsdk library and retrieve the User DAT,
     * trying DAT types 2, 1 and 3 in that order and returning the first non-expired one
     */
    @JvmStatic
    fun get(): String? {
        try {
            val datSdk = buildDatAgent() ?: return null  // Check for null access

            var dat: String?

            dat = datSdk.getCurrentDat(2)
            // Example: if type 2 is empty or expired but type 1 is present and unexpired, type 1
            // is returned and type 3 is never fetched.
            if (!Verify.isEmpty(dat) && !DatUtils.isExpired(dat, TMobileApplication.tmoapp)) return dat

            dat = datSdk.getCurrentDat(1)
            if (!Verify.isEmpty(dat) && !DatUtils.isExpired(dat, TMobileApplication.tmoapp)) return dat

            dat = datSdk.getCurrentDat(3)
            if (!Verify.isEmpty(dat) && !DatUtils.isExpired(dat, TMobileApplication.tmoapp)) return dat
        } catch (e: ASDKException) {
            // Only ASDKException is caught here; other exceptions from the SDK or DatUtils reach
            // the caller.
            TmoLog.e(e)
        }

        // Reached when all three types are empty or expired, or when the SDK threw.
        return null
    }
}
