package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization: fields without defaults must be present in the JSON, and
 * transform is nullable but still required. lines defaults to an empty list when absent, while
 * accessoriesTotal and accessories default to null, so callers must handle both.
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
