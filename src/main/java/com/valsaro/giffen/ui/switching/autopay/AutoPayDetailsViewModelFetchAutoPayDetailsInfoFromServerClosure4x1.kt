/*
 * Combines a plans response and optional plan-lines info with the eligibility flag captured at
 * construction, and drops the captured cart id.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x1(
    private val isEligibleAndCartId: Pair<Boolean, String>,
) : suspend (PlansResponseDto, PlanLinesInfo?) -> Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>> {

    /**
     * For example, (true, "c1") with plans D and null info gives (true, (D, null)).
     */
    override suspend fun invoke(
        dto: PlansResponseDto,
        info: PlanLinesInfo?
    ): Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>> =
        isEligibleAndCartId.first to (dto to info)
}
