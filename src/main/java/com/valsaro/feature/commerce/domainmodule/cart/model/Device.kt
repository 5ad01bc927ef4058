/*
 * Holds one cart device's catalog, offer, pricing and quantity data as an immutable value. Only
 * eSimOverride may be null. Dates, flags and memory are kept as raw strings, so nothing here
 * parses or checks them.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

/**
 * Data-class equality and hashCode use all 29 fields, including quantity and deviceImei. Two
 * entries that differ only in IMEI are therefore unequal. Price is compared through its own
 * equals.
 */
data class Device(
    val availability: String,
    val availableFromDate: String,
    val availableToDate: String,
    val category: String,
    val color: String,
    val colorSwatch: String,
    val description: String,
    val eSimOverride: Boolean?,
    val familyId: String,
    val familyName: String,
    val id: String,
    val imageUrl: String,
    val inventoryStatus: String,
    val isFeatured: String,
    val manufacturer: String,
    val memory: String,
    val memoryUom: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: Price,
    val quantity: Int,
    val selectedPricingOption: String,
    val shortDescription: String,
    val simType: String,
    val taxCode: String,
    val upc: String,
    val deviceImei : String
)
