/*
 * Turns each stored entity's JSON text into an untyped object using an adapter for Object, then
 * forwards the result, or null, to the downstream collector.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.FlowCollector

internal class EntityAnyCollector(
    private val collector: FlowCollector<Any?>,
    private val parent: EntityAnyFlow
) : FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {

        collector.emit(
            value?.entityData?.let {
                // A new adapter is requested from the store's moshi on every emission.
                parent.store
                    .moshi
                    .adapter(Object::class.java)
                    .fromJson(it)
            }
        )
    }
}
