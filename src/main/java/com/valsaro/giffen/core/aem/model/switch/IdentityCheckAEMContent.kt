/*
 * Defines a serializable, immutable value that carries the display strings for an identity-details
 * form, such as titles, placeholders, help texts and error texts, with no logic of its own.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding fails if any key is missing or
 * null. The explicit serial name is the type's identifier in polymorphic encoding, so renaming it
 * breaks data encoded under the current name.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent")
data class IdentityCheckAEMContent(
    val title: String,
    val subTitle: String,
    val ssnTextFieldPlaceholder: String,
    val identitySectionTitle: String,
    val ssnTextFieldHelpText: String,
    val ssnErrorText: String,
    val ssnIconHide: String,
    val ssnIconUnHide: String,
    val dateOfBirthErrorText: String,
    val dobMinimumAgeErrorText: String,
    val idSectionTitle: String,
    val idTypePlaceholder: String,
    val idTypeHelpText: String,
    val idTypeErrorText: String,
    val statePlaceholder: String,
    val stateErrorText: String,
    val stateDescriptionIcon: String,
    val idNumberPlaceholder: String,
    val idNumberErrorText: String,
    val expirationDatePlaceholder: String,
    val expirationDescriptionIcon: String,
    val expirationDateErrorText: String,
    val dateOfBirthPlaceholder: String,
    val collectIDLegalTermsText: String,
    val primaryButtonTitle: String,
    val loadingTitle: String
)
