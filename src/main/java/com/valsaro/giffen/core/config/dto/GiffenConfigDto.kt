/*
 * Decodes top-level configuration JSON, typing prospect_unauth as a nested DTO but keeping
 * fusion_adobe_config as an untyped JsonObject.
 */
package com.valsaro.giffen.core.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Decoding fails if fusion_adobe_config is missing or null, since that property is non-nullable.
 */
@Serializable
data class GiffenConfigDto (
    @SerialName("prospect_unauth")
    val prospectUnauthDto: ProspectUnauthDto?,
    @SerialName("fusion_adobe_config")
    val fusionAdobeConfig: JsonObject
)
