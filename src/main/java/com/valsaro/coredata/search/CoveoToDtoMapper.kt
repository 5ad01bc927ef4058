/*
 * Maps the domain analytics body outward into its DTO form, the reverse direction of the other
 * search mappers in this package. All thirteen fields are copied one to one under the same names.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.analytics.CoveoAnalyticsBodyDto
import com.valsaro.coredata.search.model.CoveoAnalyticsBody
import com.valsaro.coredata.utils.Mapper

object CoveoToDtoMapper : Mapper<CoveoAnalyticsBody, CoveoAnalyticsBodyDto> {

    /**
     * Values pass through exactly as given; no field is defaulted, rounded or checked here, so any
     * defaults must already be set on the domain object.
     */
    override fun map(input: CoveoAnalyticsBody) = CoveoAnalyticsBodyDto(
        actionCause = input.actionCause,
        actionType = input.actionType,
        responseTime = input.responseTime,
        searchQueryUid = input.searchQueryUid,
        queryText = input.queryText,
        resultsPerPage = input.resultsPerPage,
        pageNumber = input.pageNumber,
        numberOfResults = input.numberOfResults,
        documentUri = input.documentUri,
        sourceName = input.sourceName,
        documentUriHash = input.documentUriHash,
        documentPosition = input.documentPosition,
        documentTitle = input.documentTitle
    )
}
