/*
 * Holds one customer line's identity, address, device, eligibility and financing data as an
 * immutable value that compares and copies field by field.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.DeviceFinance
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Eligibility
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails

/**
 * isEipEligible is nullable but defaults to false, so callers that omit it get false, while null
 * is kept only when passed explicitly.
 */
data class CustomerLineData(
    val firstName: String,
    val lastName: String,
    val subscriberDeviceDetails: SubscriberDeviceDetails,
    val phoneNumber: String,
    val state: String,
    val zip: String,
    val eligibility: Eligibility,
    val eligibilityErrorScreensData: List<AALEligibleError>,
    val ineligibilityErrorCode: String,
    val deviceFinance: List<DeviceFinance>,
    val isEipEligible: Boolean? = false,
)
