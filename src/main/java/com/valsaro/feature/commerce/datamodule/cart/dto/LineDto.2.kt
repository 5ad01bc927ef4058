package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Line
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

/**
 * Null charges, services and accessories become empty lists, while tradeIn and plan stay null.
 * TransactionCode.valueOf throws IllegalArgumentException when the string matches no constant name
 * exactly, including on case.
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
