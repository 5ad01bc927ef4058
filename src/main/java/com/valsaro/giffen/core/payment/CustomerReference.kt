package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * The customer part of a discount eligibility request. The prospect flow has no customer yet, so
 * PaymentDiscountEligibilityRequest always sends it as null and no field is read.
 */
@Serializable
class CustomerReference
