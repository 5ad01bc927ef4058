/*
 * Immutable serializable response pairing an installment plan id with its ItemDto list; neither
 * field may be null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class PlanDto(
    val installmentPlanId: String,
    val items: List<ItemDto>
)
