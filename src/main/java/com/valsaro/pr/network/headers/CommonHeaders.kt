/*
 * Holds optional client, device and tracing values and turns them into an OkHttp Headers set when
 * the instance is called like a function. Each non-null field becomes one header and null fields
 * are left out. The language value is chosen from the default Locale at each call and written
 * under two header keys.
 */
package com.valsaro.pr.network.headers

import java.util.Locale
import kotlinx.serialization.Serializable
import okhttp3.Headers

@Serializable
data class CommonHeaders(
    val englishLocaleString: String? = null,
    val spanishLocaleString: String? = null,
    val clientName: String? = null,
    val clientVersion: String? = null,
    val oem: String? = null,
    val model: String? = null,
    val oemId: String? = null,
    val deviceOS: String? = null,
    val deviceOSVersion: String? = null,
    val activityId: String? = null,
    val sessionId: String? = null,
    val interactionId: String? = null,
) {

    /**
     * The suppression lets this code call Headers.Companion.of with a map, which the library marks
     * deprecated at error level.
     */
    @Suppress("DEPRECATION_ERROR")
    operator fun invoke() = Headers.Companion.of(
        buildMap {
            // Picks the Spanish locale string on Spanish devices, the English one otherwise
            val acceptLanguage = if (spanishLocaleString.isNullOrEmpty() && englishLocaleString.isNullOrEmpty()) {
                // With both locale strings null or empty, neither language header is sent.
                null
            } else {
                // Lowercasing with Locale.US keeps the comparison independent of the device's own
                // casing rules.
                val osLanguage = Locale.getDefault().language.lowercase(Locale.US)
                if (osLanguage.equals(LANG_CODE_SPANISH, true)) {
                    // Example: device language "es", Spanish string null, English string "en-gb"
                    // gives "es-mx".
                    spanishLocaleString ?: DEFAULT_LOCALE_ES
                } else {
                    englishLocaleString ?: DEFAULT_LOCALE_EN
                }
            }
            // The same chosen value is also written under the OS language key further down.
            acceptLanguage?.let { put(Header.ACCEPT_LANGUAGE.key, it) }
            clientName?.let { put(Header.CLIENT_NAME.key, it) }
            clientVersion?.let { put(Header.CLIENT_VERSION.key, it) }
            oem?.let { put(Header.OEM.key, it) }
            model?.let { put(Header.MODEL.key, it) }
            oemId?.let { put(Header.ID.key, it) }
            deviceOS?.let { put(Header.OS.key, it) }
            acceptLanguage?.let { put(Header.LANGUAGE.key, it) }
            deviceOSVersion?.let { put(Header.VERSION.key, it) }
            activityId?.let { put(Header.ACTIVITY_ID.key, it) }
            sessionId?.let { put(Header.SESSION_ID.key, it) }
            interactionId?.let { put(Header.INTERACTION_ID.key, it) }
        },
    )

    companion object {
        // Only the language part of the default locale is compared, so any Spanish region matches.
        const val LANG_CODE_SPANISH = "es"
        // The defaults apply only when the chosen locale string is null and the other one is
        // non-empty.
        const val DEFAULT_LOCALE_EN = "en-us"
        const val DEFAULT_LOCALE_ES = "es-mx"

        // Each entry pairs a name with the exact header name sent; invoke reads key for the twelve
        // it writes.
        enum class Header(val key: String) {
            ACCEPT_LANGUAGE("Accept-Language"),
            CLIENT_NAME("x-tmo-client-name"),
            CLIENT_VERSION("x-tmo-client-version"),
            OEM("x-tmo-oem"),
            MODEL("x-tmo-model"),
            ID("x-tmo-oem-id"),
            OS("x-tmo-device-os"),
            VERSION("x-tmo-device-os-version"),
            LANGUAGE("x-tmo-os-language"),
            ACTIVITY_ID("activity-id"),
            SESSION_ID("session-id"),
            INTERACTION_ID("interaction-id"),
            TIMESTAMP("timestamp"),
            CHANNEL_ID("channel-id"),
            ORIGIN_APPLICATION_ID("origin-application-id"),
            APPLICATION_ID("application-id"),
            X_DAT("X-Dat"),
            AUTHORIZATION("Authorization"),
            X_AUTH_ORIGINATOR("x-auth-originator"),
            X_AUTHORIZATION("X-Authorization"),
        }
    }
}
