/*
 * Handles an exception from the product-list flow. It wraps the exception as a general error, with
 * a product-list reload as the retry action, and then logs it.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult

import kotlinx.coroutines.flow.FlowCollector

internal class ProductListViewModelGetProductListClosure1x2(
    private val model: ProductListViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        model.handleErrorResult(DataResult.Error.GeneralError(e)) { model.loadProductList() }
        TmoLog.e("error$e")
    }
}
