/*
 * Defines the serialized form of one cart line and turns it into the domain Line, converting each
 * nested DTO to its model and each absent list to an empty one.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.cart.model.Line
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

/**
 * Under default Json settings, charges, services, accessories and plan may be missing from input,
 * while tradeIn must still appear, even as null.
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

/**
 * TransactionCode.valueOf needs an exact, case-sensitive constant name, so any other string throws
 * IllegalArgumentException and fails the whole conversion.
 */
fun LineDto.toModel(): Line = Line(
    id = id,
    lineType = lineType,
    lineName = lineName,
    lineNumber = lineNumber,
    phoneNumber = phoneNumber,
    device = device.toModel(),
    tradeIn = tradeIn?.toModel(),
    charges = charges?.map { it.toModel() } ?: emptyList(),
    services = services?.map { it.toModel() } ?: emptyList(),
    accessories = accessories?.map { it.toModel() } ?: emptyList(),
    monthly = monthly.toModel(),
    today = today.toModel(),
    plan = plan?.toModel(),
    transactionCode = TransactionCode.valueOf(transactionCode),
)
