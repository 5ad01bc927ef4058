package com.valsaro.pr.mytmobile.search.repository

import com.valsaro.pr.mytmobile.repository.room.DataStoreEntity
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the JSON data of each stored entity into a search response, emitting null when there is none.
 */
class TempSearchResultsEntityCollector(
    private val collector: FlowCollector<SearchQueryResponse?>,
    private val flow: TempSearchResultsEntityFlow
) : FlowCollector<DataStoreEntity?> {
    override suspend fun emit(value: DataStoreEntity?) {
        val data: String? = value?.entityData
        val response = if (data != null) {
            // Malformed JSON throws out of emit and stops collection. A JSON null literal gives a
            // null response.
            flow.store.moshi.adapter(SearchQueryResponse::class.java).fromJson(data)
        } else {
            null
        }
        // Null is passed on rather than dropped, so collectors see when nothing is stored.
        collector.emit(response)
    }
}
