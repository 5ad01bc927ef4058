/*
 * Serializable model grouping search page content with filter page content.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchContent(
    val searchPage: SearchPageContent,
    val filterPage: FilterPageContent
)
