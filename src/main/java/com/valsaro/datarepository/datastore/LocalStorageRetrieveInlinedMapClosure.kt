/*
 * Turns a stream of preference snapshots into decoded values: for each upstream snapshot the
 * string under key is parsed with serializer and storage's json, and null is emitted when the key
 * is absent.
 */
package com.valsaro.datarepository.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class LocalStorageRetrieveInlinedMapClosure<T>(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: LocalStorage,
    private val serializer: KSerializer<T>,
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        // A malformed stored string makes decoding throw, which ends this collection.
        flow.collect { preferences ->
            val value = (preferences[key])?.let { stored ->
                // The serializer comes from retrieve, where T is reified.
                storage.json.decodeFromString(serializer, stored)
            }
            collector.emit(value)
        }
    }
}
