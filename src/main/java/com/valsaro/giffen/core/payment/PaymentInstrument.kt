/*
 * Serializable, mutable holder whose entry mode, digital wallet and payment card all default to
 * null.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInstrument(
    var entryMode: EntryMode? = null,
    var digitalWallet: DigitalWallet? = null,
    var paymentCard: PaymentCard? = null
)
