/*
 * Serializable store inventory with a store ID, display mode, participation string and SkuDetail
 * list; none of them has a default.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class Inventory(
    val displayMode: String,
    val skuDetails: List<SkuDetail>,
    val storeId: String,
    val storeParticipation: String
)
