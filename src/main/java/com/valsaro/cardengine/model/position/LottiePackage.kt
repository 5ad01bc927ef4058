/*
 * Playback settings for one Lottie animation; every field has a default, and package_url stays
 * null unless the data supplies it.
 */
package com.valsaro.cardengine.model.position

import androidx.annotation.Keep
import com.valsaro.cardengine.model.CardEngineModel

@Keep
data class LottiePackage(val loopMode : String = "loop",
                         val repeatCount : Int = 0,
                         val color : String = "none",
                         val speed : Float = 2f,
                         var package_url : String? = null
): CardEngineModel()
