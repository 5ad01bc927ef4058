/*
 * Converts a subscriber DTO into the domain Subscriber, passing nested DTOs to their own toModel
 * mappers.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber

/**
 * A null trade-in price becomes 0.0; a null contact stays null.
 */
internal fun SubscriberDto.toModel() = Subscriber(
    deviceDetails = deviceDetails.map { it.toModel() },
    phoneNumber = phoneNumber,
    model = model,
    contact = contact?.toModel(),
    eligibility = eligibility.toModel(),
    standardTradeInPrice = standardTradeInPrice ?: 0.0,
    deviceFinance = deviceFinance.map { it.toModel() },
)
