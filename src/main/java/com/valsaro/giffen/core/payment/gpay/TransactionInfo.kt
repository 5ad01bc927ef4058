/*
 * Serializable transaction details: the total price is kept as a String, so this class does no
 * numeric parsing or validation of the amount.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class TransactionInfo(
    var totalPrice: String,
    var totalPriceStatus: TotalPriceStatus,
    var countryCode: CountryCode,
    var currencyCode: CurrencyCode
)
