/*
 * Maps each Preferences snapshot to the stored REST endpoint, emitting "PROD" when
 * restNetworkEndpointKey is unset. A non-Preferences upstream value throws ClassCastException.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RestNetworkEndpointCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val prefs = value as Preferences

        val result = prefs[ConfigMenuDataStore.Companion.PreferenceKeys.restNetworkEndpointKey] ?: "PROD"

        collector.emit(result)
    }
}
