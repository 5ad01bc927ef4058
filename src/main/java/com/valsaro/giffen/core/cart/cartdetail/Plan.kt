/*
 * Holds one plan entry of cart detail data as a serializable value, grouping offer identity,
 * descriptive text, availability, pricing and quantity fields so they decode together.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present when
 * decoding; only price must also be non-null.
 */
@Serializable
data class Plan(
    val id: String?,
    val familyId: String?,
    val familyName: String?,
    val manufacturer: String?,
    val offerId: String?,
    val offerName: String?,
    val isFeatured: String?,
    val upc: String?,
    val description: String?,
    val shortDescription: String?,
    val descriptionTextList: List<String>?,
    val enabled: Boolean?,
    val actionCode: ActionCode?,
    val availability: Availability?,
    val inventoryStatus: String?,
    val availableFromDate: String?,
    val availableToDate: String?,
    val category: String?,
    val selectedPricingOption: SelectedPricingOption?,
    val taxInclusive: Boolean?,
    val imageUrl: String?,
    val offerSubtype: String?,
    val offerType: String?,
    val quantity: Int?,
    val socs: List<String>?,
    val dataOptions: DataOptions?,
    val price: PlanPrice
)
