/*
 * Serializable grid setting: column count, defaulting to two when absent.
 */
package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GridViewProperties(
   val columns: Int = 2
)
