/*
 * Maps decoded availability data onto the domain Availability model, copying each field across
 * unchanged.
 */
@file:JvmName("AvailabilityDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.Availability

/**
 * Dates stay as raw strings with no parsing, and a null date passes through as null.
 */
fun AvailabilityDto.toModel() = Availability(
    availabilityStatus = availabilityStatus,
    estimatedShippingFromDateTime = estimatedShippingFromDateTime,
    estimatedShippingToDateTime = estimatedShippingToDateTime,
    preorderCapable = preorderCapable
)
