package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

/**
 * Body of the card payment call; the fields follow MakePaymentDataRequest in its order.
 */
@Serializable
data class MakePaymentRequestDto(
    val address: AddressDto,
    val amount: Double,
    val cardNumber: String,
    val cardType: String,
    val cartId: String,
    val cvv: String,
    val expDate: String,
    val extCartId: String,
    val fingerprintId: String,
    val firstName: String,
    val fullAuthIndicator: Boolean,
    val fullName: String,
    val lastName: String,
)
