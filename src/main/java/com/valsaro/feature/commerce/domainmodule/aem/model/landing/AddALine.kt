/*
 * Holds labels and a device category list decoded by kotlinx.serialization; no field has a
 * default, so decoding fails when any one is absent.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class AddALine(
    val screenTitleLabel: String,
    val screenHeadingLabel: String,
    val deviceCategories: List<DeviceCategory>,
    val continueLabel: String,
    val upgradeInsteadLabel: String,
    val closeAddALine: String,
    val backNavAltText: String
)
