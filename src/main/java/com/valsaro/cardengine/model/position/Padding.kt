package com.valsaro.cardengine.model.position

import androidx.annotation.Keep
import com.valsaro.cardengine.model.CardEngineModel

/** Padding in dp; a missing side is 0. */
@Keep
data class Padding(var left: Int = 0,
                   var right: Int = 0,
                   var top: Int = 0,
                   var bottom: Int = 0
):CardEngineModel()
