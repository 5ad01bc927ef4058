/*
 * Holds constants for the mask length, the count of shown digits and the mask character for
 * account numbers.
 */
package com.valsaro.payment.capture.authpay.bank

internal object BankPayModuleConfig {

    const val maskedAccountNumberDigits = 10

    const val accountNumberDigitsToShowWithMask = 4
    const val accountNumberMaskCharacter = '*'
}
