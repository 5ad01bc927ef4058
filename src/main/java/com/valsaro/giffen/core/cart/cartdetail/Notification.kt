package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

/**
 * A notice the cart service attaches to a quoted cart.
 */
@Serializable
data class Notification(
    val code: String? = null,
    val message: String? = null
)
