/*
 * Serializable value pairing a recurring credit's list and sale prices with its contract term and
 * optional frequency.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

@Serializable
data class RecurringCredit(
    val listPrice: DetailPrice,
    val salePrice: DetailPrice,
    val contractTerm: Int,
    val contractFrequency: String?,
)
