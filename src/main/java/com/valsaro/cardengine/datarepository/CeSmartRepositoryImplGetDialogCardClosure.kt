/*
 * Emits one dialog card result into a flow and prefers stored data over the network. Unless a
 * refresh is forced, it looks up the card's stored entry for the current time and emits it if it
 * decodes to a card. Otherwise it emits whatever the repository's network fetch returns.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.datastore.DataStoreEntity
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.models.payload.ClientFactsDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import java.util.Date

internal class CeSmartRepositoryImplGetDialogCardClosure(
    private val cardId: String,
    private val forceRefresh: Boolean,
    private val repository: CeSmartRepositoryImpl,
    private val clientFacts: ClientFactsDTO,
    private val headers: Map<String, String>?
) : suspend (FlowCollector<RepositoryResult<CeData, CommonApiError>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<CeData, CommonApiError>>) {
        // This key is used for both the lookup and the network call; for example, card id "42"
        // becomes "42.card".
        val entityName = "$cardId.card"
        if (!forceRefresh) {
            val dataStore = repository.dataStore
            val entityRow: DataStoreEntity? = dataStore.dao.getEntityByNameAndTime(entityName, Date().time)
            // A missing row, a null column, or stored JSON null each leave entity null, so the
            // code falls through to the network.
            val entity: CeData? = entityRow?.entityData?.let { dataStore.json.decodeFromString<CeData?>(it) }
            if (entity != null) {
                collector.emit(RepositoryResult.Success(entity))
                // Returning here keeps the cached path to a single emission.
                return
            }
        }
        // Null headers are sent as an empty map.
        collector.emit(repository.getDialogCardFromNetwork(entityName, cardId, clientFacts, headers.orEmpty()))
    }
}
