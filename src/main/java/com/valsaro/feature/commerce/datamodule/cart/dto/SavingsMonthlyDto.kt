/*
 * Holds deserialized monthly savings data and maps it to the domain SavingsMonthly, converting
 * every item in list order.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsMonthly
import kotlinx.serialization.Serializable

@Serializable
data class SavingsMonthlyDto(
    val items: List<SavingsItemDto>,
    val terms: Int,
    val total: Double
)

fun SavingsMonthlyDto.toModel(): SavingsMonthly {
    /**
     * terms and total pass through unchanged; an empty item list gives an empty list.
     */
    return SavingsMonthly(
        items = items.map {
            it.toModel()
        },
        terms = terms,
        total = total
    )
}
