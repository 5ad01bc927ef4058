/*
 * Holds the minimum and maximum one-time payment amounts as floats, with terms text in a
 * serializable LanguageModel.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class OneTimePaymentConfigData(
    val maxAmount: Float,
    val minAmount: Float,
    val termsAndConditions: LanguageModel
)
