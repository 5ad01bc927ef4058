/*
 * Defines a serializable savings summary and converts it into the domain SavingsFuture.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsFuture
import kotlinx.serialization.Serializable

@Serializable
data class SavingsFutureDto(
    val items: List<SavingsItemDto>,
    val total: Double
)
/**
 * Items keep their order, each mapped by SavingsItemDto.toModel; total is copied as given, not
 * summed from the items.
 */
fun SavingsFutureDto.toModel(): SavingsFuture {
    return SavingsFuture(
        items = items.map { it.toModel() },
        total = total
    )
}
