package com.valsaro.feature.commerce.domainmodule.cart.model

/**
 * Domain model for Cart entity
 */
data class Cart(
    val accessories: List<Accessory>,
    val accessoriesEipEligible: Boolean,
    val accessoriesTotal: List<AccessoriesTotal>,
    val cartCreatedDate: String,
    val cartId: String,
    val extCartId: String,
    val hasTaxExclusiveServices: Boolean,
    val isAccessoryOnly: Boolean,
    val isByod: Boolean,
    val isEipOrder: Boolean,
    val isSelectedPlanTaxInclusive: Boolean,
    val lines: List<Line>?,
    val pricing: CartPricing,
    val selectedPlan: String,
    val transform: Transform?,
)
