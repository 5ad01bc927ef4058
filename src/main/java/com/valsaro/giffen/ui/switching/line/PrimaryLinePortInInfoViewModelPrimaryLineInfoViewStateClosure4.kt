/*
 * Adapts validatePhoneNumber to a two-string function and returns whatever it gives for the phone
 * number and message.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.util.validatePhoneNumber

internal object PrimaryLinePortInInfoViewModelPrimaryLineInfoViewStateClosure4 : (String, String) -> String? {
    override fun invoke(phoneNumber: String, userMessage: String): String? =
        validatePhoneNumber(phoneNumber, userMessage)
}
