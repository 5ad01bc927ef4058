package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties of swipeable view
 *
 * @param carouselStart corresponds to `carousel_start` string element.
 */
@Serializable
@Keep
data class SwipeableViewProperties(
    @SerialName("carousel_start") val carouselStart: CarouselStartOptions? = null,
) {
    /**
     * Carousel start options
     */
    enum class CarouselStartOptions{
        RANDOM
    }
}
