/*
 * Holds the decoded settings for one tab bar entry, pairing its label and flags with a separate
 * title color, font name and font size for the unselected and selected states.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so an absent key decodes to null. Keys are
 * snake_case through SerialName, except title, which uses its property name, and requiresAuth,
 * which stays camelCase.
 */
@Serializable
@Keep
data class TabBarItem(val title: String? = null,
                      @SerialName("accessibility_hint") val accessibilityHint: String? =  null,
                      @SerialName("cta_id") val ctaId: String? =  null,
                      @SerialName("is_enabled") val isEnabled: Boolean? =  null,
                      @SerialName("prefetch") val prefetch: Boolean? =  null,
                      @SerialName("unselected_state_title_color") val unselectedStateTitleColor: String? =  null,
                      @SerialName("unselected_state_font_name") val unselectedStateFontName: String? =  null,
                      @SerialName("unselected_state_font_size") val unselectedStateFontSize: Int? =  null,
                      @SerialName("selected_state_title_color") val selectedStateTitleColor: String? =  null,
                      @SerialName("selected_state_font_name") val selectedStateFontName: String? =  null,
                      @SerialName("selected_state_font_size") val selectedStateFontSize: Int? =  null,
                      @SerialName("requiresAuth") val requiresAuth: Boolean? = null
)
