package com.valsaro.coredata.heimdall.dto

import kotlinx.serialization.Serializable

/**
 * Defines a flag for a feature.
 * @param action An action to perform for this flag.
 * @param flag The label for this flag.
 * @param url The desired URL when performing a browser action or opening a webview.
 * @param outage Specify details about the outage constraints.
 */
@Serializable
data class FeatureFlagDTO(
    val action: Action? = null,
    val flag: String? = null,
    val url: String? = null,
    val outage: FeatureOutageDTO? = null,
) {

    /**
     * With kotlinx.serialization, a JSON action string must match a constant name exactly, or
     * decoding fails.
     */
    @Serializable
    enum class Action {
        ON,
        OFF,
        /**
         * OUTAGE goes with the outage details.
         */
        OUTAGE,
        /**
         * WEBVIEW and BROWSER use url.
         */
        WEBVIEW,
        BROWSER
    }
}
