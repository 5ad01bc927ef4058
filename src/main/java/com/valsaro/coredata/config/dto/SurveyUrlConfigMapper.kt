/*
 * Turns a nullable survey DTO into the SurveyUrlConfig model, returning null for null input and
 * otherwise copying enabled plus the en and es texts of each language field.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.MultiLanguages
import com.valsaro.coredata.config.model.SurveyUrlConfig
import com.valsaro.coredata.utils.Mapper

object SurveyUrlConfigMapper : Mapper<SurveyUrlConfigDto?, SurveyUrlConfig?> {
    override fun map(input: SurveyUrlConfigDto?): SurveyUrlConfig? {
        return if (input == null) {
            null
        } else {
            // Each MultiLanguages is built even when its DTO field is null, so a missing
            // surveyTitle gives en and es both null rather than a null title.
            SurveyUrlConfig(
                enabled = input.enabled,
                surveyUrl = MultiLanguages(
                    en = input.surveyUrl?.en,
                    es = input.surveyUrl?.es
                ),
                surveyTitle = MultiLanguages(
                    en = input.surveyTitle?.en,
                    es = input.surveyTitle?.es
                ),
                surveyLinkText = MultiLanguages(
                    en = input.surveyLinkText?.en,
                    es = input.surveyLinkText?.es
                )
            )
        }
    }
}
