/*
 * Holds the text for a two-step eSIM download screen, decoded through kotlinx.serialization:
 * headings, three first-step instructions with their guide, a second-step instruction, button
 * labels, progress text and descriptions of the pictured alerts. The explicit serial name is the
 * same as the fully qualified class name.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property without a default must be in the decoded input, or decoding fails. The two button
 * labels and four alert descriptions fall back to their built-in English text when absent.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.ESimPixelDownloadAEMContent")
data class ESimPixelDownloadAEMContent(
    val title: String,
    val subtitle: String,
    val step1Title: String,
    val firstInstruction01Title: String,
    val firstInstruction01Text: String,
    val firstInstruction02Title: String,
    val firstInstruction02Text: String,
    val firstInstruction03Title: String,
    val firstInstruction03Text: String,
    val firstInstructionGuide: String,
    val step2Title: String,
    val secondInstructionTitle: String,
    val primaryButtonText: String,
    val progressTitle: String,
    val progressText: String,
    val instructionLine: String,
    val additionalButtonText: String = "OK",
    val additionalButton2Text: String = "Cancel",
    val secondInstructionContentDesc: String = "Pixel alert “Select a SIM for data”. Shows example carrier Verizon and Acme Wireless",
    val firstInstruction01ContentDesc: String = "Pixel screen with alert “Your SIM will be downloaded soon. Allow your network provider to download your SIM” with “Cancel” and “OK” buttons",
    val firstInstruction02ContentDesc: String = "Pixel screen with alert “Disconnect from current wireless carrier? This allows you to use another network” with “Cancel” and “OK” buttons",
    val firstInstruction03ContentDesc: String = "Pixel screen with alert “Use Wi-Fi to download your SIM? Example carrier Sprint will be disconnected for now” with “Cancel” and “OK” buttons"
)
