/*
 * Carries a single cart ID string, encodable and decodable through kotlinx.serialization.
 */
package com.valsaro.giffen.core.cart.createcart

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartResponse(val cartId: String)
