/*
 * Request body for placing an order; kotlinx.serialization writes each property under its
 * SerialName key, and none has a default, so all three are always encoded.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRequestDto(
    @SerialName("cartId")
    val cartId: String,
    @SerialName("conversationId")
    val conversationId: String,
    @SerialName("frpOrderFromPaymentUpdateErrorPage")
    val frpOrderFromPaymentUpdateErrorPage: Boolean
)
