/*
 * Carries seven non-null error message strings, one per address field plus an unknownError
 * fallback.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class ErrorSection(
    val firstNameError: String,
    val lastNameError: String,
    val addressError: String,
    val cityError: String,
    val stateError: String,
    val zipCodeError: String,
    val unknownError: String
)
