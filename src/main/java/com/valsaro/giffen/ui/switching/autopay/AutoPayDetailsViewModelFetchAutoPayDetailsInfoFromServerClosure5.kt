/*
 * Handles a failure in the autopay details flow by passing the throwable to the view model's
 * full-screen error handler, with false as the first argument.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import kotlinx.coroutines.flow.FlowCollector

/** Shows the full screen error page when fetching the autopay details fails. */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromServerClosure5(
    private val model: AutoPayDetailsViewModel,
) : suspend (FlowCollector<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo>>, CartDetailResponse>, SwitchAEMContent>, Int>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Pair<Pair<Boolean, Pair<PlansResponseDto, PlanLinesInfo>>, CartDetailResponse>, SwitchAEMContent>, Int>>,
        it: Throwable,
    ) {
        // Nothing is emitted to collector, so a failed fetch yields no data item and only leads to
        // the error page.
        model.onFullScreenErrorPage(false, it)
    }
}
