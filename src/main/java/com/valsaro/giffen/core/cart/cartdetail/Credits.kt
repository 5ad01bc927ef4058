/*
 * Serializable pair of recurring and one-time credits, where either may be null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class Credits(
    val recurringCredit: RecurringCredit?,
    val oneTimeCredit: OneTimeCredit?
)
