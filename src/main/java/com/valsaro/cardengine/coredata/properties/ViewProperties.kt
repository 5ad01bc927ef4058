/*
 * Groups the optional settings for each kind of card view into one serializable object, with each
 * kind nested under its own JSON key.
 */
package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON that lacks a key still decodes; the imageProperties field
 * reads the key image_view_properties.
 */
@Serializable
@Keep
data class ViewProperties(
    @SerialName("expandable_view_properties")
    val expandableViewProperties: ExpandableViewProperties? = null,
    @SerialName("image_view_properties")
    val imageProperties: ImageProperties? = null,
    @SerialName("swipeable_view_properties")
    val swipeableViewProperties: SwipeableViewProperties? = null,
    @SerialName("scroll_view_properties")
    val scrollViewProperties: ScrollViewProperties? = null,
    @SerialName("grid_view_properties")
    val gridViewProperties: GridViewProperties? = null,
    @SerialName("graph_view_properties")
    val graphViewProperties: GraphViewProperties? = null
)
