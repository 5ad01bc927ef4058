package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data model representing all screen-specific AEM content for the Secondary Line Setup screen.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.SecondaryLineSetupAEMContent")
data class SecondaryLineSetupAEMContent(
    val title: String,
    val subtitle: String,
    val sectionTitle: String,
    val orderNumberLabel: String,
    val zipCodeErrorText: String,
    val zipCodeTextField: String,
    val lastNameErrorText: String,
    val lastNameTextField: String,
    val primaryButtonText: String
)
