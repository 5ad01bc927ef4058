/*
 * Holds one-time payment settings read from snake_case JSON keys: minimum and maximum amounts,
 * plus localized terms and conditions.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class OneTimePaymentConfigDto(
    @SerialName("max_amount")
    val maxAmount: Float? = null,
    @SerialName("min_amount")
    val minAmount: Float? = null,
    @SerialName("terms_and_conditions")
    val termsAndConditions: LanguageModel? = null
)
