/*
 * Holds one suggestion category as an id and a display value.
 */
package com.valsaro.pr.mytmobile.search.model

data class SuggestionCategory(
    val id: String,
    val value: String
)
