package com.valsaro.coredata.braavos.dto.pa

import kotlinx.serialization.Serializable

/**
 * Holds no fields itself and encodes as an empty object; CreditCard decodes on its own, with any
 * missing field left null.
 */
@Serializable
public class PaymentArrangementDetailsResponseDTO {
    /*
     * Credit Card Payment Information
     */
    @Serializable
    public data class CreditCard(

        val billingAddress: BillingAddress? = null,

        val cardHolderName: String? = null,

        val cardNumber: String? = null,

        val expirationMonthYear: String? = null,

        val isCardExpired: Boolean? = null,

        val nickName: String? = null,

        val paymentMethodStatus: String? = null,

        val type: String? = null
    )
}
