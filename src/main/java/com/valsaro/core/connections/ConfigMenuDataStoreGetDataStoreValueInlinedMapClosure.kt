/*
 * Turns a Preferences flow into a flow of one setting. Each collection wraps the downstream
 * collector in a DataStoreValueCollector, which reads key and emits defaultValue when it is
 * absent.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigMenuDataStoreGetDataStoreValueInlinedMapClosure(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(
            DataStoreValueCollector<Any>(
                collector = collector,
                key = key,
                defaultValue = defaultValue
            )
        )
    }
}
