package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * "plan" object of a cart.
 */
@Serializable
data class CartPlanDto(
    val category: String,
    val dataOptions: DataOptionsDto,
    val description: String,
    val familyName: String,
    val id: String,
    val isFeatured: String,
    val manufacturer: String,
    val offerFamilyId: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: PlanPriceDto,
    val quantity: Int,
    val socs: List<String>,
    val taxInclusive: Boolean,
    val upc: String,
)
