/*
 * Holds five required text values for an accessory screen, decoded by kotlinx.serialization and
 * later mapped to a domain model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccessoryEIPScreenDto(
    val checkOutTitle: String,
    val choosePaymentLabel: String,
    val eipHeadingLabel: String,
    val fullPaymentTitleLabel: String,
    val monthlyPaymentTitleLabel: String
)
