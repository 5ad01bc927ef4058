package com.valsaro.payment.capture.authpay.card

/**
 * Card masking settings, e.g. with 16 digits and 4 shown, the masked number displays the last four
 * after twelve mask characters.
 */
object AuthCardPayModuleConfig {

    /**
     * This field is to set number of digits needs to be shown with masked character.
     * */
    const val accountNumberDigitsToShowWithMask: Int = 4

    /**
     * This field is to set how many digits can be received from the source system to display masked Card number.
     * */
    const val maskedCardNumberDigits: Int = 16

    /**
     * This field is to set the character that will be used to mask the last digits of Account Number.
     * */
    const val accountNumberMaskCharacter: Char = '*'
}
