/*
 * Turns a nullable amount into currency text in the device's default locale, using USD when no
 * currency code is given.
 */
@file:JvmName("ProductPricingKt")

package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import java.text.NumberFormat
import java.util.Currency

const val DefaultCurrencyCode = "USD"

fun Double?.formatCurrency(isoCode: String?): String {
    // A null amount yields an empty string rather than a formatted zero.
    val amount = this ?: return ""
    // An unrecognised non-blank code makes Currency.getInstance throw.
    val currencyCode = if (isoCode.isNullOrBlank()) DefaultCurrencyCode else isoCode
    val currency = Currency.getInstance(currencyCode)
    val numberFormat = NumberFormat.getCurrencyInstance().apply {
        this.currency = currency
        // Pinning both limits to the currency's own digit count (0 for JPY, 2 for USD) stops
        // locale defaults from adding or dropping decimals.
        minimumFractionDigits = currency.defaultFractionDigits
        maximumFractionDigits = currency.defaultFractionDigits
    }
    return numberFormat.format(amount)
}
