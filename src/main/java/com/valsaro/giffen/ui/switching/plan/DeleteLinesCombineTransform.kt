/*
 * Ignores the combined values and emits one Unit for each combined update, so downstream learns
 * only that a change happened.
 */
package com.valsaro.giffen.ui.switching.plan

import kotlinx.coroutines.flow.FlowCollector

class DeleteLinesCombineTransform : suspend (FlowCollector<Unit>, Array<Unit>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, t: Array<Unit>) {
        collector.emit(Unit)
    }
}
