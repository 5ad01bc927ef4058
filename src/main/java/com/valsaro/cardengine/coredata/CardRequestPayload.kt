/*
 * Carries optional card display settings from snake_case JSON keys, parcelable between Android
 * components; missing fields stay null, except isVolatile, which defaults to false.
 */
package com.valsaro.cardengine.coredata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Keep
@Serializable
data class CardRequestPayload(
    @SerialName("background_color")
    var backgroundColor: String? = null,

    @SerialName("card_spacing")
    var cardSpacing: Int? = null,

    @SerialName("is_volatile")
    var isVolatile: Boolean? = false,

)
: Parcelable {
    companion object
}
