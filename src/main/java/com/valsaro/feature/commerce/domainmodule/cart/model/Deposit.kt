/*
 * Holds a deposit's list and sale prices and whether the deposit is refundable.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class Deposit(
    val isDepositRefundable: Boolean,
    val listPrice: PriceItem,
    val salePrice: PriceItem
)
