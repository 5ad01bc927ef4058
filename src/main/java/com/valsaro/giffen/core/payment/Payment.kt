/*
 * Pairs an application with its payment instrument as one mutable serializable record.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Both property types also need serializers, or compilation fails.
 */
@Serializable
data class Payment(
        var application: Application,
        var paymentInstrument: PaymentInstrument
)
