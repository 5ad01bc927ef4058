/*
 * Wraps one required list for kotlinx.serialization; with no default, a missing
 * questionnaireResponseSet key fails decoding.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConditionQuestionsResponseDto(
    val questionnaireResponseSet: List<QuestionnaireResponseDto>
)
