/*
 * Pairs a typed ProspectUnauth section with fusionAdobeConfig kept as an untyped JsonObject.
 */
package com.valsaro.giffen.core.config.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class GiffenConfig(
    val prospectUnauth: ProspectUnauth,
    val fusionAdobeConfig: JsonObject,
)
