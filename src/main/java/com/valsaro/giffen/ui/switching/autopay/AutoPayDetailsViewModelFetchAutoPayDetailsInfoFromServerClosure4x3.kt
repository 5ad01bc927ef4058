/*
 * Adds the SwitchAEMContent as a further nested layer and leaves the earlier pair unchanged on the
 * left, which matches the first input of
 * AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x4.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x3 :
    suspend (Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent) -> Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent> {

    /**
     * In the result, the flag sits at first.first.first, the cart detail at first.second and the
     * content at second.
     */
    override suspend fun invoke(
        pair: Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>,
        content: SwitchAEMContent
    ): Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent> =
        pair to content
}
