/*
 * Models an error body whose only field, baseError, is a nested object that carries three required
 * strings: code, explanation and reason.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BaseError(
        @Json(name = "baseError") val baseError: BaseError2
) {
    @JsonClass(generateAdapter = true)
    data class BaseError2(
            @Json(name = "code") val code: String,
            @Json(name = "explanation") val explanation: String,
            @Json(name = "reason") val reason: String
    )
}
