/*
 * Enumerates four credit check outcomes: SUCCESS and three CANT_ variants.
 */
package com.valsaro.giffen.ui.switching.account.identity

enum class CreditCheckStatus {
    SUCCESS,
    CANT_COMPLETE,
    CANT_VERIFY,
    CANT_SWITCH
}
