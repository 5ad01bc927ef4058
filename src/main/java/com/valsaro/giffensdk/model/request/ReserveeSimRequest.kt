package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a request body for reserving an eSIM.
 *
 * This class encapsulates information about the user's device.
 *
 * @property device_make The manufacturer of the device.
 * @property device_model The model of the device.
 * @property device_os The operating system of the device, "Android" by default.
 */
@JsonClass(generateAdapter = true)
data class ReserveeSimRequest(
    @Json(name = "device_make")        val device_make: String,
    @Json(name = "device_model")       val device_model: String,
    @Json(name = "device_os")          val device_os: String = "Android",
)
