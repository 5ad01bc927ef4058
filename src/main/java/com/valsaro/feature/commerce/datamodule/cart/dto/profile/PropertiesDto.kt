/*
 * Serializable holder of one required name string; decoding fails when name is absent.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class PropertiesDto(
    val name: String
) {
    companion object {}
}
