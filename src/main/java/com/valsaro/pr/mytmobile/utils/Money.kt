/*
 * Pairs an optional BigDecimal with a currency and renders it as text. Every formatter joins
 * sign() to the absolute value, so a negative amount prints as -$5.00, not $-5.00. A null amount
 * gives an empty sign and the text null.
 */
package com.valsaro.pr.mytmobile.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class Money(amount: BigDecimal?, private val currency: Currency, rounding: RoundingMode = DEFAULT_ROUNDING_MODE) {
    var amount: BigDecimal? = null
        private set

    override fun toString(): String {
        return toString(Locale.US)
    }

    fun toString(locale: Locale): String {
        return sign() + currency.getSymbol(locale) + absoluteAmount()
    }

    fun absoluteAmount() = amount?.abs()

    fun sign(): String {
        val amount = amount
        return if (amount == null || amount.toDouble() >= 0) "" else "-"
    }

    fun shortString(): String {
        return sign() + currency.getSymbol(Locale.US) + absoluteAmount()?.setScale(0, RoundingMode.HALF_UP)
    }

    fun toStringNoCurrency(): String {
        return sign() + absoluteAmount()
    }

    companion object {

        @JvmStatic
        fun dollars(amount: BigDecimal?) = Money(amount, USD)
        private val USD: Currency = Currency.getInstance("USD")
        private val DEFAULT_ROUNDING_MODE = RoundingMode.HALF_EVEN
        const val STRIP_NON_NUMERIC_REGEX = "[^0-9.\\-]"
        @JvmStatic
        val moneyNumberFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
        @JvmStatic
        fun stringToDecimal(moneyString: String): BigDecimal {
            // Keeps only digits, dots and minus signs, so "$1,234.50" becomes 1234.50. Text left
            // empty throws NumberFormatException.
            return moneyString.replace(STRIP_NON_NUMERIC_REGEX.toRegex(), "").toBigDecimal()
        }
    }

    init {
        // For USD (two digits) under HALF_EVEN, 1.005 becomes 1.00 and 1.015 becomes 1.02.
        this.amount = amount?.setScale(currency.defaultFractionDigits, rounding)
    }
}
