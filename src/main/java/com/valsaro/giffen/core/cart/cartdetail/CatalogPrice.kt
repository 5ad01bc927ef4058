/*
 * Holds one catalog price as a serializable record: list and sale prices always present,
 * financing, contract frequency and non-return fee optional.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

@Serializable
data class CatalogPrice(
    val listPrice: DetailPrice,
    val salePrice: DetailPrice,
    val financedPrice: DetailPrice?,
    val contractTerm: Int,
    val contractFrequency: String?,
    val nonReturnFee: Float?
)
