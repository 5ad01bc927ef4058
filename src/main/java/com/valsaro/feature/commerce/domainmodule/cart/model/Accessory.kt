package com.valsaro.feature.commerce.domainmodule.cart.model

/**
 * One accessory in the cart. Every field is non-null; isFeatured is a String and quantity a
 * plain Int, as the service sends them.
 */
data class Accessory(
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
    val price: Price,
    val quantity: Int,
    val selectedPricingOption: String,
    val shortDescription: String,
    val taxCode: String,
    val upc: String
)
