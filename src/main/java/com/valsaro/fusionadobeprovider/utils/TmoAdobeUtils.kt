/*
 * Holds helpers that shape data for Adobe events: they build small field maps for IP address,
 * software info, user location and identifiers, rename their keys through getDataMapTranslation,
 * and can expand dotted keys into nested maps. Each share flag and null input leads to an empty
 * map rather than an error. The Firebase-derived suffix is cached in the shared
 * TmoAdobeSettingsExtended, so only the first getPrismSuffixId call waits on Firebase and later
 * calls answer at once. Visitor ID helpers map authentication states between the Adobe and
 * fusioncontract types.
 */
package com.valsaro.fusionadobeprovider.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.util.Log

import com.adobe.marketing.mobile.VisitorID
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import com.valsaro.fusioncontract.constants.VisitorId
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.protocols.IPrismIdCallback

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class TmoAdobeUtils(
    private val _androidContext: Context,
    private val _tmoLogUtils: TmoLogUtils,
    private val _tmoAdobeSettingsExtended: TmoAdobeSettingsExtended
) {

    companion object {
        /**
         * Runs when the Firebase installation ID request completes, and always calls
         * deliverPrismId afterwards; on failure the suffix stays as it was, so the callback may
         * get null.
         */
        private fun handleInstallationId(
            tmoAdobeUtils: TmoAdobeUtils,
            prismPrefixId: String?,
            callback: IPrismIdCallback?,
            task: Task<String>
        ) {
            if (task.isSuccessful && task.result != null) {
                // Example: "ab_cd_efghijk" loses its underscores to give "abcdefghijk", which the
                // next step cuts to "abcdefgh"; IDs of 8 characters or fewer are kept whole.
                var firebaseId = task.result!!.replace("_", "")
                if (firebaseId.length > 8) {
                    // Do a trimmed string with the first 8 characters only
                    firebaseId = firebaseId.substring(0, 8)
                }

                // Caching here is what lets getPrismSuffixId skip Firebase on later calls.
                tmoAdobeUtils._tmoAdobeSettingsExtended.prismSuffixId = firebaseId
            } else {
                Log.e("Fusion", "Unable to get Firebase Installation ID")
            }

            tmoAdobeUtils.deliverPrismId(prismPrefixId, callback)
        }
    }

    /**
     * API 33 and above need the PackageInfoFlags overload; flags of 0 ask for no extra data. An
     * unknown package throws, which getSoftwareInfoMap catches.
     */
    private fun getPackageInfo2(context: Context): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    }

    /**
     * Example: {"a.b": 1, "a.c": 2, "d": 3} becomes {a: {b: 1, c: 2}, d: 3}. Entries are processed
     * in map order, so a later leaf with the same full key overwrites an earlier value.
     */
    fun convertDotNotationToMap(dataMap: Map<String, Any>): MutableMap<String, Any> {
        val result = mutableMapOf<String, Any>()
        dataMap.forEach { (statKey, statValue) ->
            val statKeyParts = statKey.split(".")
            var currentMap = result
            statKeyParts.forEachIndexed { index, key ->
                if (index == statKeyParts.size - 1) {
                    currentMap[key] = statValue
                } else {
                    if (currentMap[key] == null) {
                        currentMap[key] = mutableMapOf<String, Any>()
                    }
                    // If a prefix already holds a non-map value, such as "a" before "a.b", this
                    // cast throws ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    currentMap = currentMap[key] as MutableMap<String, Any>
                }
            }
        }

        return result
    }

    private fun deliverPrismId(prismPrefixId: String?, callback: IPrismIdCallback?) {
        // An empty string stands in for a null prefix, so a missing prefix yields the bare suffix;
        // without a cached suffix, the callback gets null.
        val prismId = if (_tmoAdobeSettingsExtended.prismSuffixId != null)
            "${prismPrefixId ?: ""}${_tmoAdobeSettingsExtended.prismSuffixId}"
        else
            null

        callback?.fetchPrismId(prismId)
    }

    /**
     * dataMap maps source keys to output names. Example: eventMap {"client_name": "app"} with
     * dataMap {"client_name": "name"} gives {"name": "app"}. Source keys missing from dataMap are
     * dropped, and if two source keys share an output name, the later one wins.
     */
    fun getDataMapTranslation(
            eventMap: Map<String, String>,
            dataMap: Map<String, Any>
    ): MutableMap<String, String> {

        val resDataMap = mutableMapOf<String, String>()

        dataMap.forEach { (eventKey, eventValue) ->
            if (eventMap.containsKey(eventKey)) {
                resDataMap[eventValue.toString()] = eventMap[eventKey]!!
            }
        }

        return resDataMap
    }

    fun getIpAddressMap(
        dataMap: Map<String, Any>,
        shareIpAddress: Boolean,
        ipAddress: String?
    ): MutableMap<String, String> {
        val resDataMap = mutableMapOf<String, String>()

        // Nothing is emitted unless sharing is on, an address is given, and dataMap names an
        // output key for "event_device_data.ipv4".
        if (shareIpAddress && ipAddress != null) {
            val ipAddressDataMap = mutableMapOf<String, String>()

            ipAddressDataMap["event_device_data.ipv4"] = ipAddress
            val translatedMap = getDataMapTranslation(ipAddressDataMap, dataMap)

            resDataMap.putAll(translatedMap)
        }

        return resDataMap
    }

    fun getMapFromJsonObject(jsonObject: JsonObject): MutableMap<String, String> {
        val result = mutableMapOf<String, String>()

        // Safely convert JsonObject to Map
        try {
            // A non-primitive value, such as a nested object or array, makes jsonPrimitive throw;
            // entries read before that stay in the result, so it can be partial.
            jsonObject.forEach {
                result.put(key = it.key, value = it.value.jsonPrimitive.content)
            }
        } catch (e: Exception) {
            val message = "An exception occurred while converting a jsonObject to a map. The exception that occurred was: %s"
            val formattedMessage =  String.format(
                message,
                e.toString()
            )
            _tmoLogUtils.logError(formattedMessage)
        }

        return result
    }

    /**
     * The callback fires at once when a suffix is cached and otherwise after the Firebase task
     * completes; calls made before the first fetch finishes each start their own fetch.
     */
    fun getPrismSuffixId(prismPrefixId: String? = null, callback: IPrismIdCallback?) {
        if(_tmoAdobeSettingsExtended.prismSuffixId == null) {
            FirebaseInstallations.getInstance().id.addOnCompleteListener {
                task -> handleInstallationId(this, prismPrefixId, callback, task)
            }
        } else {
            deliverPrismId(prismPrefixId, callback)
        }
    }

    fun getSoftwareInfoMap(
        dataMap: Map<String, Any>,
        shareSoftwareInfo: Boolean
    ): MutableMap<String, String> {
        val resDataMap = mutableMapOf<String, String>()

        if (shareSoftwareInfo) {
            val softwareInfoDataMap = mutableMapOf<String, String>()

            try {
                // Package info is fetched once for each field; a failure in either one sends both
                // fields to the fallback values below.
                softwareInfoDataMap["client_name"] = getPackageInfo2(_androidContext).packageName
                softwareInfoDataMap["client_version"] = getPackageInfo2(_androidContext).versionName
            } catch (e: Exception) {
                softwareInfoDataMap["client_name"] = "mock-package-name"
                softwareInfoDataMap["client_version"] = "mock-version-name"
                _tmoLogUtils.logError("An exception occurred while retrieving the software info. The exception that occurred was : " +
                        "${e.message}")
            }

            // Only fields that dataMap names come out, so an empty dataMap gives an empty result
            // even when sharing is on.
            val translatedMap = getDataMapTranslation(softwareInfoDataMap, dataMap)

            resDataMap.putAll(translatedMap)
        }

        return resDataMap
    }

    /**
     * Only non-null settings are added, under fixed dotted keys that do not go through dataMap
     * translation.
     */
    fun getTmoIdentifiers(): MutableMap<String, String> {
        val resDataMap = mutableMapOf<String, String>()

        _tmoAdobeSettingsExtended.tmoIdValue?.let { resDataMap["event_device_data.tmoid"] = it }
        _tmoAdobeSettingsExtended.tmoAccessTokenValue?.let { resDataMap["event_device_data.accessToken"] = it }
        _tmoAdobeSettingsExtended.adobeExperienceCloudId?.let { resDataMap["event_device_data.event_data.experience_cloud_id"] = it }
        _tmoAdobeSettingsExtended.adobeTargetSessionId?.let { resDataMap["event_device_data.event_data.target_session_id"] = it }

        return resDataMap
    }

    fun getUserLocationMap(
        dataMap: Map<String, Any>,
        shareUserLocation: Boolean,
        location: Location?
    ): MutableMap<String, String> {
        val resDataMap = mutableMapOf<String, String>()

        if (shareUserLocation && location != null) {
            val userLocationDataMap = mutableMapOf<String, String>()

            // Coordinates use Double.toString, so a latitude of 47.6 becomes "47.6".
            userLocationDataMap["user_location.location_lat"] = location.latitude.toString()
            userLocationDataMap["user_location.location_long"] = location.longitude.toString()

            val translatedMap = getDataMapTranslation(userLocationDataMap, dataMap)

            resDataMap.putAll(translatedMap)
        }

        return resDataMap
    }

    fun getVisitorIdEnumConvertedFromAdobe(visitorIdAuthenticationStateEnum: VisitorID): VisitorId {
        // Every state other than AUTHENTICATED and UNKNOWN, including null, falls to LOGGED_OUT.
        val converted = when (visitorIdAuthenticationStateEnum.authenticationState) {
            VisitorID.AuthenticationState.AUTHENTICATED -> VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED
            VisitorID.AuthenticationState.UNKNOWN -> VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN
            else -> VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT
        }

        // The id, origin and type are copied unchanged; only the authentication state is
        // converted.
        val visitorIdNew = VisitorId()
        visitorIdNew.authenticationState = converted
        visitorIdNew.id = visitorIdAuthenticationStateEnum.id
        visitorIdNew.idOrigin = visitorIdAuthenticationStateEnum.idOrigin
        visitorIdNew.idType = visitorIdAuthenticationStateEnum.idType

        return visitorIdNew
    }

    fun getVisitorIdEnumConvertedToAdobe(visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum): VisitorID.AuthenticationState
    {
        // The when has no else branch, so adding a constant to the enum stops compilation until it
        // is mapped here.
        return when (visitorIdAuthenticationStateEnum) {
            VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED -> VisitorID.AuthenticationState.AUTHENTICATED
            VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN -> VisitorID.AuthenticationState.UNKNOWN
            VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT -> VisitorID.AuthenticationState.LOGGED_OUT
        }
    }

}
