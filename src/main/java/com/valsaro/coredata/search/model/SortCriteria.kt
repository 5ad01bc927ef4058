/*
 * Serializable sort option: an id, a value, and a nullable selected flag that defaults to false.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SortCriteria(
    val id: String,
    val value: String,
    val selected: Boolean? = false
){
    companion object
}
