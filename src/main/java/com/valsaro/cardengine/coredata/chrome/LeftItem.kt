/*
 * Serializable item holding an icon, cta id, accessibility hint and selected and unselected tint
 * colors as strings.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so keys missing from the input still decode.
 */
@Serializable
@Keep
data class LeftItem(
    val icon: String? = null,
    @SerialName("cta_id")
    val ctaId: String? = null,
    @SerialName("accessibility_hint")
    val accessibilityHint: String? = null,
    @SerialName("selected_tint_color")
    val selectedTintColor: String? = null,
    @SerialName("unselected_tint_color")
    val unselectedTintColor: String? = null
)
