/*
 * Checks payment form fields by reading the current values of form on every call, so results
 * follow later edits to the form. Most validate methods return their matching required-length
 * check. Card number, expiry and zip code add Luhn, pattern or expiry tests on top. The class
 * holds no state beyond the form reference.
 */
package com.valsaro.payment.capture.utils.validator

import androidx.annotation.VisibleForTesting
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.pr.mytmobile.utils.isValidLuhnNumber

/**
 * Default implementation of [DataValidator].
 */
class DataValidatorImpl(
    @VisibleForTesting
    val form: PaymentInfoForm
) : DataValidator {

    /**
     * A nickname is always accepted.
     */
    override fun validateNickname(): Boolean {
        return true
    }

    override fun validateName(): Boolean {
        return requiredNameLength()
    }

    override fun validateCreditCardNumber(forceValidate: Boolean): Boolean {
        // A true forceValidate skips both the length and the Luhn test. Otherwise the number must
        // reach the card type's minimum length and pass isValidLuhnNumber.
        return forceValidate || (requiredMinCCLength() && isValidLuhnNumber(form.cardNumber))
    }

    override fun validateRoutingNumber(): Boolean {
        return requireRoutingNumberLength()
    }

    override fun requireRoutingNumberLength(): Boolean {
        // Exactly nine characters, and the characters themselves are not checked here.
        return form.routingNumber.length == 9
    }

    override fun validateAccountNumber(): Boolean {
        return requiredAccountNumberLength()
    }

    override fun requiredAccountNumberLength(): Boolean {
        // Six or more characters, with no upper bound applied in this check.
        return form.accountNumber.length >= 6
    }

    override fun requiredMinCCLength(): Boolean {
        return form.cardNumber.length >= form.cardType.minCardNumberLength
    }

    override fun requiredMaxCCLength(): Boolean {
        // True once the length reaches the card type's maximum. Example: with a maximum of 16, 16
        // characters give true and 15 give false.
        return form.cardNumber.length >= form.cardType.maxCardNumberLength
    }

    override fun validateExpiry(): Boolean {
        // The pattern needs MM/YY with a month from 01 to 12. "13/25" fails, while "07/25" passes
        // the format and then isExpired decides.
        return requiredExpiryLength() && form.expiryDate.matches(Regex("(?:0[1-9]|1[0-2])/[0-9]{2}")) && !form.expiryDate.isExpired()
    }

    override fun validateCVV(): Boolean {
        // No more format validation needed.
        return requiredCvvLength()
    }

    override fun validateZipCode(): Boolean {
        // Five digits, not 00000, optionally followed by a hyphen or whitespace and four digits
        // that are not 0000. "12345-6789" matches, while "00000" and "12345-0000" do not.
        val zipPlus4Pattern = """^(?!00000)\d{5}(?:[-\s](?!0000)\d{4})?$"""
        return requiredZipCodeLength() && form.zipCode.matches(Regex(zipPlus4Pattern))
    }

    override fun validateAddress(): Boolean {
        return requiredAddressLength()
    }

    override fun validateCity(): Boolean {
        return requiredCityLength()
    }

    override fun validateApartment(): Boolean {
        return requiredApartmentLength()
    }

    override fun requiredNameLength(): Boolean {
        return form.name.length >= 2
    }

    override fun requiredCvvLength(): Boolean {
        // The length must equal the card type's CVV length, and only the exact text "000" is
        // rejected. A four-digit "0000" would pass.
        return form.cvv.length == form.cardType.cvvLength && !form.cvv.contentEquals("000")
    }

    override fun requiredExpiryLength(): Boolean {
        // Five characters is the MM/YY shape that validateExpiry's pattern expects.
        return form.expiryDate.length == 5
    }

    override fun requiredZipCodeLength(): Boolean {
        return form.zipCode.length >= 5
    }

    override fun requiredAddressLength(): Boolean {
        return form.address.length >= 2
    }

    override fun requiredApartmentLength(): Boolean {
        return form.apartment.length >= 2
    }

    override fun requiredCityLength(): Boolean {
        return form.city.length >= 2
    }

    companion object {
        const val maximumAccountNumberLength = 17
    }
}
