/*
 * Turns the view model's loading state off when the autopay details flow ends.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import kotlinx.coroutines.flow.FlowCollector

/** Hides the loading indicator once fetching the autopay details completes. */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure6(
    private val model: AutoPayDetailsViewModel,
) : suspend (FlowCollector<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo>>, CartDetailResponse>, SwitchAEMContent>, Int>>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo>>, CartDetailResponse>, SwitchAEMContent>, Int>>,
        cause: Throwable?,
    ) {
        // cause is ignored, so loading is cleared the same way whether the flow finished normally
        // (cause is null) or with an error, and no item is emitted.
        model.onLoading(false)
    }
}
