/*
 * Groups plain string labels, one image URL and two nested section objects into a single immutable
 * value that kotlinx.serialization can decode.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails unless the input supplies all ten
 * fields with non-null values.
 */
@Serializable
@Immutable
data class AddALineFlow(
    val eSimEmailTextLabel: String,
    val tmobileSIMLabel: String,
    val eSimLabel: String,
    val pSimLabel: String,
    val phoneSimTypeLabel: String,
    val simImageUrl: String,
    val strikeThroughLabel: String,
    val perMonthLabel: String,
    val instructionSection: InstructionSection,
    val crossSellSection: CrossSellSection
)
