/*
 * Holds the text, button labels and a link for a welcome step as one serializable record, with
 * nested device-compatibility, SIM-mailing and locked-phone content.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, a property that has a default may be missing from the input and then
 * takes that default. A missing property with no default, such as title or mailSIM, makes decoding
 * fail. By default, Json leaves out values equal to their defaults when encoding. The SerialName
 * is the name written as the type discriminator when this class is serialized polymorphically, so
 * keeping that string keeps stored data readable if the class is renamed or moved.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.WelcomeAEMContent")
data class WelcomeAEMContent(
    val title: String,
    val subTitle: String,
    val subTitleV2: String = "First, our phone or yours?",
    val description: String = "You can BYOP (bring your own phone) or shop for phones while you switch.\n\nCan’t decide? You can always switch now and shop later.",
    val checkCompatibilityTitle: String,
    val checkPhoneCompatibleText: String,
    val checkCompatibilityLinkText: String,
    val checkCompatibilitySubTitle: String,
    val creditCheckText: String,
    val creditCheckLinkText: String,
    val primaryButton: String,
    val primaryButtonV2: String = "I want to keep my phone",
    val secondaryButton: String = "I want a new phone",
    val planButtonText: String,
    val continueButtonText: String,
    val newPhoneTitle: String = "Great! Let’s browse online",
    val newPhoneDescription: String = "Switch through our online store by first picking your plan and number of lines. \n\nThen, shop for phones and assign them to lines before you switch.",
    val newPhonePrimaryButtonText: String = "Shop and switch",
    val newPhonePrimaryButtonUrl: String = "https://www.carrier.example/cell-phones",
    val deviceCompatible: DeviceCompatible,
    val mailSIM: MailSIM,
    val lockedPhone: LockedPhone,
    val shopAndSwitchTitle: String = "",
    val subTitleV3: String = "",
    val deviceCompatibilityDescription: String = "",
    val deviceCompatibilityLinkText: String = "",
    val primaryButtonV3: String = "",
    val secondaryButtonLinkText: String = "",
    val eSimDeviceCompatible: ESimDeviceCompatible,
    val pSimDeviceCompatible: PSimDeviceCompatible
)
