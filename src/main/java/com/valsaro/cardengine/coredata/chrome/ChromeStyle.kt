/*
 * Describes a screen's chrome as a serializable value, mapping snake_case keys onto its bar and
 * title flags.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing a key decodes to an empty id, a NavigationBar
 * built from an empty list, or false.
 */
@Serializable
@Keep
data class ChromeStyle(
    val id: String = "",
    @SerialName("navigation_bar") val navigationBar: NavigationBar = NavigationBar(emptyList()),
    @SerialName("shows_bottom_bar") val showsBottomBar: Boolean = false,
    @SerialName("shows_page_title") val showsPageTitle: Boolean = false,
    @SerialName("shows_top_bar") val showsTopBar: Boolean = false
)
