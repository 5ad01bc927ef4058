/*
 * Maps a subscriber contact DTO to its domain model, copying both name fields as they are and
 * leaving the addresses out.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberContact

fun SubscriberContactDto.toModel() = SubscriberContact(
    firstName = firstName,
    lastName = lastName
)
