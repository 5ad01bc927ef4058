/*
 * Holds one right-hand item decoded from JSON, mapping snake_case keys onto Kotlin properties.
 */
package com.valsaro.cardengine.coredata.chrome

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults, so isEnabled stays null rather than false.
 */
@Serializable
@Keep
data class RightItem(
    @SerialName("accessibility_hint")
    val accessibilityHint: String = "",
    @SerialName("cta_id")
    val ctaId: String = "",
    @SerialName("is_enabled")
    val isEnabled: Boolean? = null,
    val icon: String? = null
){
    companion object
}
