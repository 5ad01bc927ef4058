/*
 * Models a config payload decoded from JSON whose snake_case keys map onto camelCase properties.
 */
package com.valsaro.giffen.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Both keys are required, and the Adobe section stays as raw, untyped JSON.
 */
@Serializable
data class GiffenConfigResponse(
    @SerialName("prospect_unauth")
    val prospectUnauth: ProspectUnauth,
    @SerialName("fusion_adobe_config")
    val fusionAdobeConfig: JsonObject
)
