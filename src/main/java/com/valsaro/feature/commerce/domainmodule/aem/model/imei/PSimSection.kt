/*
 * Groups the label strings for a physical SIM section into one serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every field is a required non-null string, so decoding fails if any label is missing.
 */
@Immutable
@Serializable
data class PSimSection(
    val physicalSimCardLabel: String,
    val simCardMailedLabel: String,
    val switchToESimLinkLabel: String,
)
