package com.valsaro.giffen.core.payment.gpay

/**
 * Allowed payment card networks.
 */
public enum class AllowedCardNetwork {
    /**
     * Four networks are accepted; others are not offered.
     */
    AMEX, DISCOVER, MASTERCARD, VISA
}
