/*
 * Holds the edit-shipping-address screen's labels, hint text and invalid-address messages as a
 * serializable class, which the companion mapper turns into a domain model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.editShippingAddress

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so kotlinx.serialization decoding fails if any of
 * these keys is missing from the input.
 */
@Serializable
data class EditShippingAddressContentDto(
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
    val errorSection: ErrorSectionDto,
    val invalidAddress: String,
    val invalidAddressPO: String
)
