/*
 * Edit block for DataStore.edit that stores one TradeInDevice as a JSON string under the given
 * key, using the storage's Json instance.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.serialization.encodeToString

internal class TradeInDevicesRepositoryImplAddUnknownTradeInDeviceInlinedStoreClosure(
    private val storage: LocalStorage,
    private val data: TradeInDevice,
    private val keyName: Preferences.Key<String>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // If encoding throws, edit fails and the stored preferences stay as they were.
        preferences[keyName] = storage.json.encodeToString(data)
    }
}
