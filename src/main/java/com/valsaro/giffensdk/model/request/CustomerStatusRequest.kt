/*
 * JSON request body holding a single required "phoneNumber" string field.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerStatusRequest(@Json(name = "phoneNumber") val phoneNumber: String)
