/*
 * Serializable wrapper whose single required profile field holds a ProfileDto.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponseDto(
    val profile: ProfileDto
) {
    companion object {}
}
