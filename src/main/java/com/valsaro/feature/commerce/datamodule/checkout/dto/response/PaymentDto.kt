/*
 * Holds payment data decoded from a response: its authorization plus payment and resource
 * identifiers.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDto(
    val authorization: AuthorizationDto,
    val paymentId: String,
    val resourceId: String,
)
