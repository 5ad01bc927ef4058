/*
 * Holds one cart device entry for kotlinx serialization, keeping its offer, catalog, inventory and
 * pricing fields as strings, apart from quantity, the eSIM flag and a nested price.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * Only the four fields with a null default may be missing from input. eSimOverride and deviceImei
 * must be present but may be null. Every other field needs a non-null value, or decoding fails.
 */
@Serializable
data class DeviceDto (
    val id: String,
    val familyId: String,
    val offerId: String,
    val familyName: String,
    val offerName: String,
    val color: String? = null,
    val colorSwatch : String? = null,
    val imageUrl: String? = null,
    val memory: String? = null,
    val memoryUom: String,
    val description: String,
    val shortDescription: String,
    val isFeatured: String,
    val manufacturer: String,
    val category: String,
    val offerType: String,
    val offerSubtype: String,
    val upc: String,
    val taxCode: String,
    val simType: String,
    val eSimOverride: Boolean?,
    val availability: String,
    val inventoryStatus: String,
    val availableFromDate: String,
    val availableToDate: String,
    val quantity: Int,
    val selectedPricingOption: String,
    val price: PriceDto,
    val deviceImei: String?,
)
