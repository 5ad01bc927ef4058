/*
 * Holds the trade-in labels decoded by kotlinx.serialization and copies them unchanged into the
 * domain TradeInSection. Every field is a required non-null String, so a payload missing any key
 * fails decoding.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.TradeInSection
import kotlinx.serialization.Serializable

/*Trade In Section*/
@Serializable
data class TradeInSectionDto(
    val tradeInLabel: String,
    val imeiLabel: String,
    val deviceSizeColorLabel: String,
    val oneTimeCreditLabel: String,
    val creditDescriptionLabel: String,
    val recurringSavingLabel: String,
    val savingMonthsLabel: String
)

/**
 * Copies each field by name, so no value is altered or reordered.
 */
internal fun TradeInSectionDto.toModel() = TradeInSection(
    tradeInLabel = tradeInLabel,
    imeiLabel = imeiLabel,
    deviceSizeColorLabel = deviceSizeColorLabel,
    oneTimeCreditLabel = oneTimeCreditLabel,
    creditDescriptionLabel = creditDescriptionLabel,
    recurringSavingLabel = recurringSavingLabel,
    savingMonthsLabel = savingMonthsLabel

)
