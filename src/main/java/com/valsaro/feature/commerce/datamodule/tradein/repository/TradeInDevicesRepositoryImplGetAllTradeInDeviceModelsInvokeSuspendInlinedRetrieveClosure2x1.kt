/*
 * A cold Flow of TradeInAllModels that sits on top of a Preferences flow. Each collect call
 * collects the upstream flow and sends every snapshot through RetrieveAllTradeInModelsCollector,
 * which decodes the value at key and emits it, or null.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TradeInDevicesRepositoryImplGetAllTradeInDeviceModelsInvokeSuspendInlinedRetrieveClosure2x1(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: LocalStorage
) : Flow<TradeInAllModels?> {
    override suspend fun collect(collector: FlowCollector<TradeInAllModels?>) {
        // Nothing is kept between collections, so each collector subscribes to the upstream flow
        // on its own.
        flow.collect(
            RetrieveAllTradeInModelsCollector(
                collector = collector,
                key = key,
                storage = storage
            )
        )
    }
}
