/*
 * Serializable bar listing RightItem entries under the right_items key.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key yields an empty list; an explicit null stays null.
 */
@Serializable
@Keep
data class NavigationBar(
    @SerialName("right_items")
    val rightItems: List<RightItem>? = listOf()
)
