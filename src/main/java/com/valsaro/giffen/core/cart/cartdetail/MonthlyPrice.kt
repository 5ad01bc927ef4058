package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

/**
 * A monthly price of the cart; salePrice is the amount charged each month.
 */
@Serializable
data class MonthlyPrice(
    val salePrice: DetailPrice? = null
)
