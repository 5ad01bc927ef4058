/*
 * Holds the text for a comparison card as one immutable value that kotlinx.serialization can
 * encode and decode; every field is plain text except one of type Term.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * Each property is non-null and has no default, so decoding fails if any key is missing or null in
 * the input.
 */
@Serializable
data class ComparisonCard(
    val comparisonTitle: String,
    val providedByText: String,
    val aboutProviderDataText: String,
    val broughtToYouByText: String,
    val noDataTitle: String,
    val noDataDesc: String,
    val searchZipCodeText: String,
    val enterZipCodeHint: String,
    val zipCodeCTAUpdateText: String,
    val zipCodeCTASeeDataText: String,
    val zipCodeComparisonText: String,
    val comparisonDataDesc: String,
    val learnMoreText: String,
    val carrierUnsupportedDesc: String,
    val seeReportText: String,
    val comparisonLearnMoreBSTitle: String,
    val comparisonLearnMoreBSText1: Term,
    val comparisonLearnMoreBSText3: String
)
