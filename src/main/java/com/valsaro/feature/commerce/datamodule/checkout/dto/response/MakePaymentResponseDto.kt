/*
 * Serializable payment response carrying an optional fraud result and an optional payment list.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class MakePaymentResponseDto(
    val fraud: FraudDto?,
    val payments: List<PaymentDto>?
)
