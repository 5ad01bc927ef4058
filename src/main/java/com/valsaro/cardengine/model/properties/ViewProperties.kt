/*
 * Groups the optional per-view property blocks that Gson reads from JSON, one nullable field per
 * JSON key. Any block missing from the input stays null, so callers must null-check each one
 * before reading it.
 */
package com.valsaro.cardengine.model.properties

import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel
import com.valsaro.cardengine.model.ScrollViewProperties
import com.valsaro.cardengine.model.SwipeableViewProperties

class ViewProperties(
    @SerializedName("expandable_view_properties") var expandableViewProperties: ExpandableViewProperties? = null,
    @SerializedName("image_view_properties") var imageProperties: ImageProperties? = null,
    @SerializedName("swipeable_view_properties") var swipeableViewProperties: SwipeableViewProperties? = null,
    @SerializedName("scroll_view_properties") var scrollViewProperties: ScrollViewProperties? = null
): CardEngineModel()
