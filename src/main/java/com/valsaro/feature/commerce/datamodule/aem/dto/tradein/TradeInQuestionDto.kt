/*
 * Serializable trade-in question with its answers and a checked flag; only answers lacks a
 * default, so it must be present.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInQuestionDto(
    val language: String = "",
    val questionName: String = "",
    val aemQuestion: String = "",
    val questionScript: String = "",
    var answers: List<AnswerDto>,
    var isChecked: Boolean = false,
)
