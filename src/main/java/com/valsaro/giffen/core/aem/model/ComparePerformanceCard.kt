package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * Compare Performance Card Model
 * Contains the strings for the Compare Performance section
 */
@Serializable
data class ComparePerformanceCard(
    // Header section
    val comparePerformanceInTitle: String,
    val zipCodeEditText: String = "Edit",
    val zipCodeCloseText: String = "Close",
    
    // Overall Score Tile
    val overallTitle: String,
    val overallTotalScoreText: String,
    val overallDesc: String,
    val overallBSCtaText: String,
    val overallBSTitle: String,
    val overallBSDesc: String,
    
    // Availability Tile
    val availabilityTitle: String,
    val availabilityPercentText: String,
    val availabilityDesc: String,
    val availabilityBSCtaText: String,
    val availabilityBSTitle: String,
    val availabilityBSDesc: String,
    
    // Speed Tile
    val speedTitle: String,
    val speedMbpsText: String,
    val speedDesc: String,
    val speedBSCtaText: String,
    val speedBSTitle: String,
    val speedBSDesc: String,
    
    // ICID values; nullable but still required in the serialized form
    val corePerformance5GICID: String?,
    val coverageAvailability5GICID: String?,
    val downloadSpeed5GICID: String?
)
