package com.valsaro.giffen.core.payment.gpay

/**
 * An enum used to specify the address fields that are requested.
 */
public enum class AddressFormat {
    /**
     * Smaller of the two formats; FULL requests more address fields.
     */
    MIN,

    FULL
}
