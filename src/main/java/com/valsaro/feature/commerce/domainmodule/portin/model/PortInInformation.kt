/*
 * Immutable value for one port-in lookup record, with all seventeen properties used by the data
 * class's generated equality, copy and toString.
 */
package com.valsaro.feature.commerce.domainmodule.portin.model

/**
 * Only ineligibilityReason may be null, and returningToOriginalServiceProvider is the only
 * Boolean, so the other yes/no-looking fields are held as text.
 */
data class PortInInformation(
    val coordinates: String,
    val ineligibilityReason: String?,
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
