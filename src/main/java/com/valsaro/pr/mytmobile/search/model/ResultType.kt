/*
 * Lists the three result kinds a ResultItem's type field can hold.
 */
package com.valsaro.pr.mytmobile.search.model

enum class ResultType {
    SELLABLE,
    ARTICLE,
    UNKNOWN
}
