/*
 * Holds one serializable operation. The JSON keys on_click_view and withParams map onto renamed
 * properties, and params entries are decoded polymorphically. Every property has a default, so
 * missing keys give null, false, "Not set", an empty list or 1.
 */
package com.valsaro.cardengine.coredata.cta

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Operation(
    val id: String? = null,

    val enabled: Boolean = false,

    val call: String? = null,

    @SerialName("on_click_view")
    val onClickView: String = "Not set",

    val onAction: String? = null,

    /**
     * Parameters of the operation, serialized polymorphically.
     */
    @SerialName("withParams")
    val params: List<@Polymorphic Any> = listOf(),

    var count: Int = 1
) {
    companion object
}
