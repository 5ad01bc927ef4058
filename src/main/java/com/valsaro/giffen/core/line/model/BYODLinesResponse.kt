/*
 * Serializable response carrying a cart id, its ByodLine list and nullable AutoPayDiscountDetails.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class BYODLinesResponse(
    val cartId: String,
    val autoPayDiscountDetails: AutoPayDiscountDetails?,
    val lines: List<ByodLine>
)
