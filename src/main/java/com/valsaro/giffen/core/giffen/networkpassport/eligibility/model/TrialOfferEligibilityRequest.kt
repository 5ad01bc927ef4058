/*
 * Carries the input for a trial-offer eligibility check: a number, billing address and contact
 * info, with optional offer and business details.
 */
package com.valsaro.giffen.core.giffen.networkpassport.eligibility.model

import com.valsaro.giffen.core.address.dto.AddressDetail
import kotlinx.serialization.Serializable

/**
 * Under default decoding settings only offerId may be absent, since businessInfo has no default
 * and must appear, even as null.
 */
@Serializable
data class TrialOfferEligibilityRequest (
    val offerId: String? = null,
    val nonTmoMsisdn: String,
    val billingAddress: AddressDetail,
    val contactInfo: ContactInfo,
    val businessInfo: BusinessInfo?,
)
