/*
 * Holds a required list price and sale price together as one serializable value.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

@Serializable
data class OneTimeCredit(
    val listPrice: DetailPrice,
    val salePrice: DetailPrice
)
