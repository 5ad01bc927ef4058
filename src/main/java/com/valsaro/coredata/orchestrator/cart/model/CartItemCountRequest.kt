/*
 * Serializable request body whose single required field holds the user identifiers.
 */
package com.valsaro.coredata.orchestrator.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartItemCountRequest(

    val userIdentifiers: UserIdentifiers
)
