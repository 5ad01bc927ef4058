/*
 * Carries the eight display labels and error messages of the bring-your-number section as content
 * decoded with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding fails if any of these keys is missing from the input.
 */
@Serializable
data class BringPhoneSectionDto(
    val bringYourNumberLabel: String,

    val bringNumberInstructionsLabel: String,

    val phoneNumberPlaceholderText: String,

    val checkNumberButtonLabel: String,

    val addToCartButtonLabel: String,

    val phoneNumberActiveLabel: String,

    val transferIneligibleError: String,

    val cannotTransferErrorMessage: String,
)
