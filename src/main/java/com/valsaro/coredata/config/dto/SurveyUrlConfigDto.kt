/*
 * Serializable survey link settings; defaults let missing keys decode as disabled with null texts.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveyUrlConfigDto(
    val enabled: Boolean = false,
    val surveyUrl: LanguageModelDto? = null,
    val surveyTitle: LanguageModelDto? = null,
    val surveyLinkText: LanguageModelDto? = null,
)
