/*
 * One right-side navigation bar button: icon, action id, accessibility hint and tint colors for
 * both selection states, each read by Gson from a snake_case key.
 */
package com.valsaro.cardengine.model.chrome

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

/**
 * A missing "enabled" key leaves isEnabled false.
 */
@Keep
data class RightItem(
    var icon: String? = null,
    @SerializedName("cta_id")
    var ctaId: String? = null,
    @SerializedName("accessibility_hint")
    var accessibilityHint: String? = null,
    @SerializedName("selected_tint_color")
    var selectedTintColor: String? = null,
    @SerializedName("unselected_tint_color")
    var unselectedTintColor: String? = null,
    @SerializedName("enabled")
    var isEnabled: Boolean = false
) : CardEngineModel()
