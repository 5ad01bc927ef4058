package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan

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

/**
 * Builds the domain CartPlan. Only dataOptions and price go through their own toModel conversions;
 * every other field is passed through unchanged.
 */
internal fun CartPlanDto.toModel(): CartPlan {
    return CartPlan(
        category = category,
        dataOptions = dataOptions.toModel(),
        description = description,
        familyName = familyName,
        id = id,
        isFeatured = isFeatured,
        manufacturer = manufacturer,
        offerFamilyId = offerFamilyId,
        offerId = offerId,
        offerName = offerName,
        offerSubtype = offerSubtype,
        offerType = offerType,
        price = price.toModel(),
        quantity = quantity,
        socs = socs,
        taxInclusive = taxInclusive,
        upc = upc,
    )
}
