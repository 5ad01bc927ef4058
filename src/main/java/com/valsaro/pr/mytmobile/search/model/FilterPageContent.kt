/*
 * Carries the display labels for a filter page, where the and-above and sort-by labels may be
 * null.
 */
package com.valsaro.pr.mytmobile.search.model

data class FilterPageContent(val closeLabel: String,
                             val resetLabel: String,
                             val filtersLabel:String,
                             val primaryButton: String,
                             val andAboveLabel: String?,
                             val sortByLabel: String?)
