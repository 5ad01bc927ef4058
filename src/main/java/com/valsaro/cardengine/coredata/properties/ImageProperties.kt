/*
 * Serializable image setting read from the is_expandable_image key, which becomes false when that
 * key is missing.
 */
package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ImageProperties(
    @SerialName("is_expandable_image")
    val isExpandableImage: Boolean = false
)
