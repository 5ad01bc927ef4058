/*
 * Holds a serializable trial offer eligibility reply with three optional fields.
 */
package com.valsaro.giffen.core.giffen.networkpassport.eligibility.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is missing.
 */
@Serializable
data class TrialOfferEligibilityResponse(
    val eligibilityId: String? = null,
    val serviceProviderName: String? = null,
    val addressInfo: AddressInfo? = null
)
