/*
 * Applies one local-fetch emission to the view model. It stores the plan and payment pages from
 * the AEM content and rebuilds the details state from the plan lines and repository values. It
 * then updates the AutoPay content using the Int.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the AEM content, the plan lines info and the selected line count.
 * The flow emits ((SwitchAEMContent, PlanLinesInfo?), Int).
 */
internal class PlanAndLinesCollector(
    private val viewModel: AutoPayDetailsViewModel
) : FlowCollector<Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int>> {

    override suspend fun emit(value: Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int>)  {
        val pair = value.first
        viewModel.planAEMContent = pair.first.planSelectionPage
        viewModel.paymentAEMContent = pair.first.paymentInfoPage


        // A null info or null lines list gives 0 lines, and three lines give 3; a null discount
        // flag counts as having the discount.
        viewModel.autoPayDetailsState = viewModel.autoPayDetailsState.copy(
            numberOfLines = pair.second?.lines?.size ?: 0,
            selectedPlan = viewModel.paymentInfoRepository.getSelectedPlan,
            adjustedMonthlyPrice = viewModel.paymentInfoRepository.getMonthlyTotal,
            hasAutoPayDiscount = viewModel.paymentInfoRepository.hasAutoPayDiscount ?: true,
            inThePostPolicyPeriod = viewModel.lineInfoRepository.getInThePostPolicyPeriod
        )

        // The Int becomes its decimal text, so for example 1 is passed as "1".
        viewModel.updateAutoPayContent(value.second.toString())
    }

}
