/*
 * Turns a stream of DataStore Preferences snapshots into a stream of TradeInAllModels. Each
 * snapshot is read at one string key, decoded from JSON with the storage's Json instance, and
 * passed on to the wrapped collector.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class RetrieveAllTradeInModelsCollector(
    private val collector: FlowCollector<TradeInAllModels?>,
    private val key: Preferences.Key<String>,
    private val storage: LocalStorage
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives null, and null is still emitted, so the snapshot is passed on rather
        // than skipped.
        val device = value[key]?.let {
            storage.json.decodeFromString<TradeInAllModels>(it)
        }

        collector.emit(device)
    }
}
