/*
 * Holds one cart plan's identifiers, offer fields, price, data options, quantity and socs list as
 * immutable values that, being a data class, compare equal by content.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class CartPlan(
    val category: String,
    val dataOptions: DataOptions,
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
    val price: PlanPrice,
    val quantity: Int,
    val socs: List<String>,
    val taxInclusive: Boolean,
    val upc: String
)
