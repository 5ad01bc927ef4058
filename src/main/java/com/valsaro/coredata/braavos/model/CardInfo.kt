/*
 * Holds one payment card's details as a serializable value, with every field typed as CharSequence
 * rather than String.
 */
package com.valsaro.coredata.braavos.model

import kotlinx.serialization.Serializable

/**
 * Every property except cardAlias is required; cardAlias alone defaults to null when omitted.
 */
@Serializable
data class CardInfo(
    val name: CharSequence,

    val nickName: CharSequence,

    val expiry: CharSequence,

    val cvv: CharSequence,

    val zipCode: CharSequence,

    val cardAlias: CharSequence? = null,

    val last4CardNumber: CharSequence,

    val cardType: CharSequence,

    val encryptedValidatedCardNumber: CharSequence,

    val paymentMethodCode: CharSequence,

    val paymentMethodStatus: CharSequence,
)
