/*
 * Edit block for DataStore.edit that writes one TradeInAllModels value under the given string key.
 * The value is first encoded to a JSON string with the storage's Json instance.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels
import kotlinx.serialization.encodeToString

internal class StoreAllTradeInModelsEdit(
    private val storage: LocalStorage,
    private val data: TradeInAllModels,
    private val keyName: Preferences.Key<String>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // This overwrites any earlier string at this key. The write commits only if the block
        // returns normally.
        preferences[keyName] = storage.json.encodeToString(data)
    }
}
