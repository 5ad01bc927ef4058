/*
 * Serializable deposit record that pairs list and sale prices with refundability, held as both a
 * nullable and a non-null flag.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

@Serializable
data class Deposit(
    val depositRefundable: Boolean?,
    val isDepositRefundable: Boolean,
    val listPrice: DetailPrice,
    val salePrice: DetailPrice
)
