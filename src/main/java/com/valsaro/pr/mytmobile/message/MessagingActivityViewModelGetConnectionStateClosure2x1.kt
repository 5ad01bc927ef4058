/*
 * Emits exactly one value into the collector it receives, the connectionState read from
 * DebugOptions at invocation time, and then returns.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class MessagingActivityViewModelGetConnectionStateClosure2x1(
    private val options: MessagingActivityViewModel.DebugOptions,
) : suspend (FlowCollector<ConnectionState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ConnectionState>) {
        collector.emit(options.connectionState)
    }
}
