/*
 * Turns a flow of SDK Boolean responses into plain Booleans by wrapping the downstream collector
 * in an IsESimCompatibleFlowCollector for each collection.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EsimRepositoryImplIsESimCompatibleInlinedMapClosure(
    private val flow: Flow<Response<Boolean>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            IsESimCompatibleFlowCollector(collector),
        )
    }
}
