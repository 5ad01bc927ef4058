/*
 * Pairs the search page content with the filter page content in one value.
 */
package com.valsaro.pr.mytmobile.search.model

data class SearchContent(val searchPage: SearchPageContent, val filterPage: FilterPageContent)
