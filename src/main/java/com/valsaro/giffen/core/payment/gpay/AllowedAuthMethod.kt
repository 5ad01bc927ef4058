package com.valsaro.giffen.core.payment.gpay

/**
 * Allowed authentication methods for card payments.
 */
public enum class AllowedAuthMethod {
    /**
     * Listed constant names are the values requested, not numeric codes.
     */
    CRYPTOGRAM_3DS,

    PAN_ONLY
}
