/*
 * Deserialized rate plan details; no field has a default, so decoding fails if any field is
 * missing from the payload.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class RatePlanInfoDto(
    val defaultDataSoc : String,
    val ratePlanClassification : String,
    val ratePlanMaxLimit : Int,
    val ratePlanSoc : String,
    val taxInclusive: Boolean,
    val saleStatus : String
)
