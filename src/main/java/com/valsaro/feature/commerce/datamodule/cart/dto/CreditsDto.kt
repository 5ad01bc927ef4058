/*
 * Decodes a credits payload with kotlinx.serialization and maps it to the domain Credits model.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Credits
import kotlinx.serialization.Serializable

@Serializable
data class CreditsDto(
    val oneTimeCredit: PricingDto,
    val deferredCredit: PricingDto
)


/**
 * Each pricing field converts through the shared PricingDto mapper, and named arguments make the
 * swapped order harmless.
 */
fun CreditsDto.toModel(): Credits {
    return Credits(
        deferredCredit = deferredCredit.toModel(),
        oneTimeCredit = oneTimeCredit.toModel()
    )
}
