package com.valsaro.pr.mytmobile.home

import com.valsaro.coredata.heimdall.model.Feature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces an upstream error with a `null` emission.
 */
internal class HomeActivityViewModelGiffenFeatureFlagClosure1x1() : suspend (FlowCollector<Feature?>, Throwable) -> Unit {
    /**
     * Emitting null instead of rethrowing keeps the flow completing normally, so a failed feature
     * lookup reads the same as an absent feature.
     */
    override suspend fun invoke(collector: FlowCollector<Feature?>, e: Throwable) {
        collector.emit(null)
    }
}
