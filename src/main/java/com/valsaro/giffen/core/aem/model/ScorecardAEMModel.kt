/*
 * Groups the scorecard content into one serializable record with one property per card, so
 * kotlinx.serialization can read or write it as a single object.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * None of the eleven properties has a default, so decoding throws if any card is missing from the
 * input.
 */
@Serializable
data class ScorecardAEMModel(
    val trialInfoCard: TrialInfoCard,
    val checkNetworkCard: CheckNetworkCard,
    val comparisonCard: ComparisonCard,
    val comparePerformanceCard: ComparePerformanceCard,
    val myPerformanceCard: MyPerformanceCard,
    val faqCard: FaqCard,
    val instructionCard: InstructionCard,
    val shareCard: ShareCard,
    val makeSwitchCard: MakeSwitchCard,
    val errorFellOutCard: ErrorFellOutCard,
    val scorecardLoading: ScorecardLoading
)
