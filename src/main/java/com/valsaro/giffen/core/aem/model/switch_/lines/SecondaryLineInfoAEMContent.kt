/*
 * Carries display text for the line-setup form (headers, field placeholders, errors, port-in
 * prompts, button label) plus a privacy notice, all filled in by kotlinx.serialization decoding
 * rather than built by hand.
 */
package com.valsaro.giffen.core.aem.model.switch_.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name, spelled with "switch" rather than the package's
 * "switch_", so moving or renaming the class leaves it unchanged. Only the two non-unique name
 * messages have defaults and may be absent from input; any other missing key fails decoding.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.lines.SecondaryLineInfoAEMContent")
data class SecondaryLineInfoAEMContent(
    val header: String,
    val subTitle: String,
    val lockStatusLinkText: String,
    val deleteLineText: String,
    val addAnotherLineTitle: String,
    val lineNamePlaceholder: String,
    val lineNameError: String,
    val lineNameErrorNotUnique: String = "Please enter a unique name for each line",
    val lineNameErrorNotUniqueBanner: String = "We can\u2019t assign the same name to more than one line on your new plan.",
    val lineNameFieldSubtext: String,
    val phoneModelPlaceholder: String,
    val phoneModelError: String,
    val phoneModelFieldSubtext: String,
    val emailPlaceholder: String,
    val emailError: String,
    val deviceNotListed: String,
    val deviceNotListedPlaceholder: String,
    val pSIMDeviceNote: String,
    val eSIMDeviceNote: String,
    val portInIntentQuestion: String,
    val portIntentError: String,
    val yesPortIn: String,
    val noPortIn: String,
    val phoneNumberQuestion: String,
    val phoneNumberError: String,
    val accountPortInQuestion: String,
    val accountIntentError: String,
    val yesSameAccount: String,
    val notSameAccount: String,
    val primaryButton: String,
    val privacyNotice: PrivacyNoticeTerm,
)
