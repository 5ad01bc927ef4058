/*
 * Serializable survey link settings: an enabled flag plus nullable MultiLanguages URL, title and
 * link text.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveyUrlConfig(
  val enabled: Boolean,
  val surveyUrl: MultiLanguages?,
  val surveyTitle: MultiLanguages?,
  val surveyLinkText: MultiLanguages?,
)
