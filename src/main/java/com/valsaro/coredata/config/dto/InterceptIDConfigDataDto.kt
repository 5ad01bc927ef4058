/*
 * Serializable container for two optional survey configs, read from the performance_survey and
 * other_survey keys; absent keys stay null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterceptIDConfigDataDto(
    @SerialName("performance_survey")
    val performanceSurvey: SurveyConfigDataDto? = null,

    @SerialName("other_survey")
    val otherSurvey: SurveyConfigDataDto? = null,
)
