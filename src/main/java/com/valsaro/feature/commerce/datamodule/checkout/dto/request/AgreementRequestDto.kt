/*
 * Serializable request body naming the cart, profile, installment plan and transaction type, with
 * flags for Spanish and for an HTML response.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class AgreementRequestDto(
    val cartId: String,
    val profileId: String,
    val isSpanish: Boolean,
    val transactionType: String,
    val installmentPlanId: String,
    val returnHtml : Boolean
)
