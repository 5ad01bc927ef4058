/*
 * Pairs the performance survey settings with settings for the other survey.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Both fields are required during deserialization, since neither has a default.
 */
@Serializable
data class InterceptIDConfigData(
    val performanceSurvey: SurveyConfigData,
    val otherSurvey: SurveyConfigData
)
