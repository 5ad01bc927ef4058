/*
 * Holds text and color styling that Gson fills from JSON. Only color has a non-null default, so an
 * absent key still leaves it a usable value.
 */
package com.valsaro.cardengine.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults; the JSON key script_type fills gravity.
 */
@Keep
data class Style(
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    var color: String = "#000000",
    var font: String? = null,
    @SerializedName("font_weight")
    var fontWeight: String? = null,
    @SerializedName("script_type")
    var gravity: String? = null,
    @SerializedName("is_all_caps")
    var isAllCaps: Boolean = false,
    var size: Float? = null,
    @SerializedName("text_alignment")
    var textAlignment: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null
) : CardEngineModel()
