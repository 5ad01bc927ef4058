/*
 * Serializable suggestion category holding a required id and value, both strings with no defaults.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionCategory(
    val id: String,
    val value: String
){
    companion object
}
