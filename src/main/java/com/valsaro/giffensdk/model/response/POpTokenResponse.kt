/*
 * Holds the access token string decoded from a JSON response body.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POpTokenResponse(@Json(name = "accessToken") val accessToken: String)
