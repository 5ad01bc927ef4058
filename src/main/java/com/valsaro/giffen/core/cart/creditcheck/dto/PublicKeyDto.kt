package com.valsaro.giffen.core.cart.creditcheck.dto

import kotlinx.serialization.Serializable

/**
 * Public key payload together with the name of its algorithm.
 */
@Serializable
data class PublicKeyDto(
    val publicKey: String,
    val algorithm: String,
)
