/*
 * Holds the display text for a performance card, decoded with kotlinx.serialization: a header,
 * then experience, time and speed sections, each with its own BS CTA, title and description, plus
 * speed-test text for the initial, loading, cancel, score-announcement and error states.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under the default Json configuration decoding fails if any key is
 * missing. Only the three ICID properties accept null.
 */
@Serializable
data class MyPerformanceCard(
    val myPerformanceHeaderTitle: String,
    val myPerformanceHeaderDesc: String,
    val myPerformanceBSCtaText: String,
    val myPerformanceBSTitle: String,
    val myPerformanceBSDesc: String,
    val experienceTitle: String,
    val experienceTotalScoreText: String,
    val experienceDesc: String,
    val experienceBSCtaText: String,
    val experienceBSTitle: String,
    val experienceBSDesc: String,
    val timeTitle: String,
    val timePercentText: String,
    val timeDesc: String,
    val timeBSCtaText: String,
    val timeBSTitle: String,
    val timeBSDesc: String,
    val speedTitle: String,
    val speedMbpsText: String,
    val speedContentText: String,
    val speedDesc: String,
    val speedTestCtaText: String,
    val speedTestLoadingText: String,
    val speedTestCancelCtaText: String,
    val speedTestScoreAnnouncement: String,
    val speedTestErrorTitle: String,
    val speedTestErrorDesc: String,
    val speedTestErrorCtaText: String,
    val speedBSCtaText: String,
    val speedBSTitle: String,
    val speedBSDesc: String,
    val speedTestDesc: String,
    val speedTestDesc2: String,
    val speedTestInitialCtaText: String,
    val coreNetworkExperienceICID: String?,
    val timeConnectedICID: String?,
    val speedTestICID: String?
)
