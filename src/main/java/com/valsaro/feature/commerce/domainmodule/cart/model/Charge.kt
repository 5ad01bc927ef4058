/*
 * Describes one charge by id, type, name, description and SKU, with its amounts held in a Pricing
 * value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

data class Charge(
    val chargeId: String,
    val chargeType: String,
    val description: String,
    val name: String,
    val pricing: Pricing,
    val sku: String
)
