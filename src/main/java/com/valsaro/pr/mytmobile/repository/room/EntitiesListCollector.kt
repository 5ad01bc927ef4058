/*
 * Decodes each stored entity's JSON text into a list using the parent flow's store, then re-emits
 * that list downstream.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.FlowCollector

internal class EntitiesListCollector(
    private val collector: FlowCollector<List<*>?>,
    private val parent: EntitiesListFlow
) : FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {

        // A null entity or null entityData emits null rather than being skipped.
        collector.emit(
            value?.entityData?.let {
                parent.store
                    .createListAdapter(Object::class.java)
                    .fromJson(it)
            }
        )
    }
}
