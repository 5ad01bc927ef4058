/*
 * Saves each emitted payment method through the view model, reports the autopay analytics event
 * with the matching button label, then navigates to the hub or to the tmoPIN step. Every one of
 * these decisions reads the view model's current paymentViewState.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class MainCtaResultCollector(
    private val viewModel: PaymentViewModel
) : FlowCollector<PaymentMethodInfo> {

    suspend fun handlePaymentMethod(info: PaymentMethodInfo) {
        TmoLog.d("save paymentMethodInfo and go hub/tmoPIN: $info")

        viewModel.paymentInfoRepository.savePaymentMethods(info)

        // The autopay-on label is used only when autopay is selected and no deposit is due; a
        // missing aemContent yields an empty label.
        val payNowButtonText = if (!viewModel.paymentViewState.onDepositDue && viewModel.paymentViewState.autopaySelected) {
            viewModel.paymentViewState.aemContent?.autoPayOnPrimaryButtonText ?: ""
        } else {
            viewModel.paymentViewState.aemContent?.autoPayOffPrimaryButtonText ?: ""
        }

        viewModel.analyticsSwitchingUseCase.enrollInAutopayAction(
            buttonText = payNowButtonText,
            autopaySelected = viewModel.paymentViewState.autopaySelected,
            paymentInfoAdded = viewModel.preparePaymentMethodInfo != null
        )

        // A PIN that is already created sends the user straight to the hub.
        if (viewModel.paymentViewState.onTmoPinCreated) {
            viewModel.navigateToHub()
        } else {
            viewModel.navigateToTmoPinAction()
        }
    }

    override suspend fun emit(value: PaymentMethodInfo) {
        handlePaymentMethod(value)
    }

}
