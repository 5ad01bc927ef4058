/*
 * Groups survey links parsed by Gson, each nullable, where only the always-on URL is a plain
 * string.
 */
package com.valsaro.pr.mytmobile.pririmex

import com.google.gson.annotations.SerializedName
import com.valsaro.pr.mytmobile.model.TmoModel
import com.valsaro.pr.mytmobile.payments.common.config.LanguageModel

class SurveyUrls : TmoModel() {
    @SerializedName("always_on_survey_url")
    val alwaysOnSurveyUrl: String? = null

    /**
     * Parsed as a LanguageModel object, not a string, so the JSON value must be an object.
     */
    @SerializedName("payment_survey_url")
    val paymentSurveyUrl: LanguageModel? = null

    @SerializedName("payment_survey_url_text")
    val paymentSurveyUrlText: LanguageModel? = null
}
