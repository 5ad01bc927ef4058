package com.valsaro.pr.mytmobile.search.repository

import com.valsaro.pr.mytmobile.repository.room.DataStoreEntity
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the JSON data of each stored entity into a search response, emitting null when there is none.
 */
class SearchResultsEntityCollector(
    private val collector: FlowCollector<SearchQueryResponse?>,
    private val flow: SearchResultsEntityFlow
) : FlowCollector<DataStoreEntity?> {
    override suspend fun emit(value: DataStoreEntity?) {
        val data: String? = value?.entityData
        val response = if (data != null) {
            // Malformed JSON throws out of emit and ends collection. A JSON null literal yields a
            // null response.
            flow.store.moshi.adapter(SearchQueryResponse::class.java).fromJson(data)
        } else {
            null
        }
        // Null is emitted, not skipped, so collectors see when there is no entity or no data.
        collector.emit(response)
    }
}
