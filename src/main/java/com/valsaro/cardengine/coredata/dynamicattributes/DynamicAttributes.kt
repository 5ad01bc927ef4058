/*
 * Models JSON holding an optional string map and an optional nested analytics object.
 */
package com.valsaro.cardengine.coredata.dynamicattributes

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode as null.
 */
@Serializable
@Keep
data class DynamicAttributes(
    @SerialName("pega_meta_data")
    val pegaMetaData: Map<String, String>? = null,
    @SerialName("pega_analytics")
    val pegaAnalytics: PegaAnalytics? = null,
)
