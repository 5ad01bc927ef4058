/*
 * Carries a swipeable view's carousel start option, which stays null when the JSON omits it.
 */
package com.valsaro.cardengine.model

import com.google.gson.annotations.SerializedName

data class SwipeableViewProperties(
    @SerializedName("carousel_start")
    var carouselStart: CarouselStartOptions? = null
) : CardEngineModel() {
    enum class CarouselStartOptions {
        /**
         * Gson maps the JSON string RANDOM to this constant by its name.
         */
        RANDOM
    }
}
