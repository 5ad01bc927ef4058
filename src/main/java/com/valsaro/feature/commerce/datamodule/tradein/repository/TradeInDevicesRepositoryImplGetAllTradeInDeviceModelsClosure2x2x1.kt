/*
 * Writes a TradeInAllModels value into the repository's DataStore. It runs
 * StoreAllTradeInModelsEdit under a string key built from impl.tradeInModelsKey, so a later read
 * at that key name finds these models.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels

internal class TradeInDevicesRepositoryImplGetAllTradeInDeviceModelsClosure2x2x1(
    private val impl: TradeInDevicesRepositoryImpl
) : suspend (TradeInAllModels, Long) -> Unit {
    override suspend fun invoke(data: TradeInAllModels, _id: Long) {
        // edit suspends until the new preferences are written, so the caller resumes only after
        // the value is stored.
        impl.localStorage
            .dataStore
            .edit(
                StoreAllTradeInModelsEdit(
                    storage = impl.localStorage,
                    data = data,
                    keyName = stringPreferencesKey(impl.tradeInModelsKey)
                )
            )
    }
}
