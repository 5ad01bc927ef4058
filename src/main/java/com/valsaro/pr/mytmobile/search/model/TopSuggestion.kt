/*
 * Holds one top search suggestion; header and image may be absent.
 */
package com.valsaro.pr.mytmobile.search.model

data class TopSuggestion(
    val category: String,
    val cta: String,
    val title: String,
    val header: String? = null,
    val image: String? = null
)
