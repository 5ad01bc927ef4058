/*
 * Serializable response model holding one nullable, reassignable ImageDto reference.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class PhotoDto(
    var image: ImageDto?
)
