/*
 * Forwards each emitted value unchanged to the wrapped collector, so one flow can re-emit
 * another's values.
 */
package com.valsaro.pr.mytmobile.home.card

import com.valsaro.coredata.heimdall.model.Feature
import kotlinx.coroutines.flow.FlowCollector

class GiffenFeatureFlagCollector(val collector: FlowCollector<Feature?>) :
    FlowCollector<Feature?> {
    override suspend fun emit(value: Feature?) {
        collector.emit(value)
    }
}
