/*
 * Holds an icon entry with a cta_id, an accessibility hint and separate tint colors for selected
 * and unselected states, filled by Gson from JSON.
 */
package com.valsaro.cardengine.model.chrome

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

/**
 * Every field defaults to null, so any key missing from the JSON leaves its field null.
 */
@Keep
data class LeftItem(
    var icon: String? = null,

    @SerializedName("cta_id")
    var ctaId: String? = null,

    @SerializedName("accessibility_hint")
    var accessibilityHint: String? = null,

    @SerializedName("selected_tint_color")
    var selectedTintColor: String? = null,

    @SerializedName("unselected_tint_color")
    var unselectedTintColor: String? = null
) : CardEngineModel()
