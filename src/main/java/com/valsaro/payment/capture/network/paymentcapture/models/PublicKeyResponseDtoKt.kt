/*
 * Converts the key response DTO into the domain PublicKey.
 */
@file:JvmName("PublicKeyResponseDtoKt")

package com.valsaro.payment.capture.network.paymentcapture.models

import com.valsaro.payment.capture.domain.PublicKey

/**
 * Passed positionally as n, e, kty; all are Strings, so reordering compiles but swaps fields.
 */
fun PublicKeyResponseDto.asDomainModel() = PublicKey(
    publicKey.n,
    publicKey.e,
    publicKey.kty
)
