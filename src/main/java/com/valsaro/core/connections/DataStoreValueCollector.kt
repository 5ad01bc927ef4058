/*
 * Turns each Preferences snapshot into one setting value and emits defaultValue when key is
 * absent. Upstream must emit Preferences, or the cast throws ClassCastException.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DataStoreValueCollector<T>(
    private val collector: FlowCollector<Any>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val preferences = value as Preferences
        val result = preferences[key] ?: defaultValue
        collector.emit(result)
    }
}
