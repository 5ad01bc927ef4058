/*
 * Turns a stream of DataStore preferences into a stream of the stored trade-in device by decoding
 * the JSON string under one key. Each collection subscribes to the upstream flow, and every
 * upstream emission produces exactly one downstream value.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class TradeInDevicesRepositoryImplGetUnknownTradeInDeviceInlinedRetrieveClosure(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val storage: LocalStorage
) : Flow<TradeInDevice?> {
    override suspend fun collect(collector: FlowCollector<TradeInDevice?>) {
        flow.collect(
            object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    collector.emit(
                        value[key]?.let {
                            val json = storage.json
                            json.decodeFromString(
                                json.serializersModule.serializer(typeOf<TradeInDevice>()),
                                it
                            ) as TradeInDevice
                        }
                    )
                }
            }
        )
    }
}
