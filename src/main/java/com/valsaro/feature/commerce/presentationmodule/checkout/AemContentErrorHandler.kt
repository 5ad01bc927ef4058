/*
 * Turns an exception from the content flow into a general error on the view model, with a retry
 * that reloads content.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import com.valsaro.core.common.model.DataResult

import kotlinx.coroutines.flow.FlowCollector

class AemContentErrorHandler(
    private val model: OrderConfirmationViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, exception: Throwable) {
        model.updateStateWithError(
            DataResult.Error.GeneralError(exception),
            AemContentRetryAction(model)
        )
    }
}
