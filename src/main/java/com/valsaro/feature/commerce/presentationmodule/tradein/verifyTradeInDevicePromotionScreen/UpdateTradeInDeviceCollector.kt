/*
 * Forwards each DataResult emitted by a flow to onResult, passing true for a Success and ignoring
 * an Error, so the callback is never called with false.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

class UpdateTradeInDeviceCollector(
    private val onResult: (Boolean) -> Unit
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }


     suspend fun handleResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Success -> onResult(true)
            is DataResult.Error -> {// errors are not handled here
            }
        }
    }
}
