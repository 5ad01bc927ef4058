package com.valsaro.giffen.core.cart.creditcheck.model

import kotlinx.serialization.Serializable

/**
 * The identity document of a credit check; identityDocumentId is RSA-encrypted.
 * identityDocumentState is only sent for document types that need a state.
 */
@Serializable
data class IdentificationDetails(
    val identityDocumentType: String,
    val identityDocumentId: String,
    val expirationDate: String,
    val identityDocumentState: String?,
    val identityDocumentCountry: String?
)
