/*
 * Serializable request payload holding the family category and code, plan, transaction type,
 * trade-in intent and an optional trade-in device model.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

@Serializable
data class PromoPricingRequestDto(
    val familyCategory: String,
    val tradeInIntent: Boolean,
    val transactionType: String,
    val tradeInDeviceModel: String? = null,
    val familyCode: String,
    val plan: String
)
