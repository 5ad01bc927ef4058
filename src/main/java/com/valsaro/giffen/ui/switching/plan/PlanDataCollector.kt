/*
 * Turns one combined result of plans, events history, legal terms, switch content, broadband facts
 * and an optional flag into view-model state. `emit` loads the plan lines info first, because both
 * the default discount index and the way `planState` is updated depend on it. It then unpacks the
 * nested pairs and stores the legal terms, the plans response and the post-policy flag. Next it
 * builds segment and label lists from the eligible plan families and picks a default family by
 * index. Last, it sorts that family's plans and copies the results into `planState`.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class PlanDataCollector(
    private val viewModel: PlanViewModel
) : FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>, Boolean?>> {

    /**
     * From the inside out, the nesting is ((((plans, events), legal terms), switch content),
     * broadband facts), then the nullable flag.
     */
    override suspend fun emit(value: Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>, Boolean?>) {
        viewModel.planLinesInfo = viewModel.lineInfoRepository.getPlanLinesInfo()
        viewModel.viewBroadbandState = viewModel.viewBroadbandState.copy(
            broadbandFactsModelList = value.first.second.data?.broadbandFactsModelList
        )

        // A null flag counts as false.
        val localHasRateEngineBroadbandFlow = value.second ?: false
        val planFirstPair = value.first.first.first.first
        val eventsWithContent = value.first.first.second

        val planContentDto = planFirstPair.first
        val planEventsDto = planFirstPair.second
        val _planRateContent = eventsWithContent.planSelectionPage

        viewModel.legalTerms = value.first.first.first.second
        viewModel.plansResponse = planContentDto

        // Missing autopay discount flags count as not being in the post-policy period, and the
        // result is saved to the repository before any state is built.
        val inThePostPolicyPeriod = planEventsDto.autoPayDiscountFlags?.inThePostPolicyPeriod ?: false
        viewModel.lineInfoRepository.saveInThePostPolicyPeriod(
            inThePostPolicyPeriod
        )

        val corePlanCategoryID = _planRateContent.corePlanCategoryID

        val segmentLabel = mutableListOf<String>()
        val segment = mutableListOf<String?>()
        // `segment` gets every family's segment, nulls included. `segmentLabel` gets only non-null
        // labels, and the core family is labelled with `corePlanCategoryID` itself. For example,
        // segments [A, CORE] with labels ["Alpha", "x"] and core ID CORE give ["Alpha", "CORE"].
        // The two lists share indices only while every non-core family has a label.
        planContentDto.eligiblePlansFamilies.forEachIndexed { index, eligiblePlansFamiliesItem ->
            segment.add(eligiblePlansFamiliesItem.segment)
            if (eligiblePlansFamiliesItem.segment == corePlanCategoryID) {
                (corePlanCategoryID)
            } else {
                (eligiblePlansFamiliesItem.segmentLabel)
            }?.let { segmentLabel.add(it) }
        }

        // With line info, this is the position of the saved discount name among the labels, or 0
        // if it is absent; "CORE" in ["Alpha", "CORE"] gives 1. Without line info, the previous
        // `discountSelectIndex` is kept.
        val defaultSelectedIndex = viewModel.planLinesInfo?.let {
            segmentLabel.indexOf(it.planDetail.planDiscountName)
                .takeIf { segmentIndex -> segmentIndex != -1 } ?: 0
        } ?: viewModel.planState.discountSelectIndex

        // No family is selected if no family produced a label, or if the kept index is past the
        // end of the list.
        val selectedLabel = segmentLabel.getOrNull(defaultSelectedIndex)
        // A family matches by its own label, or as the core family when the selected label is the
        // core ID.
        val selectedFamily = planContentDto.eligiblePlansFamilies.find { eligiblePlansFamiliesItem ->
            selectedLabel != null && ((eligiblePlansFamiliesItem.segmentLabel == selectedLabel) ||
                    (eligiblePlansFamiliesItem.segment == corePlanCategoryID && selectedLabel == corePlanCategoryID))
        }

        // When no family is selected, null is passed to `sortPlans`.
        val defaultSortedPlans = viewModel.sortPlans(selectedFamily?.eligiblePlans)

        // Only the first broadband label of the first sorted plan is read, and it is used only for
        // logging.
        val latestDateTimeOfEligiblePlan =
            defaultSortedPlans?.firstOrNull()?.broadbandLabels?.firstOrNull()
        TmoLog.d("latest date- ${latestDateTimeOfEligiblePlan?.effectiveDateTime}")

        // The default autopay discount amount is taken from the first eligible plan, when it is not zero
        defaultSortedPlans?.firstOrNull()?.defaultAutoPayDiscountAmount?.takeIf { it != 0f }
            ?.let { viewModel.lineInfoRepository.saveDefaultAutopayDiscount(it.toInt()) }
        // This stores the raw segment values, not the display labels.
        viewModel.segmentLabels = segment

        // The term is looked up by the segment at the same index as the selected label, so it
        // relies on the two lists sharing indices.
        val aemPrePaidTerm =
            viewModel.legalTerms?.planTermsList?.find { it.segment == segment.getOrNull(defaultSelectedIndex) }

        // Falls back to an empty string when no family has the selected label.
        val segmentNotes =
            planContentDto.eligiblePlansFamilies.firstOrNull { selectedLabel != null && it.segmentLabel == selectedLabel }?.segmentNotes
                ?: ""
        val promoText = selectedFamily?.promotions?.firstOrNull()?.promotionText

        // Compare plans AEM terms text
        val termsText = viewModel.legalTerms?.comparePlanTerms?.termsText

        // With line info, three lines give a `lastLineIndex` of 2, and zero lines give -1.
        // `selectedPlanIndex` points at the plan whose offer family matches the saved plan family,
        // or 0. `hasPlanSelection` is true if any sorted plan allows at least the current line
        // count; with 3 lines and plans allowing 2 and 4, it is true.
        viewModel.planLinesInfo?.let { lineInfo ->
            val lastLineIndex = lineInfo.lines.size.minus(1)
            viewModel.planState = viewModel.planState.copy(
                aemPlanTermRes = aemPrePaidTerm,
                hasSecondFlag = localHasRateEngineBroadbandFlow,
                inThePostPolicyPeriod = inThePostPolicyPeriod,
                aemPlanContent = _planRateContent,
                termsText = termsText,
                promoText = promoText,
                lastLineIndex = lastLineIndex,
                discountSelectIndex = defaultSelectedIndex,
                segmentNotes = segmentNotes,
                discountSegmentLabelList = segmentLabel,
                sortedPlans = defaultSortedPlans,
                selectedPlanIndex = defaultSortedPlans?.indexOfFirst { it.offerFamilyId == lineInfo.planDetail.planFamilyId }
                    ?.takeIf { it != -1 } ?: 0,
                hasPlanSelection = defaultSortedPlans?.firstOrNull { lineInfo.lines.size <= it.maxLinesAllowed } != null
            )
        } ?: run {
            // Without line info, promo text, notes, indices and `hasPlanSelection` keep their
            // previous values.
            viewModel.planState = viewModel.planState.copy(
                aemPlanTermRes = aemPrePaidTerm,
                hasSecondFlag = localHasRateEngineBroadbandFlow,
                inThePostPolicyPeriod = inThePostPolicyPeriod,
                aemPlanContent = _planRateContent,
                termsText = termsText,
                discountSegmentLabelList = segmentLabel,
                sortedPlans = defaultSortedPlans
            )
        }
    }
}
