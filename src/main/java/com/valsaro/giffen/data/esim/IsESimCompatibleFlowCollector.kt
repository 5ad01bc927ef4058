/*
 * Reduces each SDK response to a plain Boolean, emitting false when the call failed or succeeded
 * without a value.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.FlowCollector

class IsESimCompatibleFlowCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Response<Boolean>> {
    override suspend fun emit(value: Response<Boolean>) {
        // A failed response yields false even if responseObject holds true.
        collector.emit(
            if (value.isSuccess)
                value.responseObject ?: false
            else
                false
        )
    }
}
