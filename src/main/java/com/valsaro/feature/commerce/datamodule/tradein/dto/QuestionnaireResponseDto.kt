/*
 * Wraps every questionnaire response set in one kotlinx-serializable object.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireResponseDto(
    val questionnaireResponseSets: List<QuestionnaireResponseSetDto>
)
