/*
 * Parameterless callback that calls submitTrialOrder on the submit view model, passing the address
 * view model as its only argument.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel

class AccountSubmitScreenAccountSubmitScreenClosure4x4x1(
    private val viewModel: AccountSubmitViewModel,
    private val addressViewModel: AddressInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.submitTrialOrder(addressViewModel)
    }
}
