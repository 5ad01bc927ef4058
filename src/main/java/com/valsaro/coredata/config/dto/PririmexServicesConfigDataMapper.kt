/*
 * Turns an optional services-config DTO into PririmexServicesConfigData by giving each absent
 * value a fixed default, field by field. The one exception is the auto-pay survey, which gets no
 * default here.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.MultiLanguages
import com.valsaro.coredata.config.model.PririmexServicesConfigData
import com.valsaro.coredata.config.model.SurveyUrlConfig
import com.valsaro.coredata.utils.Mapper

object PririmexServicesConfigDataMapper : Mapper<PririmexServicesConfigDataDto?, PririmexServicesConfigData> {
    override fun map(input: PririmexServicesConfigDataDto?): PririmexServicesConfigData {
        // A null DTO and a null field are treated alike: either one gives the fixed always-on
        // survey link.
        val alwaysOnSurveyUrl = input?.alwaysOnSurveyUrl ?: "https://surveys.example/jfe/form/ALWAYS_ON_SURVEY_ID"

        // Both languages fall back to the same survey link
        val defaultPaymentSurveyUrl = "https://surveys.example/jfe/form/PAYMENT_SURVEY_ID"
        // Each language is resolved on its own. For example, a DTO with en set and es null keeps
        // its en link and uses the default for es.
        val paymentSurveyUrl = MultiLanguages(
            en = input?.paymentSurveyUrl?.en ?: defaultPaymentSurveyUrl,
            es = input?.paymentSurveyUrl?.es ?: defaultPaymentSurveyUrl
        )

        val paymentSurveyUrlText = MultiLanguages(
            en = input?.paymentSurveyUrlText?.en ?: "Have feedback on making payments? <u><a href=\"\">Take our 2-min survey</a></u>",
            es = input?.paymentSurveyUrlText?.es ?: "¿Tienes comentarios acerca de hacer pagos? <u><a href=\"\">Llena nuestra encuesta de 2 minutos</a></u>"
        )

        // Unlike the other fields, no fallback is applied here. The value is whatever
        // SurveyUrlConfigMapper returns for the possibly null nested DTO, and it stays nullable.
        val autoPaySurvey: SurveyUrlConfig? = SurveyUrlConfigMapper.map(input?.autoPaySurvey)
        val scorecardSurvey = input?.scorecardSurvey ?: "https://surveys.example/jfe/form/SCORECARD_SURVEY_ID"
        val easySwitchSurvey = input?.easySwitchSurvey ?: "https://surveys.example/jfe/form/EASY_SWITCH_SURVEY_ID"
        val dataTrialSuccessSignupSurvey = input?.dataTrialSuccessSignupSurvey ?: "https://surveys.example/jfe/form/DATA_TRIAL_SIGNUP_SURVEY_ID"

        // The arguments are positional, so their order must match the parameter order of the
        // PririmexServicesConfigData constructor.
        return PririmexServicesConfigData(
            alwaysOnSurveyUrl,
            paymentSurveyUrl,
            paymentSurveyUrlText,
            autoPaySurvey,
            scorecardSurvey,
            easySwitchSurvey,
            dataTrialSuccessSignupSurvey
        )
    }
}
