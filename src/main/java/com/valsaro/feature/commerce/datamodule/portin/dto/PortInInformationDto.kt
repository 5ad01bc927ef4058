/*
 * Holds one number's porting record as a serializable value class, with most flags kept as raw
 * strings and only returningToOriginalServiceProvider typed as a Boolean.
 */
package com.valsaro.feature.commerce.datamodule.portin.dto

import kotlinx.serialization.Serializable

/**
 * Only ineligibilityReason has a default, so decoding input that lacks any other field throws a
 * serialization error.
 */
@Serializable
data class PortInInformationDto(
    val coordinates: String,
    val ineligibilityReason: String? = null,
    val isTmobileNumber: String,
    val localRoutingNumber: String,
    val mobileNumber: String,
    val numberGroup: String,
    val openPortRequestExist: String,
    val portEligibility: String,
    val rateCenterIndicator: String,
    val requestNumber: String,
    val requestStatus: String,
    val returningToOriginalServiceProvider: Boolean,
    val serviceProviderCode: String,
    val serviceProviderName: String,
    val serviceProviderShortName: String,
    val submarket: String,
    val withinCoverageArea: String,
)
