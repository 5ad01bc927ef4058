/*
 * Wraps an untyped flow so that collecting it yields one Boolean per upstream item, through
 * FeatureFlagMapCollector.
 */
package com.valsaro.pr.mytmobile.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeActivityViewModelSpecialInlinedMapClosure(private val flow: Flow<Any>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FeatureFlagMapCollector(collector))
    }
}
