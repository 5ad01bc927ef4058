/*
 * Defines a serializable device help configuration with fallback values for every field.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so input missing a key decodes to -1, an empty string, false or an
 * empty list.
 */
@Serializable
data class DeviceHelpConfig(
    val version: Int = -1,
    val id: String = "",
    val title: String = "",
    val isFeatureEnabled: Boolean = false,
    val issues: List<Issue> = listOf(),
    val recentIssues: List<RecentIssueConfig> = listOf(),
)
