/*
 * Navigation bar styling plus its left and right button lists, each property read by Gson from a
 * snake_case key and left null when that key is absent.
 */
package com.valsaro.cardengine.model.chrome

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

@Keep
data class NavigationBar(
    @SerializedName("title_font_size")
    var titleFontSize: Int? = null,
    @SerializedName("title_font_color")
    var titleFontColor: String? = null,
    @SerializedName("title_font_name")
    var titleFontName: String? = null,
    @SerializedName("bar_tint_color")
    var barTintColor: String? = null,
    @SerializedName("fades_on_scroll")
    var fadesOnScroll: Boolean? = null,
    @SerializedName("left_items")
    var leftItems: List<LeftItem>? = null,
    @SerializedName("right_items")
    var rightItems: List<RightItem>? = null
) : CardEngineModel()
