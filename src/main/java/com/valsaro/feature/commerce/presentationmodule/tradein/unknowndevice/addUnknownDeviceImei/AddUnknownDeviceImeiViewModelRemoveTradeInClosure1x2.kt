/*
 * Handles the result of removing a trade-in. On success it calls onComplete. On error it passes
 * the model's global error handler, a retry action and setGlobalError to onError.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import kotlinx.coroutines.flow.FlowCollector

class AddUnknownDeviceImeiViewModelRemoveTradeInClosure1x2(
    private val model: AddUnknownDeviceImeiViewModel,
    private val onComplete: () -> Unit
) : FlowCollector<DataResult<Unit, ApiError>> {

    override suspend fun emit(result: DataResult<Unit, ApiError>) {
        // The retry action calls removeTradeIn again with the same onComplete, so a retried
        // removal reports to the same callback.
        result.onSuccess { onComplete() }
            .onError(
                handler = model.globalErrorHandler,
                action = { model.removeTradeIn(onComplete) },
                block = model::setGlobalError
            )
    }
}
