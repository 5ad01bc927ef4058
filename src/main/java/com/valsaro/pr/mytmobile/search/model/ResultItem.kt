/*
 * Base for typed search results; Moshi maps the JSON "type" key onto resultType.
 */
package com.valsaro.pr.mytmobile.search.model

import com.squareup.moshi.Json

sealed class ResultItem(
    @Json(name = "type") val resultType: ResultType,
    open val category: String
)
