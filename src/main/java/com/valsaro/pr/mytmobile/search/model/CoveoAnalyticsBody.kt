/*
 * Carries one analytics event: actionCause and searchQueryUid are required, while every other
 * field defaults to null, so a caller sets only the fields its event needs.
 */
package com.valsaro.pr.mytmobile.search.model

data class CoveoAnalyticsBody(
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
    val documentTitle: String? = null
)
