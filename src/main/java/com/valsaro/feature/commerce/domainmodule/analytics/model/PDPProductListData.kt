/*
 * Immutable record of one product's identity, type, availability, financing and price values that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.model

import kotlinx.serialization.Serializable

/**
 * Only the price fields may be null; each String field has no default, so decoding requires it.
 */
@Serializable
data class PDPProductListData(
    val id: String,
    val name: String,
    val subType: String,
    val type: String,
    val availabilityStatus: String,
    val dueMonthly: Double?,
    val dueToday: Double?,
    val eipMonth: String,
    val finType: String,
    val retailPrice: Double?,
    val salePrice: Double?,
    val tradeInType: String,
)
