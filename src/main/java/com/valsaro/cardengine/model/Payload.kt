/*
 * Wraps the content_elements JSON array as the payload's list of elements.
 */
package com.valsaro.cardengine.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Payload(
    @SerializedName("content_elements")
    var contentElements: List<ContentElement>? = null
) : CardEngineModel()
