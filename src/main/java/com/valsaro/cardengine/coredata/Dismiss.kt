/*
 * Serializable dismiss string, defaulting to empty when the JSON lacks it.
 */
package com.valsaro.cardengine.coredata

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Dismiss(
    val dismiss: String = "",
) {
 companion object
}
