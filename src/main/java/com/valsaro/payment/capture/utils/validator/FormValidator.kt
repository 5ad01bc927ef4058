package com.valsaro.payment.capture.utils.validator

import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.domain.PaymentInfoForm

/**
 * Provider to validate the view data against the payment rules.
 */
internal object FormValidator {

    /**
     * Validates [PaymentInfoForm] for bank payment process.
     */
    fun validateBankPayForm(
        form: PaymentInfoForm,
        dataValidator: DataValidator = DataValidatorImpl(form)
    ): Boolean =
        dataValidator.validateName() &&
            dataValidator.validateRoutingNumber() &&
            dataValidator.validateAccountNumber()

    /**
     * Validates [PaymentInfoForm] for card payment process.
     */
    fun validateAuthCardPayForm(
        form: PaymentInfoForm,
        paymentFlowManager: PaymentFlowManager,
        dataValidator: DataValidator = DataValidatorImpl(form)
    ) = dataValidator.validateName() &&
        dataValidator.validateCVV() &&
        (paymentFlowManager.hideZipCodeField() || dataValidator.validateZipCode()) &&
        dataValidator.validateExpiry() &&
        dataValidator.validateCreditCardNumber(paymentFlowManager.forceValidateMaskedFieldNumber())

    /**
     * Validates [PaymentInfoForm] for card payment process.
     */
    fun validateGuestPayForm(
        form: PaymentInfoForm,
        paymentFlowManager: PaymentFlowManager,
        dataValidator: DataValidator = DataValidatorImpl(form)
    ): Boolean =
        dataValidator.validateName() &&
            dataValidator.validateCVV() &&
            (paymentFlowManager.hideZipCodeField() || dataValidator.validateZipCode()) &&
            dataValidator.validateExpiry() &&
            dataValidator.validateCreditCardNumber(paymentFlowManager.forceValidateMaskedFieldNumber())

    /**
     * Validates [PaymentInfoForm] for billing address.
     */
    fun validateBillingAddressForm(
        form: PaymentInfoForm,
        paymentFlowManager: PaymentFlowManager,
        dataValidator: DataValidator = DataValidatorImpl(form)
    ): Boolean =
        dataValidator.validateAddress() &&
            dataValidator.validateCity() &&
            dataValidator.validateZipCode()
}
