/*
 * Carries three required text values, like ServiceSection but without whatIsThisText; a missing
 * key makes decoding fail.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ServiceSectionUpgrade(
    val deviceConnectionChargeLabel: String,
    val whatIsThisLabel: String,
    val serviceTotalLabel: String,
)
