/*
 * Holds serializable label and error-message strings for editing a shipping address, annotated
 * immutable so Compose can treat instances as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails unless the input supplies all
 * fourteen fields, including the nested error section.
 */
@Serializable
@Immutable
data class EditShippingAddressContent(
    val firstNameLabel: String,
    val lastNameLabel: String,
    val address1Label: String,
    val address2Label: String,
    val cityLabel: String,
    val stateLabel: String,
    val zipCodeLabel: String,
    val notesLabel: String,
    val notesHintLabel: String,
    val useThisAddressLabel: String,
    val navigationTitleLabel: String,
    val errorSection: ErrorSection,
    val invalidAddress: String,
    val invalidAddressPO : String
)
