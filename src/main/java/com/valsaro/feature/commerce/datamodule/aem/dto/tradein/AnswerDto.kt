/*
 * Serializable answer: a name paired with its script text.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class AnswerDto(
    val answerName: String,
    val answerScript: String
)
