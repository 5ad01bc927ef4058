package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.FlowCollector

/** Decodes the JSON data of each emitted entity with the store's Moshi instance. */
public class DataStoreEntityFlowMap2Collector(
    public val collector: FlowCollector<Any?>,
    public val mapFlow: DataStoreEntityFlowMap2,
) : FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {
        // A null entity emits null. Malformed JSON makes fromJson throw and ends collection. JSON
        // objects decode to Maps and numbers to Doubles.
        val emitValue = value
            ?.entityData
            ?.let { mapFlow.store.moshi.adapter(Any::class.java).fromJson(it) }

        collector.emit(emitValue)
    }
}
