/*
 * Holds survey settings decoded with kotlinx.serialization, mapping snake_case keys onto nullable
 * properties: plain strings or nested language and survey-URL objects.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PririmexServicesConfigDataDto(
    @SerialName("always_on_survey_url")
    val alwaysOnSurveyUrl: String? = null,

    @SerialName("payment_survey_url")
    val paymentSurveyUrl: LanguageModelDto? = null,

    @SerialName("payment_survey_url_text")
    val paymentSurveyUrlText: LanguageModelDto? = null,

    val autoPaySurvey: SurveyUrlConfigDto? = null,

    @SerialName("scorecard_survey")
    val scorecardSurvey: String? = null,

    @SerialName("easyswitch_survey")
    val easySwitchSurvey: String? = null,

    @SerialName("data_trial_success_signup_survey")
    val dataTrialSuccessSignupSurvey: String? = null
)
