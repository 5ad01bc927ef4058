/*
 * Stateless singleton that hands a field value and its error message to validatePhoneNumber,
 * returning its nullable result.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.util.validatePhoneNumber

internal object SecondaryLineTransferViewModelSecondaryLineTransferViewStateClosure4 : (String, String) -> String? {
    override fun invoke(field: String, message: String): String? {
        return validatePhoneNumber(field, message)
    }
}
