/*
 * Serializable response holding contact and subscriber lists, which toModel turns into a
 * CustomerAccount.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

@Serializable
data class AccountDevicesResponseDto(
    val contact: List<ContactDto>,
    val subscribers: List<SubscriberDto>,
)
