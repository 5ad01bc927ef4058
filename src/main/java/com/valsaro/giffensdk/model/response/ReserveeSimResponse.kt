/*
 * Carries four required strings read from a JSON response, iccid, matchingId, smdpAddress and
 * imsi, each under the key of the same name.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReserveeSimResponse(

    @Json(name = "iccid") val iccid: String,

    @Json(name = "matchingId") val matchingId: String,

    @Json(name = "smdpAddress") val smdpAddress: String,

    @Json(name = "imsi") val imsi: String
)
