/*
 * Serializable payload with one required flag saying whether autopay is selected.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAutopayRequest(
    val autoPaySelected: Boolean
)
