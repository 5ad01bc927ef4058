package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

/**
 * The evaluated answers inside a trade-in quote, in the same shape as the questionnaire response.
 */
@Serializable
data class QuestionnaireEvaluationsDto(
    val questionnaireResponseSets: List<QuestionnaireResponseSetDto> = emptyList()
)
