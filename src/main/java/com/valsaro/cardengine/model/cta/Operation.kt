/*
 * Holds one configurable action, read by Gson using the serialized field names, with a default for
 * any field the input leaves out.
 */
package com.valsaro.cardengine.model.cta

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Operation(
    var enabled: Boolean = false,
    var call: String? = null,
    var id: String? = null,
    @SerializedName(value = "on_click_view") var onClickView: String = "Not set",
    var onAction: String? = null,
    @SerializedName("withParams") var params: List<Any> = mutableListOf(),
    var count: Int = 1
) {
    override fun toString(): String {
        // Uses Any's class-name-and-hash form rather than the data-class field listing, then
        // appends three fields.
        return "${super.toString()} Operation: $call-$onClickView-$onAction"
    }
}
