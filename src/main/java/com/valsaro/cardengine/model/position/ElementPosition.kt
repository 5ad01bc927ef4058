/*
 * Holds one element's layout description as parsed from JSON: view type, positions, scale type,
 * size, spacing, orientation and an optional animation package.
 */
package com.valsaro.cardengine.model.position

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

/**
 * Keep preserves field names for reflection, and SerializedName maps the snake_case JSON keys onto
 * these properties.
 */
@Keep
data class ElementPosition (
    @SerializedName("view_type") var viewType : String? = null,
    var position: List<Map<String, Any>>? = null,
    @SerializedName("scale_type") var scaleType : String? = null,
    var size : Size? = null,
    var margins : Margin =  Margin(),
    var padding : Padding = Padding(),
    @SerializedName("lottie_package") var lottiePackage : LottiePackage? = null,
    @SerializedName("orientation") var orientation : String = "vertical"
) : CardEngineModel()
