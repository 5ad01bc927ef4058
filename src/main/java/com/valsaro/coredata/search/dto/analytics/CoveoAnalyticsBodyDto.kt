package com.valsaro.coredata.search.dto.analytics

import com.valsaro.coredata.search.model.ActionCause
import kotlinx.serialization.Serializable

/**
 * Main body for Coveo Analytics
 */
@Serializable
data class CoveoAnalyticsBodyDto(
    val actionCause: ActionCause,
    val actionType: String? = null,
    val responseTime: Int? = null,
    val searchQueryUid: String,
    val queryText: String? = null,
    val resultsPerPage: Int? = null,
    val pageNumber: String? = null,
    val numberOfResults: Int? = null,
    val documentUri: String? = null,
    val sourceName: String? = null,
    val documentUriHash: String? = null,
    val documentPosition: Int? = null,
    val documentTitle: String? = null,
)
