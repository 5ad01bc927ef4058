package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Savings
import kotlinx.serialization.Serializable

/**
 * Savings grouped by timing, as the cart service sends them; all three groups are required.
 */
@Serializable
data class SavingsDto(
    val future: SavingsFutureDto,
    val monthly: SavingsMonthlyDto,
    val today: SavingsTodayDto
)

fun SavingsDto.toModel(): Savings = Savings(
    future = future.toModel(),
    monthly = monthly.toModel(),
    today = today.toModel()
)
