package com.valsaro.payment.capture.utils.validator

/**
 * Validates the content of payment form field input.
 */
interface RegexValidator {

    /**
     * Validates the nickname of the payment method.
     * @return true if field content is OK.
     */
    fun validateNickname(): Boolean

    /**
     * Validates the card holder's name.
     * @return true if field content is OK.
     */
    fun validateName(): Boolean

    /**
     * Validates the credit card number; forceValidate accepts a number shown masked.
     * @return true if field content is OK.
     */
    fun validateCreditCardNumber(forceValidate: Boolean): Boolean

    /**
     * Validates the bank routing number.
     * @return true if field content is OK.
     */
    fun validateRoutingNumber(): Boolean

    /**
     * Validates the bank account number.
     * @return true if field content is OK.
     */
    fun validateAccountNumber(): Boolean

    /**
     * Validates the card's expiry date.
     * @return true if field content is OK.
     */
    fun validateExpiry(): Boolean

    /**
     * Validates the card's security code.
     * @return true if field content is OK.
     */
    fun validateCVV(): Boolean

    /**
     * Validates the billing zip code.
     * @return true if field content is OK.
     */
    fun validateZipCode(): Boolean

    /**
     * Validates the billing street address.
     * @return true if field content is OK.
     */
    fun validateAddress(): Boolean

    /**
     * Validates the billing city.
     * @return true if field content is OK.
     */
    fun validateCity(): Boolean

    /**
     * Validates the billing apartment.
     * @return true if field content is OK.
     */
    fun validateApartment(): Boolean
}
