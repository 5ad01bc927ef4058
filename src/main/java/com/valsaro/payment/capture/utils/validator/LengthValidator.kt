package com.valsaro.payment.capture.utils.validator

/**
 * Validates the length of payment form field input.
 */
interface LengthValidator {

    /**
     * Validates if the account number field length is valid.
     * @return true if field length is OK.
     */
    fun requiredAccountNumberLength(): Boolean

    /**
     * Validates if the routing number field length is valid.
     * @return true if field length is OK.
     */
    fun requireRoutingNumberLength(): Boolean

    /**
     * Validates if the credit card number length reaches the minimum.
     * @return true if field length is OK.
     */
    fun requiredMinCCLength(): Boolean

    /**
     * Validates if the credit card number length reaches the maximum.
     * @return true if field length is OK.
     */
    fun requiredMaxCCLength(): Boolean

    /**
     * Validates if the expiry field length is valid.
     * @return true if field length is OK.
     */
    fun requiredExpiryLength(): Boolean

    /**
     * Validates if the CVV field length is valid.
     * @return true if field length is OK.
     */
    fun requiredCvvLength(): Boolean

    /**
     * Validates if the zip code field length is valid.
     *
     * @return true if field length is OK.
     */
    fun requiredZipCodeLength(): Boolean

    /**
     * Validates if the name field length is valid.
     *
     * @return true if field length is OK.
     */
    fun requiredNameLength(): Boolean

    /**
     * Validates if the address field length is valid.
     *
     * @return true if field length is OK.
     */
    fun requiredAddressLength(): Boolean

    /**
     * Validates if the apartment field length is valid.
     *
     * @return true if field length is OK.
     */
    fun requiredApartmentLength(): Boolean

    /**
     * Validates if the city field length is valid.
     *
     * @return true if field length is OK.
     */
    fun requiredCityLength(): Boolean
}
