/*
 * Holds thirteen text values and one list of Term values as an immutable record that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.giffen.core.aem.model.switch_.lines

import com.valsaro.giffen.core.aem.model.Term
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name stays the same if the class or package is renamed, and no property has a
 * default, so decoding fails when any key is missing.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.lines.PortPinInfoAEMContent")
data class PortPinInfoAEMContent(
    val header: String,
    val subTitle: String,
    val currentAccountHelp: String,
    val transferLaterHelp: String,
    val getPinHeader: String,
    val step1Text: String,
    val aboutLinksNote: String,
    val carrierContactLinks: List<Term>,
    val otherCustomersTitle: String,
    val otherCustomersSubtitle: String,
    val primaryButton: String,
    val enterLaterCTA: String,
    val termsSubTitle: String,
    val termsSubTitle2: String,
)
