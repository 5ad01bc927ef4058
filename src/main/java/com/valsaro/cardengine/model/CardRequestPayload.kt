/*
 * Holds page-level display settings decoded by Gson, with every field nullable and isVolatile
 * defaulting to false.
 */
package com.valsaro.cardengine.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardRequestPayload(
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("card_spacing")
    var cardSpacing: Int? = null,
    @SerializedName("is_volatile")
    var isVolatile: Boolean? = false
) : CardEngineModel()
