/*
 * A singleton collector that only logs whether saving port-in cart state succeeded or failed. It
 * holds and changes no state, so one shared object can serve every caller.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for saving port-in data responses
 */
object SavePortInDataCollector : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Error -> {
                // Only a fixed message is logged; the error's details are dropped.
                TmoLog.d("Cart state save error")
            }

            is DataResult.Success<*> -> {
                TmoLog.d("Cart state save success")
            }
        }
    }
}
