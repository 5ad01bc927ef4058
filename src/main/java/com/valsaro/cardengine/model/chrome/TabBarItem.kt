/*
 * One tab bar entry: title, action id, hint, and title color, font and size for the selected and
 * unselected states, each read by Gson from a snake_case key.
 */
package com.valsaro.cardengine.model.chrome

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

@Keep
data class TabBarItem(
    var title: String? = null,
    @SerializedName("accessibility_hint")
    var accessibilityHint: String? = null,
    @SerializedName("cta_id")
    var ctaId: String? = null,
    @SerializedName("unselected_state_title_color")
    var unselectedStateTitleColor: String? = null,
    @SerializedName("unselected_state_font_name")
    var unselectedStateFontName: String? = null,
    @SerializedName("unselected_state_font_size")
    var unselectedStateFontSize: Int? = null,
    @SerializedName("selected_state_title_color")
    var selectedStateTitleColor: String? = null,
    @SerializedName("selected_state_font_name")
    var selectedStateFontName: String? = null,
    @SerializedName("selected_state_font_size")
    var selectedStateFontSize: Int? = null
) : CardEngineModel() {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it. Gson fills the
     * backing field directly, and the getter turns a missing or null "is_enabled" into true,
     * unlike RightItem's false default.
     */
    @Expose
    @SerializedName("is_enabled")
    var isEnabled: Boolean? = null
        get() = field ?: true
}
