/*
 * Kotlinx-serializable response bundling profile and cart; autoPayDiscountFlags is nullable and
 * may be absent.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventsHistoryResponse(val profile: EventProfile, val cart: Cart, val autoPayDiscountFlags:AutoPayDiscountFlags?) {
}
