/*
 * Holds visible_cards as a nullable Double, so fractional counts fit; null when the key is absent.
 */
package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ScrollViewProperties(
    @SerialName("visible_cards")
    val visibleCards: Double? = null
)
