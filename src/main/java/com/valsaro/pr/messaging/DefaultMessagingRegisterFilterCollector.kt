/*
 * Forwards only true values to the wrapped collector, so it never receives false.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.flow.FlowCollector

internal class DefaultMessagingRegisterFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
