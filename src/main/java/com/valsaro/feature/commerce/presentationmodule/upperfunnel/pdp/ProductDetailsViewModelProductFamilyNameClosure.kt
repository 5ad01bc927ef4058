/*
 * Wraps a caught exception in a general error result and, when run as a suspending block, hands it
 * to the view model's global error handler, which may show it through showGlobalError.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import kotlinx.coroutines.CoroutineScope

// Reports a failure through the global error handler without a retry action.
internal class ProductDetailsViewModelProductFamilyNameClosure(
    private val e: Exception,
    private val model: ProductDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is ignored; only the stored exception and model are read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        DataResult.Error.GeneralError(e).onError(
            handler = model.globalErrorHandler,
            action = {},
            block = { error -> model.showGlobalError(error) }
        )
    }
}
