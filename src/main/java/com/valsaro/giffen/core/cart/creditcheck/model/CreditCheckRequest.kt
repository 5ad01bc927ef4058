package com.valsaro.giffen.core.cart.creditcheck.model

import kotlinx.serialization.Serializable

/**
 * Body of the credit-check call. hash (the SSN) and dob are RSA-encrypted with the cart's public key.
 */
@Serializable
data class CreditCheckRequest(
    val identificationShared: Boolean,
    val hash: String,
    val dob: String,
    val identificationDetails: IdentificationDetails
)
