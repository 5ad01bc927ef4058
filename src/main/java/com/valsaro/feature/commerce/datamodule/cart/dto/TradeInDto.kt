/*
 * Decodes a cart line's trade-in and converts it to the domain TradeIn: the required price goes
 * through the shared PricingDto converter, and the other fields pass through with their defaults.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import kotlinx.serialization.Serializable

/**
 * A cart line's trade-in; only the price is required.
 */
@Serializable
data class TradeInDto(
    val deviceModel: String? = null,
    val deviceImei: String? = null,
    val tradeInType: String = "",
    val tradeInPrice: PricingDto,
    val tradeInEipBalance: Double? = null,
)

/**
 * Nulls stay null; only the price is converted.
 */
fun TradeInDto.toModel() = TradeIn(
    deviceModel = deviceModel,
    deviceImei = deviceImei,
    tradeInType = tradeInType,
    tradeInPrice = tradeInPrice.toModel(),
    tradeInEipBalance = tradeInEipBalance,
)
