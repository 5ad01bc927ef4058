/*
 * A singleton collector that accepts results of any data and error types. It only logs, at debug
 * level, whether a cart-state save succeeded or failed, and ignores other result kinds.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects save-cart state result; logs success or error.
 */
object SaveStateObserver : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) = onSaveStateResult(value)

    private suspend fun onSaveStateResult(result: DataResult<*, *>) {
        if (result is DataResult.Error) {
            TmoLog.d("Cart state save error")
        } else if (result is DataResult.Success) {
            TmoLog.d("Cart state save success")
        }
    }
}
