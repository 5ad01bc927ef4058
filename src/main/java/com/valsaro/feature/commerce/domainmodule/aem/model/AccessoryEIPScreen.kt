/*
 * Holds serializable checkout labels for choosing full or monthly payment, marked immutable so
 * Compose can treat instances as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class AccessoryEIPScreen(
    val checkOutTitle: String,
    val choosePaymentLabel: String,
    val eipHeadingLabel: String,
    val fullPaymentTitleLabel: String,
    val monthlyPaymentTitleLabel: String
)
