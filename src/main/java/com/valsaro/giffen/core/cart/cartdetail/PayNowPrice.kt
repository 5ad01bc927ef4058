/*
 * Serializable list and sale price pair in which either price may be null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

@Serializable
data class PayNowPrice(
    val listPrice: DetailPrice?,
    val salePrice: DetailPrice?
)
