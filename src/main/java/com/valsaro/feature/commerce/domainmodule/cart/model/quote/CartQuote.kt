/*
 * Gathers a cart quote into one immutable value: the cart's ids and creation date as a string, its
 * accessories and their totals, yes/no flags about the kind of order, the selected plan and the
 * pricing.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.quote

import com.valsaro.feature.commerce.domainmodule.cart.model.AccessoriesTotal
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPricing
import com.valsaro.feature.commerce.domainmodule.cart.model.Line
import com.valsaro.feature.commerce.domainmodule.cart.model.ShippingOptions
import com.valsaro.feature.commerce.domainmodule.cart.model.Transform

/**
 * lines, transform and shippingOptions are nullable, so readers must handle a quote without them,
 * while the accessory lists are never null but may be empty.
 */
data class CartQuote(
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
    val shippingOptions: ShippingOptions?
)
