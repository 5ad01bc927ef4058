/*
 * Wraps validateAccountNumber as one shared, stateless (String, String) -> String? function
 * object.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.util.validateAccountNumber

internal object EnterTransferDetailsViewModelEnterTransferPinViewStateClosure4 : (String, String) -> String? {
    override fun invoke(accountNumber: String, errorMessage: String) =
        validateAccountNumber(accountNumber, errorMessage)
}
