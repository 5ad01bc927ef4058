/*
 * Builds the plan comparison list by adding rows to a LazyListScope. The rows are an intro item, a
 * sticky header with both plans' dropdowns, a fixed item, one card per feature code mapping and a
 * closing terms item. Each call appends a row, so the calls' order is the screen order.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.valsaro.giffen.core.aem.model.switch.ComparePlansBS

// Content of the LazyColumn inside the plan comparison bottom sheet.
internal class ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1(
    private val comparePlanState: PlanViewModel.ComparePlanState,
    private val comparePlansBS: ComparePlansBS?,
    private val planOneDropdownClick: (PlanViewModel.PlanSocName) -> Unit,
    private val planTwoDropdownClick: (PlanViewModel.PlanSocName) -> Unit,
    private val aemComparePlanTermText: String,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader is experimental foundation API, so invoke needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item(content = { ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1x1(comparePlansBS)(this) })

            // The header stays pinned at the top while the feature cards scroll beneath it, so the
            // dropdowns stay in reach.
            stickyHeader(
                content = { ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1x2(
                    comparePlanState,
                    planOneDropdownClick,
                    planTwoDropdownClick
                )(this) }
            )

            item(content = ComposableSingletonsComparePlanViewKt.lambda1)

            // If the compare result or its mapping is null, no cards are added and the terms item
            // comes straight after the fixed item. Card texts missing from comparePlansBS show as
            // empty strings.
            comparePlanState.comparePlanDataRes?.featureCodeMapping?.let { featureCodeMapping ->
                items(featureCodeMapping) {
                    // Plan one's SOC goes to planOneSoc and plan two's to planTwoSoc,
                    // matching the names used by the card.
                    ComparePlanFeatureCard(
                        planOneSoc = comparePlanState.comparePlanOne,
                        planTwoSoc = comparePlanState.comparePlanTwo,
                        feature = it,
                        includedText = comparePlansBS?.includedText ?: "",
                        notIncludedText = comparePlansBS?.notIncludedText ?: "",
                    )
                }
            }

            // Added last, so the terms text follows every card.
            item(content = { ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1x4(aemComparePlanTermText)(this) })
        }
    }
}
