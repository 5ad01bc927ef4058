/*
 * An abstract wrapper that passes each listed validation call unchanged to the wrapped
 * dataValidator and returns its result. A subclass overrides only the checks it wants to extend
 * and calls super to reach the wrapped result. Results therefore come from whatever validator is
 * wrapped, so decorators can be stacked.
 */
package com.valsaro.payment.capture.utils.validator

/**
 * DataValidatorDecorator handles adding optional functionality of [DataValidator] to [DataValidator].
 */
abstract class DataValidatorDecorator(val dataValidator: DataValidator) : DataValidator {
    /**
     * A subclass that calls super here gets exactly the wrapped validator's answer, with no extra
     * logic in between.
     */
    override fun validateNickname(): Boolean {
        return dataValidator.validateNickname()
    }

    override fun validateName(): Boolean {
        return dataValidator.validateName()
    }

    /**
     * forceValidate is handed through untouched, so the wrapped validator alone decides what
     * forcing means.
     */
    override fun validateCreditCardNumber(forceValidate: Boolean): Boolean {
        return dataValidator.validateCreditCardNumber(forceValidate)
    }

    override fun validateRoutingNumber(): Boolean {
        return dataValidator.validateRoutingNumber()
    }

    /**
     * Length checks are forwarded as well, so a decorator that overrides only validate methods
     * still gives the wrapped length results.
     */
    override fun requireRoutingNumberLength(): Boolean {
        return dataValidator.requireRoutingNumberLength()
    }

    override fun validateAccountNumber(): Boolean {
        return dataValidator.validateAccountNumber()
    }

    override fun requiredAccountNumberLength(): Boolean {
        return dataValidator.requiredAccountNumberLength()
    }

    override fun requiredMinCCLength(): Boolean {
        return dataValidator.requiredMinCCLength()
    }

    override fun requiredMaxCCLength(): Boolean {
        return dataValidator.requiredMaxCCLength()
    }

    override fun validateExpiry(): Boolean {
        return dataValidator.validateExpiry()
    }

    override fun validateCVV(): Boolean {
        return dataValidator.validateCVV()
    }

    override fun validateZipCode(): Boolean {
        return dataValidator.validateZipCode()
    }

    override fun requiredNameLength(): Boolean {
        return dataValidator.requiredNameLength()
    }

    override fun requiredCvvLength(): Boolean {
        return dataValidator.requiredCvvLength()
    }

    override fun requiredExpiryLength(): Boolean {
        return dataValidator.requiredExpiryLength()
    }

    override fun requiredZipCodeLength(): Boolean {
        return dataValidator.requiredZipCodeLength()
    }

    /**
     * Address, city and apartment checks follow the same pass-through pattern as the card and bank
     * checks above.
     */
    override fun validateAddress(): Boolean {
        return dataValidator.validateAddress()
    }

    override fun validateCity(): Boolean {
        return dataValidator.validateCity()
    }

    override fun validateApartment(): Boolean {
        return dataValidator.validateApartment()
    }

    override fun requiredAddressLength(): Boolean {
        return dataValidator.requiredAddressLength()
    }

    override fun requiredApartmentLength(): Boolean {
        return dataValidator.requiredApartmentLength()
    }

    override fun requiredCityLength(): Boolean {
        return dataValidator.requiredCityLength()
    }
}
