/*
 * Holds a payment card's cardholder, type and address details, and builds a masked card number for
 * display from the last four digits.
 */
package com.valsaro.giffen.core.payment.model

import com.valsaro.giffen.core.address.dto.AddressDetail

data class PaymentCardInfo(
    val last4CardNumber: String,
    val typeCode: String,
    val cvv: String?,
    val useBillingAddressForPayment: Boolean = false,
    val firstName: String,
    val lastName: String,
    var paymentAddress: AddressDetail? = null,
    var paymentAddressSameAsPPU: Boolean = true,
    val cardNumber: String?,
) {
    /**
     * Chooses the mask by typeCode: AMERICANEXPRESS gives "**** ****** *1234", and any other code
     * gives "**** **** **** 1234".
     */
    val maskedCardNumber: String
        get() = "${
            if (typeCode == PSDK_AMERICAN_EXPRESS_ALIAS) "**** ****** *" else "**** **** **** "
        }$last4CardNumber"

    companion object {
        private const val PSDK_AMERICAN_EXPRESS_ALIAS = "AMERICANEXPRESS"
    }
}
