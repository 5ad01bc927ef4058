package com.valsaro.datarepository.datastore

import androidx.datastore.preferences.core.Preferences
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.serializer

class LocalStorageRetrieveInlinedMapClosure<T>(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: LocalStorage,
) : Flow<T?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T?>) {
        // Each preferences snapshot yields one emission, so a missing key emits null rather than
        // being skipped.
        flow.collect { preferences ->
            val value = (preferences[key])?.let { stored ->
                val json = storage.json
                // The concrete type of T is reified where retrieve is inlined.
                json.decodeFromString(json.serializersModule.serializer(typeOf<Any?>()), stored) as T
            }
            // Emits inside the upstream collect, so downstream backpressure suspends reading
            // further snapshots.
            collector.emit(value)
        }
    }
}
