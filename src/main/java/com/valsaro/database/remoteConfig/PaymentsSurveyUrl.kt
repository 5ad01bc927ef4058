/*
 * Holds one payments survey URL under each of en and es, and both have defaults.
 */
package com.valsaro.database.remoteConfig

data class PaymentsSurveyUrl(
    val en: String = "",
    val es: String = ""
)
