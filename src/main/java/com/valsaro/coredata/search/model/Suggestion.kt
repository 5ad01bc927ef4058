/*
 * Serializable suggestion holding two required strings: an expression and a highlighted string.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class Suggestion(
    val expression: String,
    val highlighted: String
){
    companion object
}
