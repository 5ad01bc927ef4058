/*
 * Decodes a store locator block with kotlinx.serialization and copies its three strings
 * field-for-field into StoreLocator.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.StoreLocator
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of them is absent.
 */
@Serializable
data class StoreLocatorDto(
    val description: String,
    val buttonText: String,
    val hyperlink: String
)

fun StoreLocatorDto.toModel(): StoreLocator {
    return StoreLocator(
        description = description,
        buttonText = buttonText,
        hyperlink = hyperlink
    )
}
