package com.valsaro.giffen.core.payment.gpay

/**
 * Country codes are based on the ISO 3166-1 Alpha-2 standard.
 */
enum class CountryCode {
    /**
     * Only one country is listed, so any other code cannot be represented.
     */
    US
}
