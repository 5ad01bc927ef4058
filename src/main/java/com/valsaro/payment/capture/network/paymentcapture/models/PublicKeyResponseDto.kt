/*
 * Serializable response DTO that wraps a nested key object holding three string fields.
 */
package com.valsaro.payment.capture.network.paymentcapture.models

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PublicKeyResponseDto(
    val publicKey: PublicKeyDto
) {
    /**
     * Nested inside the wrapper, so the serialized form expects these fields under publicKey.
     */
    @Serializable
    @Keep
    data class PublicKeyDto(
        val e: String,
        val kty: String,
        val n: String
    )
}
