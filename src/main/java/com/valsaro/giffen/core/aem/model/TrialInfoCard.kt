/*
 * Holds the text for a trial status card as one serializable record of strings covering welcome,
 * data used, days left, trial end, results and survey.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * On decode, any field without a default must be present or decoding fails; the fraud and canceled
 * descriptions may be omitted and then take their built-in text.
 */
@Serializable
data class TrialInfoCard(
    val nameTitle: String,
    val welcomeText1: String,
    val welcomeText2: String,
    val dataUsedText: String,
    val daysLeftTitle: String,
    val dataUsedInfoText01: String,
    val dataUsedInfoText02: String,
    val daysLeftText01: String,
    val daysLeftText02: String,
    val dataUsedInfoDesc: String,
    val endTrialTitle: String,
    val endTrialDesc: String,
    val endTrialFraudDesc: String = "You've already participated in Network Pass, but that doesn't mean we have to say goodbye. See how easy it is to switch.",
    val endTrialCanceledDesc: String = "Thanks for trying Acme Wireless. Come back anytime to see how easy it is to make the switch.",
    val howWeDidTitle: String,
    val dataUsageTitle: String,
    val dataUsageText: String,
    val dataUsageInfoText: String,
    val dataUsageInfoDesc: String,
    val surveyLabelText: String,
    val surveyLinkText: String
)
