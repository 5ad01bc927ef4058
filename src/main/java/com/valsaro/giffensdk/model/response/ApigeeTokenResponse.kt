/*
 * Holds the access token string read from a token response's JSON body.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApigeeTokenResponse(
        @Json(name = "access_token") val access_token: String
)
