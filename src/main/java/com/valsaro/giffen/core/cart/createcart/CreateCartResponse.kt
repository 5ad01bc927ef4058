package com.valsaro.giffen.core.cart.createcart

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateCartResponse(val cartId: String)
