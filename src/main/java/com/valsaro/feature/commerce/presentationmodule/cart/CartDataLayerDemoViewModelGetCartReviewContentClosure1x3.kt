package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a failure of the cart review flow into an error state with a retry action.
 */
internal class CartDataLayerDemoViewModelGetCartReviewContentClosure1x3(
    private val model: CartDataLayerDemoViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    /**
     * The thrown exception is wrapped as a general error, so every failure type gets the same
     * retry path, which reruns requestCartData.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        model.updateStateWithError(
            DataResult.Error.GeneralError(e),
            CartDataLayerDemoViewModelGetCartReviewContentClosure1x3x1(model)
        )
    }
}
