/*
 * Serializable feature flag record; every field has a default, so decoding tolerates missing
 * fields, with action falling back to OFF.
 */
package com.valsaro.coredata.heimdall.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(
    val action: Action = Action.OFF,
    val flag: String = "",
    val url: String = "",
    val outage: FeatureOutage? = null
) {
    @Serializable
    enum class Action {
        ON, OFF, OUTAGE, WEBVIEW, BROWSER
    }
}
