package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that drains a flow of results without acting on them.
 */
object DataResultSink : FlowCollector<DataResult<*, *>> {
    suspend fun handleResult(result: DataResult<*, *>) {
        // Results are ignored; collecting only drives the flow.
    }

    override suspend fun emit(value: DataResult<*, *>) = handleResult(value)
}
