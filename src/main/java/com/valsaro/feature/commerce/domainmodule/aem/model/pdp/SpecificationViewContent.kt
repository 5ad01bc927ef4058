/*
 * Holds fifteen text fields as one serializable value. kotlinx.serialization maps each property to
 * a key of the same name. Every field is non-null with no default, so decoding fails if any key is
 * missing or null.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.pdp

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class SpecificationViewContent(
    val titleBar: String,
    val keyFeatureTitleBar: String,
    val otherFeatureTitle: String,
    val whatIsInTheBox: String,
    val additionalSpecTitle: String,
    val phoneComparisionChart: String,
    val forWEAcapability: String,
    val see: String,
    val seeTMobileWEA: String,
    val seeThe: String,
    val bullet: String,
    val theDisplayText: String,
    val helpToDecideFeature: String,
    val needHelpChoosingText: String,
    val warning: String
)
