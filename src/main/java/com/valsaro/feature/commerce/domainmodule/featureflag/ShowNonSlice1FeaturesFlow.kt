/*
 * Cold flow: each collect call collects the wrapped flow once, through a fresh
 * ShowNonSlice1FeaturesCollector wrapped around the downstream collector, so separate collections
 * share no collector state.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value to a String through ShowNonSlice1FeaturesCollector.
class ShowNonSlice1FeaturesFlow<E>(
    private val flow: Flow<E>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            ShowNonSlice1FeaturesCollector(
                collector,
            ),
        )
    }
}
