/*
 * Carries the display strings for a PIN create-and-confirm screen as a kotlinx.serialization data
 * class.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded data stable if the class moves; every field lacks a default,
 * so decoding fails when any key is missing.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.PinAEMContent")
data class PinAEMContent(
    val title: String,
    val subTitle: String,
    val createPinTitle: String,
    val enterPinHintText: String,
    val errorText: String,
    val confirmPinText: String,
    val primaryButton: String,
    val pinDoNotMatchError: String,
)
