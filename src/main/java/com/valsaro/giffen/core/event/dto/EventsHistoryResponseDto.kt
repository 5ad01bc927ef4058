/*
 * Serializable response holding a profile, a cart and nullable autoPayDiscountFlags.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventsHistoryResponseDto(
    val profile: EventProfileDto,
    val cart: CartDto,
    val autoPayDiscountFlags: AutoPayDiscountFlags?
)
