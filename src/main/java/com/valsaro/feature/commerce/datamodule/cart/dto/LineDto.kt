package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be omitted; tradeIn has no default, so by default its key must be
 * present, even as null.
 */
@Serializable
data class LineDto(
    val id: String,
    val lineName: String,
    val lineNumber: String,
    val lineType: String,
    val phoneNumber: String,
    val transactionCode: String,
    val charges: List<ChargeDto>? = null,
    val tradeIn: TradeInDto?,
    val device: DeviceDto,
    val services: List<ServiceDto>? = null,
    val accessories: List<AccessoryDto>? = null,
    val monthly: MonthlyDto,
    val today: TodayDto,
    val plan: CartPlanDto? = null,
)
