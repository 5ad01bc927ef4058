/*
 * Builds the data flow behind the autopay details screen from an input pair of a Boolean and a
 * String. Each zip step adds one source to a left-nested Pair, so the result has the shape
 * ((((flag, (plans, lines)), cart), content), discount).
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

/**
 * Combines plans, plan lines info, cart detail, switch content and the default autopay discount
 * into a single flow.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4(
    private val model: AutoPayDetailsViewModel,
) : suspend (Pair<Boolean, String>) -> Flow<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int>> {

    override suspend fun invoke(
        it: Pair<Boolean, String>,
    ): Flow<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo?>>, CartDetailResponse>, SwitchAEMContent>, Int>> {
        val plansFlow = model.dabRepository.plans().fetchDabResData()
        val planLinesInfo = model.lineInfoRepository.getPlanLinesInfo()
        // zip pairs items by position and stops when the shorter flow ends. Since flowOf emits one
        // item, the combined flow emits at most one value, built from the first item of each
        // source.
        val combined = plansFlow
            .zip(flowOf(planLinesInfo), AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x1(it))
            .zip(
                model.dabRepository.getCartDetail(it.second).fetchDabResData(),
                AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x2(),
            )
            .zip(
                model.aemRepository.getSwitchContent().fetchDabResData(),
                AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x3(),
            )
        // Like planLinesInfo, this value is read while invoke runs, before the returned flow is
        // collected, so it is fixed at that point.
        val defaultAutopayDiscount = model.lineInfoRepository.getDefaultAutopayDiscount()
        return combined.zip(
            flowOf(defaultAutopayDiscount),
            AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure4x4(),
        )
    }
}
