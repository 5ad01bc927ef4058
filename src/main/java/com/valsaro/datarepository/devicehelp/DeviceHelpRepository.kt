package com.valsaro.datarepository.devicehelp

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.DeviceHelpConfigData
import com.valsaro.coredata.devicehelp.model.Issue
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.coredata.devicehelp.model.RecentIssueConfig
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

/**
 * Device help: the issues of the device help configuration, the issues the user met recently
 * (kept for their configured lifetime) and the network test and its rate limit.
 */
interface DeviceHelpRepository {
    val deviceHelpTitle: String
    val issues: Flow<List<Issue>>
    val recentIssues: Flow<List<RecentIssue>>
    fun findIssue(issueId: String): Issue?
    fun findRecentIssueConfig(issueId: String): RecentIssueConfig?
    fun getDeviceHelpConfigJson(): String?
    fun isFeaturedEnabled(): Boolean
    suspend fun isOnNetworkTestLimited(deviceHelp: DeviceHelpConfigData): Boolean
    fun onNetworkTest(): Flow<RepositoryResult<Unit, CommonApiError>>
    suspend fun saveRecentIssue(recentIssue: RecentIssue)
    suspend fun deleteRecentIssueById(recentIssueId: String)
    suspend fun deleteRecentIssue(recentIssue: RecentIssue)
    suspend fun setNewNetworkTestTimes(deviceHelp: DeviceHelpConfigData)
}
