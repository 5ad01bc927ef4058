package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import kotlinx.serialization.Serializable

/**
 * A deposit on a plan or the cart; a missing refundable flag means not refundable.
 */
@Serializable
data class DepositDto(
    val isDepositRefundable: Boolean = false,
    val listPrice: PriceItemDto,
    val salePrice: PriceItemDto,
)

fun DepositDto.toModel() = Deposit(
    isDepositRefundable = isDepositRefundable,
    listPrice = listPrice.toModel(),
    salePrice = salePrice.toModel(),
)
