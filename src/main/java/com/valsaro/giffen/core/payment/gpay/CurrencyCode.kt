package com.valsaro.giffen.core.payment.gpay

/**
 * Currency codes are based on the ISO 4217 standard.
 */
enum class CurrencyCode {
    /**
     * Only one currency is listed, so amounts in any other currency cannot be represented.
     */
    USD
}
