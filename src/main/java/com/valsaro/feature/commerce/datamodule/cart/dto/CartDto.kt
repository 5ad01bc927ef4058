/*
 * Decodes a cart payload into CartDto with kotlinx.serialization, then toModel turns it into the
 * domain Cart, handing each nested DTO to that DTO's own toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null handling varies by field: null accessories or accessoriesTotal become empty lists and a
 * null selectedPlan becomes "", while null lines and transform stay null in Cart.
 */
internal fun CartDto.toModel(): Cart {
    // For example, a payload without a lines key decodes to the default emptyList and yields empty
    // Cart.lines, but an explicit "lines": null yields null.
    return Cart(
        accessories = accessories.orEmpty().map { it.toModel() },
        accessoriesEipEligible = accessoriesEipEligible,
        accessoriesTotal = accessoriesTotal.orEmpty().map { it.toModel() },
        cartCreatedDate = cartCreatedDate,
        cartId = cartId,
        extCartId = extCartId,
        hasTaxExclusiveServices = hasTaxExclusiveServices,
        isAccessoryOnly = isAccessoryOnly,
        isByod = isByod,
        isEipOrder = isEipOrder,
        isSelectedPlanTaxInclusive = isSelectedPlanTaxInclusive,
        lines = lines?.map { it.toModel() },
        pricing = pricing.toModel(),
        selectedPlan = selectedPlan.orEmpty(),
        transform = transform?.toModel()
    )
}

/**
 * Under default Json settings, properties without a default are required keys, so a missing cartId
 * or pricing, or a missing transform key, makes decoding throw.
 */
@Serializable
data class CartDto(
    @SerialName("cartCreatedDate") val cartCreatedDate: String,
    @SerialName("cartId") val cartId: String,
    @SerialName("extCartId") val extCartId: String,
    @SerialName("accessoriesTotal") val accessoriesTotal: List<AccessoriesTotalDto>? = null,
    @SerialName("accessoriesEipEligible") val accessoriesEipEligible: Boolean,
    @SerialName("pricing") val pricing: CartPricingDto,
    @SerialName("lines") val lines: List<LineDto>? = emptyList(),
    @SerialName("accessories") val accessories: List<AccessoryDto>? = null,
    @SerialName("selectedPlan") val selectedPlan: String? = null,
    @SerialName("isSelectedPlanTaxInclusive") val isSelectedPlanTaxInclusive: Boolean,
    @SerialName("isEipOrder") val isEipOrder: Boolean,
    @SerialName("transform") val transform: TransformDto?,
    @SerialName("hasTaxExclusiveServices") val hasTaxExclusiveServices: Boolean,
    @SerialName("isAccessoryOnly") val isAccessoryOnly: Boolean,
    @SerialName("isByod") val isByod: Boolean
)
