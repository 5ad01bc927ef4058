/*
 * Groups the always-on survey URL with the payment survey URLs, and every field has a default.
 */
package com.valsaro.database.remoteConfig

data class PririmexService(
    val alwaysOnSurveyUrl: String = "",
    val paymentSurveyUrl: PaymentsSurveyUrl = PaymentsSurveyUrl()
)
