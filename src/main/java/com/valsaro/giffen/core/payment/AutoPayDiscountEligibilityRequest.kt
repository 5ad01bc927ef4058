package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Body of the cart's auto-pay discount eligibility call.
 */
@Serializable
data class AutoPayDiscountEligibilityRequest(
    val autoPayOptInStatus: Boolean
)
