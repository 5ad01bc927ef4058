/*
 * Stores search results for a category under one data-store entity and adds them to any results
 * already saved. It reads the saved response through the repository, then writes either the new
 * response unchanged or a merged copy. Both paths write the entity with a fresh default expiry.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import kotlinx.serialization.encodeToString

class UpdateSearchResults(private val category: String,
                          private val repository: SearchSmartRepositoryImpl,
                          private val searchResult: SearchQueryResponse) {
    suspend operator fun invoke() {
        val entityName = "search_result.${category}"
        val savedResults = repository.getSearchSavedResults(category)
        val dataStore = repository.dataStore
        // Nothing is saved yet, so the incoming response, including its metadata, is stored as it
        // is.
        if (savedResults == null) {
            val json = dataStore.json.encodeToString<SearchQueryResponse>(searchResult)

            val entity = DataStoreEntity(
                entityName = entityName, entityData = json, entityTime = dataStore.calculateExpirationTime(
                    LifeTime.default()
                )
            )

            dataStore.dao.insertEntity(entity)
        }
        else {
            // Append the new results to the saved ones
            val combinedResults = (savedResults.results ?: listOf()) + (searchResult.results ?: listOf())
            // Only the results come from the new response; the uid, response time, categories,
            // sort criteria and filters stay those of the saved response.
            val newSearchResults = SearchQueryResponse(searchQueryUid = savedResults.searchQueryUid,
                                                       responseTime = savedResults.responseTime,
                                                       categories = savedResults.categories,
                                                       sortCriterias = savedResults.sortCriterias,
                                                       filters = savedResults.filters,
                                                       results = combinedResults)

            val json = dataStore.json.encodeToString<SearchQueryResponse>(newSearchResults)


            val entity = DataStoreEntity(
                entityName = entityName, entityData = json, entityTime = dataStore.calculateExpirationTime(
                    LifeTime.default()
                )
            )
            dataStore.dao.insertEntity(entity)
        }
    }
}
