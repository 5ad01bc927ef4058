/*
 * Carries a payment's order, business, program, product and biller codes with its discount and
 * instrument data.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Only paymentInstrument is var, so it can be reassigned after construction while the other fields
 * stay fixed.
 */
@Serializable
data class PaymentAppInfo(
    val orderTypes: String,
    val businessSegment: String,
    val businessUnit: String,
    val programCode: String,
    val productGroup: String,
    val billerCode: String,
    val paymentDiscount: PaymentDiscountAppInfo,
    var paymentInstrument: PaymentInstrumentInfo
)
