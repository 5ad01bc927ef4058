/*
 * Holds the text labels for a product specification view, decoded by kotlinx.serialization and
 * copied unchanged into the domain model by toModel.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.pdp

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding fails if any key is missing
 * from the input.
 */
@Serializable
data class SpecificationViewContentDto(
    val titleBar: String,
    val keyFeatureTitleBar: String,
    val otherFeatureTitle: String,
    val whatIsInTheBox: String,
    val additionalSpecTitle: String,
    val phoneComparisionChart: String,
    val forWEAcapability: String,
    val see : String,
    val seeTMobileWEA : String,
    val seeThe: String,
    val bullet : String,
    val theDisplayText : String,
    val helpToDecideFeature: String,
    val needHelpChoosingText: String,
    val warning: String,
)
