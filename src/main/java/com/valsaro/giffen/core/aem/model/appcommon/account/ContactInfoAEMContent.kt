/*
 * Holds the text content for a contact-details form, decoded with kotlinx.serialization: field
 * labels with their error texts, a primary button label, section headings, optional privacy terms
 * and lists of business sizes and types.
 */
package com.valsaro.giffen.core.aem.model.appcommon.account

import kotlinx.serialization.Serializable

/**
 * Both lists become empty when their keys are absent; every other property has no default, so
 * under the default Json configuration its key must be present even where the value may be null.
 */
@Serializable
data class ContactInfoAEMContent(
    val title: String,
    val firstNameErrorText: String,
    val firstNameTextField: String,
    val middleNameErrorText: String,
    val middleNameTextField: String,
    val lastNameErrorText: String,
    val lastNameTextField: String,
    val emailErrorText: String,
    val emailTextField: String,
    val phoneErrorText: String,
    val phoneTextField: String,
    val primaryButton: String,
    val contactDetailsSection: String,
    val privacyTerms: PrivacyTerms?,
    val ctaErrorMessage: String?,
    val contactDetailsSection2: String?,
    val businessName: String?,
    val contactDetailsSubSection: String?,
    val contactDetailsSubSection2: String?,
    val contactDetailsSubSectionDescription: String?,
    val businessSizes: List<BusinessSize> = emptyList(),
    val businessTypes: List<BusinessType> = emptyList()
)
