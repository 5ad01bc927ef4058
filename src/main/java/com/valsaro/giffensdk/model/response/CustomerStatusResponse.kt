/*
 * Holds the customer status as a single required string read from the customerStatus JSON key.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CustomerStatusResponse(
        @Json(name = "customerStatus") val customerStatus: String
)
