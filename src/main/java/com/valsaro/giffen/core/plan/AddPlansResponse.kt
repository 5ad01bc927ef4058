package com.valsaro.giffen.core.plan

import kotlinx.serialization.Serializable

/**
 * Answer of the add-plans call: the cart's lines after the plans were added.
 */
@Serializable
data class AddPlansResponse(
    val cartLines: List<CartLine>
)
