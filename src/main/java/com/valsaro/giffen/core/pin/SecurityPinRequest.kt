package com.valsaro.giffen.core.pin

import kotlinx.serialization.Serializable

/**
 * Body of the cart's security-pin call.
 */
@Serializable
data class SecurityPinRequest(
    val pin: String
)
