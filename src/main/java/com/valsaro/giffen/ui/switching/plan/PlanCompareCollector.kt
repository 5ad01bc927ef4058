/*
 * Stores a plan comparison in comparePlanState and splits the plan list into an essential pick, a
 * selected pick and the remaining plans, which are those whose soc matches neither pick.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.dto.PlanComparisonResponseDto
import kotlinx.coroutines.flow.FlowCollector

class PlanCompareCollector(
    private val model: PlanViewModel,
    private val list: List<PlanViewModel.PlanSocName>
) : FlowCollector<PlanComparisonResponseDto> {
    override suspend fun emit(value: PlanComparisonResponseDto) = collectComparePlans(value)

    private fun collectComparePlans(dto: PlanComparisonResponseDto) {
        // With discountSelectIndex 0, picks go by display name, ignoring case, so [Essentials,
        // Next, X] gives Essentials, Next and others [X]. Any other index takes positions 0 and 1,
        // and a pick is null when the list is shorter.
        val essentialPlan = if (model.planState.discountSelectIndex == 0) {
            list.firstOrNull { plan ->
                plan.displayName.contains("essentials", ignoreCase = true)
            }
        } else {
            list.getOrNull(0)
        }
        val selectedPlan = if (model.planState.discountSelectIndex == 0) {
            list.firstOrNull { plan ->
                plan.displayName.contains("next", ignoreCase = true)
            }
        } else {
            list.getOrNull(1)
        }
        model.comparePlanState = model.comparePlanState.copy(
            planComparison = dto,
            planSocNameList = list,
            essentialSoc = essentialPlan,
            selectedSoc = selectedPlan,
            otherPlans = list.filter { plan -> plan.soc != essentialPlan?.soc && plan.soc != selectedPlan?.soc }
        )
    }
}
