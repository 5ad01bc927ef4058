/*
 * Adds an Int as the outermost right value around the three-level nested result, without reading
 * or changing either argument.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x4 :
    suspend (Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int) -> Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int> {

    /**
     * Each earlier layer adds one first: the flag is first.first.first.first, the plans response
     * first.first.first.second.first, the possibly null plan-lines info
     * first.first.first.second.second, and the Int second.
     */
    override suspend fun invoke(
        pair: Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>,
        i: Int,
    ): Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int> = pair to i
}
