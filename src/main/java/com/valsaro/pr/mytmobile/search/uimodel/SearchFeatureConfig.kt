/*
 * Reads single search settings from the app config. Each getter suspends and calls the
 * LoadConfigUseCase again, so nothing is cached here.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase

class SearchFeatureConfig(val loadConfig: LoadConfigUseCase) {

    private suspend fun loadSearchConfig() =
        loadConfig().search

    suspend fun getResultsPerPage(): Int =
        loadSearchConfig().resultsPerPage

    suspend fun getSearchCharThreshold(): Int =
        loadSearchConfig().searchCharThreshold

    suspend fun getRecentSearchMax(): Int =
        loadSearchConfig().recentSearchMaximum

}
