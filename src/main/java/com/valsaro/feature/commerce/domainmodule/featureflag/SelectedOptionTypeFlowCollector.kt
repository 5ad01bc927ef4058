/*
 * Maps each Preferences snapshot to the value stored under the given key and passes it downstream.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SelectedOptionTypeFlowCollector(
    private val collector: FlowCollector<String?>,
    private val key: Preferences.Key<String>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unlike the product id collector, this emits a blank value as it is, and a missing key
        // emits null.
        collector.emit(value[key])
    }
}
