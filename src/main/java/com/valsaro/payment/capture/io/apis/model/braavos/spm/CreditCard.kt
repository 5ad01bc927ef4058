package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * @param cvv Card validation field.
 * @param expirationMonthYear Expiration month and year date.
 * @param status Status associated with the card
 * @param storePaymentMethodIndicator Indicates whether the card needs to be stored or not.
 */
@Keep
@Serializable
data class CreditCard(
    val billingAddress: Address? = null,
    val cardAlias: String? = null,
    val cardHolderFirstName: String? = null,
    val cardHolderLastName: String? = null,
    val cardHolderName: String? = null,
    val cardNumber: String? = null,
    val cvv: String? = null,
    val expirationMonthYear: String? = null,
    val nickName: String? = null,
    val status: String? = null,
    val storePaymentMethodIndicator: Boolean? = null,
    val type: Type? = null,
    val expirationStatus: String? = null,
    val last4CardNumber: String? = null
) {
    /**
     * Credit Card Type if known.
     */
    @Keep
    enum class Type(val value: String) {
        /**
         * kotlinx.serialization encodes these constants by their names, not by value, so each name
         * must match its value string. Renaming a constant changes the JSON it reads and writes. A
         * type string not listed here fails to decode unless the Json configuration coerces it to
         * null.
         */
        VISA("VISA"), MSCD("MSCD"), AMEX("AMEX"), DISC("DISC")
    }
}
