/*
 * Groups provider code strings; Mastercard, American Express and Discover each have a short code
 * plus a spelled-out alias.
 */
package com.valsaro.coredata.braavos.model

object CardProvider {
    const val BANK = "BANK"
    const val OTHER = "OTHER"
    const val VISA = "VISA"
    /**
     * Short code; the full name is kept separately below as MASTERCARD_ALIAS.
     */
    const val MASTERCARD = "MSCD"
    const val MASTERCARD_ALIAS = "MASTERCARD"
    const val AMERICAN_EXPRESS = "AMEX"
    const val AMERICAN_EXPRESS_ALIAS = "AMERICANEXPRESS"
    const val DISCOVER = "DISC"
    const val DISCOVER_ALIAS = "DISCOVER"
}
