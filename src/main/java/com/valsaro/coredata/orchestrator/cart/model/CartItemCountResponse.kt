/*
 * Serializable response with one optional count, which decodes as null when the field is absent.
 */
package com.valsaro.coredata.orchestrator.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartItemCountResponse(

    val cartItemCount: Int? = null
)
