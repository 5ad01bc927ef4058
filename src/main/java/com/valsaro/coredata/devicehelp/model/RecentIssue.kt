/*
 * Stores a serializable device issue with its config, creation time, tried solutions and applied
 * fixes, and reports whether its configured ttl has passed.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class RecentIssue(
    val recentIssueConfig: RecentIssueConfig,
    val issue: Issue,
    var timestampCreation: Long = 0L,
    val solutionsThatDidNotWork: List<String> = mutableListOf(),
    val fixesAppliedStringKeys: List<String> = mutableListOf(),
    val isNoInternetIssue: Boolean,
    var isNetworkTested: Boolean = false,
) {

    // ttl is given in seconds, timestamps in milliseconds
    fun isExpired(): Boolean {
        // For example, a ttl of 60 gives 60000 ms.
        val expiryTime = recentIssueConfig.ttl * 1000
        // If timestampCreation keeps its default of 0, the age is the full current epoch time, so
        // the issue counts as expired unless the ttl is very large.
        return (System.currentTimeMillis() - timestampCreation) > expiryTime
    }

}
