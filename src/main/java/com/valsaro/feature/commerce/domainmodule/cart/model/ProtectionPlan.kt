/*
 * Holds one protection plan offer: its text, ids, optional price and flags; only isRecommended
 * defaults to false, the other flags must be given.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class ProtectionPlan(
    val description: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String?,
    val offerType: String?,
    val price: ProtectionPlanPrice?,
    val productSubCategories: List<String>,
    val serviceGroup: String,
    val shortDescription: String,
    val isRecommended: Boolean = false,
    val cartConflict: Boolean,
    val currentSelection: Boolean,
    val existingSelection: Boolean
)
