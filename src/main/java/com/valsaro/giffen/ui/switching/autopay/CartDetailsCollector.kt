/*
 * Handles each combined server-path emission. It logs the plan lines and the cart's AutoPay state,
 * passes lines, plans and cart to processEligiblePlan, and then uses the leading Boolean to choose
 * between navigating and loading page content. When the Boolean is true it goes to payment and
 * billing. When it is false it stores the AEM pages, updates AutoPay content and marks the payment
 * step started.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for Cart Details and Content.
 * The flow emits ((((Boolean, (PlansResponseDto, PlanLinesInfo?)), CartDetailResponse), SwitchAEMContent), Int).
 */
internal class CartDetailsCollector(
    private val viewModel: AutoPayDetailsViewModel
) : FlowCollector<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int>>  {
    override suspend fun emit(value: Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int>) {
        TmoLog.d("AutoPayDetails line plans info=${value.first.first.first.second.second}")
        val cartResponse = value.first.first.second

        val isAlreadyOnAutoPay = cartResponse.autoPaySelected
        val isSupportedPaymentMethod = cartResponse.autoPayDiscountDetails?.verifyPaymentMethodForAutoPayDiscount

        TmoLog.d("AutoPayDetails selected=$isAlreadyOnAutoPay payment method supported=${isSupportedPaymentMethod}")

        // This runs before the branch, so eligibility is processed whichever way the leading
        // Boolean points.
        viewModel.processEligiblePlan(
            value.first.first.first.second.second,
            value.first.first.first.second.first,
            cartResponse
        )

        if (value.first.first.first.first) {
            // Only AUTOPAY_OPTIN_UNCHECK mode leads to the uncheck info screen, and every other
            // mode leads to the debit info screen.
            if (viewModel.autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK) {
                TmoLog.d("AutoPay OPTIN Uncheck")
                viewModel.navigateToPaymentAndBillingAction("AUTOPAY_OPTIN_UNCHECK_INFO")
            } else {
                viewModel.navigateToPaymentAndBillingAction("AUTOPAY_DEBIT_INFO")

            }
        } else {
            viewModel.planAEMContent = value.first.second.planSelectionPage
            viewModel.paymentAEMContent = value.first.second.paymentInfoPage
            // The Int is passed as its decimal text, so for example 2 becomes "2".
            viewModel.updateAutoPayContent(value.second.toString())
            viewModel.paymentInfoRepository.savePaymentStepStarted(true)
        }
    }

}
