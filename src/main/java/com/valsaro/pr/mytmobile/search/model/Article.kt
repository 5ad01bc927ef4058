/*
 * Holds one article search result, registered as ResultType.ARTICLE under its category through the
 * ResultItem base.
 */
package com.valsaro.pr.mytmobile.search.model

data class Article(
    override val category: String,
    val cta: String?,
    val title: String,
    val description: String?,
    val image: String?,
    val documentType: String?,
    val documentUriHash: String,
    val source: String
): ResultItem(ResultType.ARTICLE, category)
