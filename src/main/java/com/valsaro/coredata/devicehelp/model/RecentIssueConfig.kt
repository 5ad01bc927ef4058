/*
 * Plain serializable data record describing one recent issue entry.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any of these keys are absent.
 */
@Serializable
data class RecentIssueConfig(
    val id: String = "",
    val issueId: String = "",
    val ttl: Long = 0,
    val title: String = "",
    val subtitle: String = "",
)
