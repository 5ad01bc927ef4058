/*
 * Callback object that, on each invoke, calls navigateNewPhonesWebPage on the held view model.
 */
package com.valsaro.giffen.ui.switching.welcome

class NewPhoneScreenNewPhoneScreenClosure3x3(
    private val viewModel: NewPhoneScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateNewPhonesWebPage()
    }
}
