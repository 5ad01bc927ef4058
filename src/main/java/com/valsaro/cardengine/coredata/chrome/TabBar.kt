/*
 * Holds tab bar settings decoded by kotlinx.serialization from snake_case keys; every property has
 * a default, so absent keys still decode.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items default to an empty list, and the colors and height stay null when their keys are missing.
 */
@Keep
@Serializable
data class TabBar(
    val items: List<TabBarItem> = listOf(),
    @SerialName("selection_indicator_bar_color")
    val selectionIndicatorBarColor: String? = null,
    @SerialName("selection_indicator_bar_height")
    val selectionIndicatorBarHeight: Int? = null,
    @SerialName("tint_color")
    val tintColor: String? = null,
)
