/*
 * Serializable filter option whose fields are all optional; selected defaults to false, and every
 * other field defaults to null.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class FilterValue(
    val value: String? = null,
    val count: Int? = null,
    val start : Int? = null,
    val end: Int? = null,
    val selected : Boolean? = false
)
