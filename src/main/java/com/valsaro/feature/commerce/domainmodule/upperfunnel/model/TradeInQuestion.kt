/*
 * Serializable trade-in question whose text fields default to empty strings, leaving answers as
 * the only required field.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class TradeInQuestion(
    val language: String = "",
    val questionName: String = "",
    val aemQuestion : String = "",
    val questionScript: String = "",
    var answers: List<Answer>,
    var isChecked: Boolean = false
)
