/*
 * Serializable wrapper carrying the list of services returned for a cart.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * No default value, so decoding fails when the services key is absent.
 */
@Serializable
data class ServicesResponseDataDto(
    val services: List<ServicesResponseDto>
)
