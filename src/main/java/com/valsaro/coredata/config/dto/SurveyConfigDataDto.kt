/*
 * Serializable pair of customer and prospect values; both are nullable and default to null when
 * the key is absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyConfigDataDto(
    @SerialName("customer")val customer: String? = null,
    @SerialName("prospect")val prospect: String? = null
)
