/*
 * Holds deserialized same-day savings data and maps it to the domain SavingsToday.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsToday
import kotlinx.serialization.Serializable

@Serializable
data class SavingsTodayDto(
    val items: List<SavingsItemDto>,
    val total: Double
)

fun SavingsTodayDto.toModel(): SavingsToday {
    /**
     * Items are converted one by one, keeping their order; the total is copied as is.
     */
    return SavingsToday(
        items = items.map {   it.toModel() },
        total = total
    )
}
