/*
 * Collects a flow of DataResult values and calls onSuccess with true for each Success, doing
 * nothing for every other value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

class SuccessCallbackCollector(
    private val onSuccess: (Boolean) -> Unit
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        if (value !is DataResult.Error && value is DataResult.Success) {
            onSuccess(true)
        }
    }
}
