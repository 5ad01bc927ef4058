/*
 * Holds one accessory record decoded by kotlinx.serialization, with its price nested as a PriceDto
 * and every other value kept as plain text apart from the integer quantity.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails when any key is missing or null;
 * dates and isFeatured stay unparsed strings.
 */
@Serializable
data class AccessoryDto(
    val availability: String,
    val availableFromDate: String,
    val availableToDate: String,
    val category: String,
    val color: String,
    val colorSwatch: String,
    val description: String,
    val familyId: String,
    val familyName: String,
    val id: String,
    val imageUrl: String,
    val inventoryStatus: String,
    val isFeatured: String,
    val manufacturer: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: PriceDto,
    val quantity: Int,
    val selectedPricingOption: String,
    val shortDescription: String,
    val taxCode: String,
    val upc: String
)
