/*
 * Ends the cart-detail loading state by calling onLoading(false). It ignores e, so loading stops
 * the same way whether e is null or holds an error.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteLineScreenViewModelGetCartDetailsClosure5(
    private val viewModel: DeleteLineScreenViewModel
) : suspend (FlowCollector<Pair<CartDetailResponse, SwitchAEMContent>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<CartDetailResponse, SwitchAEMContent>>,
        e: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
