/*
 * Four edge offsets for an element's margin, each zero unless the data sets it.
 */
package com.valsaro.cardengine.model.position

import androidx.annotation.Keep
import com.valsaro.cardengine.model.CardEngineModel

@Keep
data class Margin(var left: Int = 0,
                  var right: Int = 0,
                  var top: Int = 0,
                  var bottom: Int = 0
):CardEngineModel()
