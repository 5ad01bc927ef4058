/*
 * Describes which parts of the page chrome to show, namely the top bar, bottom bar, page title and
 * a navigation bar, as Gson reads them from snake_case JSON keys.
 */
package com.valsaro.cardengine.model.chrome

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel

/**
 * The flags are nullable Booleans, so a missing key stays null rather than false.
 */
@Keep
data class ChromeStyle(
    var id: String? = null,

    @SerializedName("shows_top_bar")
    var showsTopBar: Boolean? = null,

    @SerializedName("shows_bottom_bar")
    var showsBottomBar: Boolean? = null,

    @SerializedName("shows_page_title")
    var showsPageTitle: Boolean? = null,

    @SerializedName("navigation_bar")
    var navigationBar: NavigationBar? = null
) : CardEngineModel()
