/*
 * Holds the text for an eSIM download screen's title, instructions, primary button, progress state
 * and two extra buttons, decoded with kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the type's serialized identifier fixed even if the Kotlin class
 * is renamed. Only the last three properties have defaults, so input missing any other field fails
 * to decode.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.ESimSamsungDownloadAEMContent")
data class ESimSamsungDownloadAEMContent(
    val title: String,
    val subtitle: String,
    val firstInstructionText: String,
    val firstInstructionGuide: String,
    val downloadText: String,

    val primaryButtonText: String,

    val progressTitle: String,
    val progressText: String,

    val instructionLine: String,
    val instructionContentDesc: String = "Samsung alert “Allow com.example.carrier.app to access your phone’s eUCC profile?” and “Deny” and “Allow” buttons. Instructions: to begin, agree to download your eSIM by tapping “Allow”",
    val additionalButtonText: String = "Allow",
    val additionalButton2Text: String = "Deny",
)
