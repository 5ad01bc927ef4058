/*
 * Holds survey link settings for kotlinx.serialization, with the payment survey link and its text
 * given per language and the autopay survey optional.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding expects every key unless the decoder's settings allow
 * missing ones.
 */
@Serializable
data class PririmexServicesConfigData(
    val alwaysOnSurveyUrl: String,
    val paymentSurveyUrl: MultiLanguages,
    val paymentSurveyUrlText: MultiLanguages,
    val autoPaySurvey: SurveyUrlConfig?,
    val scorecardSurvey: String,
    val easySwitchSurvey: String,
    val dataTrialSuccessSignupSurvey: String
)
