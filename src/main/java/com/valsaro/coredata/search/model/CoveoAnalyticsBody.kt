/*
 * Holds the fields of one search analytics event, tied to a query by its uid and an action cause.
 */
package com.valsaro.coredata.search.model

/**
 * Only actionCause and searchQueryUid must be given; every other field defaults to null, and
 * pageNumber is kept as a String, not an Int.
 */
data class CoveoAnalyticsBody(val actionCause: ActionCause,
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
                              val documentTitle: String? = null
)
