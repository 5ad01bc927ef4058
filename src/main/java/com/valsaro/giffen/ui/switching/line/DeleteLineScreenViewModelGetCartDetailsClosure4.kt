/*
 * Handles a failure of the cart-detail flow by logging the throwable under the "Giffen" tag and
 * sending it to the view model's full-screen error page.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteLineScreenViewModelGetCartDetailsClosure4(
    private val viewModel: DeleteLineScreenViewModel
) : suspend (FlowCollector<Pair<CartDetailResponse, SwitchAEMContent>>, Throwable) -> Unit {
    /**
     * Nothing is emitted to the collector here; the only result is the log entry and the error
     * page.
     */
    override suspend fun invoke(
        collector: FlowCollector<Pair<CartDetailResponse, SwitchAEMContent>>,
        e: Throwable
    ) {
        TmoLog.e("Giffen", "getCartDetails() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
