/*
 * Holds one day's opening hours decoded from JSON.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization requires every key, though any value may be
 * null.
 */
@Serializable
data class StandardHourDto
    (
    @SerialName("day")
    var day: String?,
    @SerialName("opens")
    var opens: String?,
    @SerialName("closes")
    var closes: String?,
    @SerialName("formattedOpens")
    var formattedOpens: String?,
    @SerialName("formattedCloses")
    var formattedCloses: String?) {
}
