/*
 * Wraps another collector of Feature values so that each value reaches it unchanged and in arrival
 * order.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.coredata.heimdall.model.Feature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each [Feature] to the downstream collector.
 */
class GiffenFlagCollector(
    private val collector: FlowCollector<Feature>,
) : FlowCollector<Feature> {
    override suspend fun emit(value: Feature) {
        // Suspends until the wrapped collector has handled the value.
        collector.emit(value)
    }
}
