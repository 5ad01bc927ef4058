/*
 * Holds a cart quote as kotlinx serialization decodes it, gathering identifiers, pricing, lines,
 * accessories, plan and shipping details with flags that describe the order.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.quote

import com.valsaro.feature.commerce.datamodule.cart.dto.AccessoriesTotalDto
import com.valsaro.feature.commerce.datamodule.cart.dto.AccessoryDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartPricingDto
import com.valsaro.feature.commerce.datamodule.cart.dto.LineDto
import com.valsaro.feature.commerce.datamodule.cart.dto.ShippingOptionsDto
import com.valsaro.feature.commerce.datamodule.cart.dto.TransformDto
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from the input, but those without one, including the
 * nullable transform, must be present or decoding fails. A missing lines field becomes an empty
 * list, while an explicit null stays null.
 */
@Serializable
data class CartQuoteDto(
    val cartCreatedDate: String,
    val cartId: String,
    val extCartId: String,
    val accessoriesTotal: List<AccessoriesTotalDto>? = null,
    val accessoriesEipEligible: Boolean,
    val pricing: CartPricingDto,
    val lines: List<LineDto>? = listOf(),
    val accessories: List<AccessoryDto>? = null,
    val selectedPlan: String? = null,
    val isSelectedPlanTaxInclusive: Boolean,
    val isEipOrder: Boolean,
    val transform: TransformDto?,
    val hasTaxExclusiveServices: Boolean,
    val isAccessoryOnly: Boolean,
    val isByod: Boolean,
    val shippingOptions: ShippingOptionsDto? = null
)
