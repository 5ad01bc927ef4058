/*
 * Holds one sort option as an id, a display value and a selected flag.
 */
package com.valsaro.pr.mytmobile.search.model

/**
 * selected defaults to false when omitted, but it is nullable, so null can also be passed.
 */
data class SortCriteria(
    val id: String,
    val value: String,
    val selected: Boolean? = false
)
