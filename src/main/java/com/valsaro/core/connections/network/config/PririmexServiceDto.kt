/*
 * Holds survey URL settings decoded from remote config JSON; absent keys leave their fields null.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PririmexServiceDto(
    @SerialName("always_on_survey_url")
    val alwaysOnSurveyUrl: String? = null,
    @SerialName("payment_survey_url")
    val paymentSurveyUrl: PaymentsSurveyUrlDto? = null,
)
