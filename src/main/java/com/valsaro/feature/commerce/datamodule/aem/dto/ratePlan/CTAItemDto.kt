/*
 * Decodable call-to-action entry; title, action and button type are all required Strings.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import kotlinx.serialization.Serializable

@Serializable
data class CTAItemDto(
    val ctaTitle: String,
    val ctaAction: String,
    val buttonType: String
)
