/*
 * Carries four required text values for a purchase summary's service section; a missing key makes
 * decoding fail.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ServiceSection(
    val deviceConnectionChargeLabel: String,
    val whatIsThisLabel: String,
    val whatIsThisText: String,
    val serviceTotalLabel: String,
)
