/*
 * Decodes three label strings and copies them unchanged into the domain DeviceConnectionCharge.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeviceConnectionCharge
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding fails when any label is missing or null.
 */
@Serializable
data class DeviceConnectionChargeDto(
    val pageTitleLabel: String,
    val questionLabel: String,
    val answerLabel: String,
)

fun DeviceConnectionChargeDto.toModel(): DeviceConnectionCharge = DeviceConnectionCharge(
    pageTitleLabel = pageTitleLabel,
    questionLabel = questionLabel,
    answerLabel = answerLabel,
)
