/*
 * Holds text and color styling read from snake_case serialized keys and passed between Android
 * components as a Parcelable; every field has a default, so missing keys still deserialize.
 */
package com.valsaro.cardengine.coredata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The gravity property is filled from the script_type key, and isAllCaps falls back to false
 * rather than null.
 */
@Keep
@Serializable
@Parcelize
data class Style(
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("color")
    val color: String? = null,
    @SerialName("font")
    val font: String? = null,
    @SerialName("font_weight")
    val fontWeight: String? = null,
    @SerialName("script_type")
    val gravity: String? = null,
    @SerialName("is_all_caps")
    val isAllCaps: Boolean = false,
    @SerialName("size")
    val size: Float? = null,
    @SerialName("text_alignment")
    val textAlignment: String? = null,
    @SerialName("text_color")
    val textColor: String? = null,
): Parcelable
