package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * A service on a cart line as the cart service sends it. isFeatured is carried as a String while
 * selected and taxInclusive are Booleans, as in the domain Service.
 */
@Serializable
data class ServiceDto(
    val actionCode: String,
    val category: String,
    val description: String,
    val familyName: String,
    val id: String,
    val isFeatured: String,
    val manufacturer: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: ServicePriceDto,
    val productSubCategories: List<String>,
    val quantity: Int,
    val selected: Boolean,
    val serviceGroup: String,
    val shortDescription: String,
    val taxInclusive: Boolean,
    val upc: String
)
