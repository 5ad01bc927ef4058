/*
 * Serializable record joining skuId, availability text, status code and participation string with
 * a nested Quantity.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class SkuDetail(
    val availabilityMessage: String,
    val availabilityStatus: Int,
    val quantity: Quantity,
    val skuId: String,
    val skuParticipation: String,
)
