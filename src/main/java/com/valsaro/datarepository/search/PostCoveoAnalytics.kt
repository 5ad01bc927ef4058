/*
 * Maps the given analytics body to a request object and posts it through a search API service that
 * the repository creates for each call.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.CoveoToDtoMapper
import com.valsaro.coredata.search.model.CoveoAnalyticsBody

class PostCoveoAnalytics(private val analyticsBody: CoveoAnalyticsBody,
                         private val repository: SearchSmartRepositoryImpl) {

    suspend operator fun invoke() {

        val body = CoveoToDtoMapper.map(analyticsBody)

        val service = repository.createSearchApiService()
        service.reportAnalytics(body)
    }
}
