package com.valsaro.pr.mytmobile.search.model

/**
 * Search tips content.
 */
data class TipsContent(
    val header: String,
    val items: List<String> // allow more than one item
)
