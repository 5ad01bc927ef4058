/*
 * Defines one serializable savings line and copies its fields one-to-one into the domain
 * SavingsItem.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsItem
import kotlinx.serialization.Serializable

@Serializable
data class SavingsItemDto(
    val amount: Double,
    val display: String,
    val label: String
)
/**
 * Called once per item by SavingsFutureDto.toModel; display is copied as is, not built from
 * amount.
 */
fun SavingsItemDto.toModel(): SavingsItem {
    return SavingsItem(
        amount = amount,
        display = display,
        label = label
    )
}
