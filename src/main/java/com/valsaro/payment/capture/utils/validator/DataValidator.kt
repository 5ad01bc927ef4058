package com.valsaro.payment.capture.utils.validator

/**
 * Validates payment form field input.
 */
interface DataValidator : RegexValidator, LengthValidator
