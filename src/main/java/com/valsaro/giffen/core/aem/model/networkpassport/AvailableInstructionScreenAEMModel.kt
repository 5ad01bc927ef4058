/*
 * Holds the serializable texts, link and per-device screen content for an eSIM availability
 * instruction screen.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * When decoding, only otherScreen may be absent, and it then becomes null.
 */
@Serializable
data class AvailableInstructionScreenAEMModel(
    val title: String,
    val eSimAvailableText: String,
    val eSimNotAvailableText: String,
    val ctaButtonText: String,
    val link: String,
    val pixelScreen: PixelScreen,
    val samsungScreen: SamsungScreen,
    val otherScreen: OtherScreen? = null,
)
