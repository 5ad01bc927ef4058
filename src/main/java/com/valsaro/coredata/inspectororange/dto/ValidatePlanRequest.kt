/*
 * Serializable payload pairing a device IMEI with the chosen rate plan.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValidatePlanRequest(
    val imei: String,
    val selectedRatePlan: String,
)
