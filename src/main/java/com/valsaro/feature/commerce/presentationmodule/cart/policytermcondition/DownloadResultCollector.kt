/*
 * Turns each DataResult from the save-file flow into a toast signal on the view model's toastFlow,
 * sending true for Success and false for Error.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

class DownloadResultCollector(
    val model: AgreementWebViewModel
) : FlowCollector<DataResult<Boolean, ApiError>> {

    suspend fun emitResult(result: DataResult<Boolean, ApiError>) {
        // Results that are neither Error nor Success emit nothing.
        if (result is DataResult.Error) {
            model.toastFlow.emit(false)
        }

        if (result is DataResult.Success) {
            model.toastFlow.emit(true)
        }
    }

    /**
     * Flow collection calls this once per value, and it suspends while toastFlow delivers.
     */
    override suspend fun emit(value: DataResult<Boolean, ApiError>) {
        emitResult(value)
    }
}
