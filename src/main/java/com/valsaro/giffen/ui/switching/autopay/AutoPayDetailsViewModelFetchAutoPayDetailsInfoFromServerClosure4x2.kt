/*
 * Appends a cart detail response by nesting the earlier flag-and-plans pair on the left, so the
 * output type is exactly the first input of
 * AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x3.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x2 :
    suspend (Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse) -> Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse> {

    /**
     * Readers get the flag back as result.first.first and the cart detail as result.second.
     */
    override suspend fun invoke(
        pair: Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>,
        response: CartDetailResponse,
    ): Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse> = pair to response
}
