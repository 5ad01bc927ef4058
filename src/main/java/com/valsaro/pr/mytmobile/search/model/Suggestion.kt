/*
 * Pairs a suggestion expression with its highlighted form for display.
 */
package com.valsaro.pr.mytmobile.search.model

data class Suggestion(
    val expression: String,
    val highlighted: String
)
