/*
 * Serializable request body carrying cart, profile and fingerprint ids; only conversationId may be
 * null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class EipOrderRequestDto(
    val cartId: String,
    val conversationId: String?,
    val profileId: String,
    val fingerprintId: String
)
