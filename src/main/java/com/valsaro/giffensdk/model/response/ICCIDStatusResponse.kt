/*
 * Holds one required status string read from the JSON key iccidStatus.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ICCIDStatusResponse (
    @Json(name = "iccidStatus") val iccidStatus: String
)
