/*
 * One question in one language, with its script text and answers; no field has a default, so
 * decoding requires each.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireResponseSetDto(
    val language: String,
    val questionName: String,
    val questionScript: String,
    val answers: List<AnswerDto>
)
