/*
 * Fixed masking settings for the guest pay account and card numbers.
 */
package com.valsaro.payment.capture.guestpay

object GuestPayModuleConfig {
    const val accountNumberMaskCharacter: Char = '*'
    const val accountNumberDigitsToShowWithMask = 4
    const val maskedCardNumberDigits: Int = 16
}
