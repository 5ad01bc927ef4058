/*
 * Logs at debug level whether a protection plan save succeeded or failed, and serves as a terminal
 * collector for a DataResult flow of any type.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

object ProtectionPlanSaveLogger : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        logResult(value)
    }

    suspend fun logResult(result: DataResult<*, *>) {
        // Any DataResult that is neither Error nor Success logs nothing.
        if (result is DataResult.Error) {
            TmoLog.d("Protection plan save error")
        } else if (result is DataResult.Success) {
            TmoLog.d("Protection plan save success")
        }
    }
}
