/*
 * Takes the combined result of the payment data fetch and turns it into screen state on the view
 * model. The result holds the profile, the payment methods response, the switch content and a list
 * of eligible providers. Steps run in a fixed order: Google Pay visibility is computed before the
 * payment method items that depend on it. The view state is rebuilt before the analytics call and
 * the text update, which both read the new state. It also marks the payment step as started in the
 * repository.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import com.valsaro.giffen.util.extension.toDecimalStr
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodDataCollector(
    private val viewModel: SelectPaymentMethodViewModel,
    private val activity: Activity
) : FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>> {
    override suspend fun emit(value: Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>) {
        handleFetchedData(value)
    }

    suspend fun handleFetchedData(pair: Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>) {
        // The nested pairs unpack as follows: first.first.first is the profile, first.first.second
        // is the payment methods response, first.second is the content and second is the provider
        // list.
        val profile: ProfileResponseDto = pair.first.first.first
        val aemContent = pair.first.second.selectSwitchingPayment
        viewModel.paymentMethodsResponse = pair.first.first.second
        val eligibleProviders = pair.second
        viewModel.paymentInfoRepository.savePaymentStepStarted(true)
        viewModel.pendingPaymentToken = profile.firstName
        viewModel.lastSelectedMethod = profile.lastName
        val isGpayVisible = viewModel.possiblyShowGooglePayButton(activity)
        val paymentMethodItems = viewModel.buildPaymentMethodItems(
            eligibleProviders,
            isGpayVisible,
            aemContent
        )
        viewModel.preparePaymentMethodInfo =
            viewModel.paymentInfoRepository.getPaymentMethods
        // A null monthly total falls back to 0.0f, so toDecimalStr always receives a number.
        val monthlyCharge = viewModel.paymentInfoRepository.getMonthlyTotal ?: 0.0f
        // With AUTOPAY_OPTIN_CHECK, autopay is both to be enabled and on by default. With
        // AUTOPAY_OPTIN_UNCHECK, it is to be enabled but not by default. Any other mode makes both
        // flags false. onDepositDue is true only for a deposit strictly above zero, so 0.0f gives
        // false.
        viewModel.viewState = viewModel.viewState.copy(
            isAutopayToBeEnabled =
            viewModel.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_CHECK
                    || viewModel.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK,
            isAutopayByDefault = viewModel.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_CHECK,
            isAutopayEligible = viewModel.paymentInfoRepository.getAutoPayDiscount,
            onDepositDue = (viewModel.paymentInfoRepository.getDepositDue) > 0.0f,
            monthlyCharge = toDecimalStr(monthlyCharge),
            depositAmount = toDecimalStr(viewModel.paymentInfoRepository.getDepositDue),
            availablePaymentMethods = paymentMethodItems,
            content = aemContent
        )
        // This reads onDepositDue from the state just copied, so it must stay after the copy.
        viewModel.analyticsSwitchingUseCase.autoPayOptIn(viewModel.viewState.onDepositDue)
        viewModel.updatePaymentTexts()
    }
}
