/*
 * Serves the device-help feature from an in-memory config plus a key-value DataStore, and calls a
 * remote service to run a network test. Issue lookups, the title and the raw JSON come straight
 * from the constructor arguments. Recent issues live under one DataStore key; every read prunes
 * expired entries and writes the remainder back. A second key holds a counter and timestamp that
 * rate-limit network tests.
 */
package com.valsaro.datarepository.devicehelp

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.config.model.DeviceHelpConfigData
import com.valsaro.coredata.devicehelp.model.DeviceHelpConfig
import com.valsaro.coredata.devicehelp.model.EmptyBody
import com.valsaro.coredata.devicehelp.model.Issue
import com.valsaro.coredata.devicehelp.model.NetworkTestRecord
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.coredata.devicehelp.model.RecentIssueConfig
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeviceHelpRepositoryImpl(
    private val dataStore: DataStore,
    private val config: DeviceHelpConfig,
    private val rawDeviceHelpConfigJson: String?,
    private val dispatcher: CoroutineDispatcher =
        CommonThreadPoolExecutor(DeviceHelpRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()
) : Repository(), DeviceHelpRepository {

    /**
     * A new service is built on each access, so the base URL and auth flag follow the current
     * authentication state rather than being fixed at construction.
     */
    private val deviceHelpService: DeviceHelpService
        get() {
            val authenticated = isAuthenticated(null)
            return apiServiceFactory.create(
                apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, authenticated),
                DeviceHelpService::class.java,
                authenticated,
                false
            )
        }

    override fun findIssue(issueId: String): Issue? {
        return config.issues.firstOrNull { it.id == issueId }
    }

    override fun findRecentIssueConfig(issueId: String): RecentIssueConfig? {
        return config.recentIssues.firstOrNull { it.issueId == issueId }
    }

    override fun getDeviceHelpConfigJson(): String? {
        return rawDeviceHelpConfigJson
    }

    override val deviceHelpTitle: String
        get() = config.title

    /**
     * Emits the static config list once per collection, with no DataStore access.
     */
    override val issues: Flow<List<Issue>>
        get() = flow {
            emit(config.issues)
        }.flowOn(dispatcher)

    /**
     * Collecting this also rewrites or deletes the stored list, because getUnexpiredRecentIssues
     * persists its pruned result.
     */
    override val recentIssues: Flow<List<RecentIssue>>
        get() = flow {
            emit(getUnexpiredRecentIssues())
        }.flowOn(dispatcher)

    override fun isFeaturedEnabled() = config.isFeatureEnabled

    /**
     * Returns true only when both the stored count has reached the limit and fewer than
     * networkTestLimitDuration milliseconds have passed since the last test. For example, with a
     * limit of 3 in 60000 ms, a count of 3 and a last test 10000 ms ago returns true, while the
     * same count after 70000 ms returns false.
     */
    override suspend fun isOnNetworkTestLimited(deviceHelp: DeviceHelpConfigData): Boolean {
        val networkTestRecord = dataStore.getEntityByName<NetworkTestRecord>(NETWORK_TEST_RECORD) ?: NetworkTestRecord()
        val networkTestTimes = networkTestRecord.networkTestTimes
        val networkTestLastTimestamp = networkTestRecord.networkTestLastTimestamp
        val networkTestThresholdReached = networkTestTimes >= deviceHelp.networkTestLimitTimes
        val duration = System.currentTimeMillis() - networkTestLastTimestamp
        val durationExceeded = duration < deviceHelp.networkTestLimitDuration

        // Limited once the allowed number of tests is reached within the limit window
        return networkTestThresholdReached && durationExceeded
    }

    /**
     * Any exception from the call or mapping is logged and swallowed, so the flow then completes
     * without emitting a result.
     */
    override fun onNetworkTest(): Flow<RepositoryResult<Unit, CommonApiError>> = flow {
        val response = deviceHelpService.onNetworkTest(EmptyBody)
        val repositoryResult = NetworkResponseMapper.mapToRepositoryResult(response)
        emit(repositoryResult)
    }.catch { TmoLog.e("onNetworkTest: $it") }.flowOn(dispatcher)

    override suspend fun saveRecentIssue(recentIssue: RecentIssue) {
        withContext(dispatcher) {
            // Entries sharing the new issue's issueId are dropped before appending, so each issue
            // appears once and the newest entry sits at the end.
            val latestIssues = getUnexpiredRecentIssues().toMutableList()

            with(latestIssues) {
                if (isNotEmpty()) {
                    removeAll { it.recentIssueConfig.issueId == recentIssue.recentIssueConfig.issueId }
                }
                add(recentIssue)
            }

            dataStore.insertEntity(
                name = RECENT_ISSUES,
                entity = latestIssues,
                lifeTime = LifeTime.default()
            )
        }
    }

    /**
     * Matches on recentIssueConfig.id, not issueId as saveRecentIssue does. If nothing is stored,
     * nothing is written.
     */
    override suspend fun deleteRecentIssueById(recentIssueId: String) {
        withContext(dispatcher) {
            getUnexpiredRecentIssues().toMutableList().apply {
                if (isNotEmpty()) {
                    removeAll { it.recentIssueConfig.id == recentIssueId }

                    // Removing the last entry deletes the key instead of storing an empty list,
                    // the same rule getUnexpiredRecentIssues follows.
                    if (isEmpty()) {
                        dataStore.deleteEntityByName(RECENT_ISSUES)
                    } else {
                        dataStore.insertEntity(
                            name = RECENT_ISSUES,
                            entity = this,
                            lifeTime = LifeTime.default()
                        )
                    }
                }
            }
        }
    }

    override suspend fun deleteRecentIssue(recentIssue: RecentIssue) {
        deleteRecentIssueById(recentIssue.recentIssueConfig.id)
    }

    /**
     * Within the limit window the stored record is kept and incremented; outside it a new default
     * record is incremented instead, which restarts the window from now. For example, with a
     * one-hour window, a test 2 minutes after the last one raises the stored count, while one 2
     * hours later starts again from a fresh record.
     */
    override suspend fun setNewNetworkTestTimes(deviceHelp: DeviceHelpConfigData) {
        val networkTestRecord = dataStore.getEntityByName<NetworkTestRecord>(NETWORK_TEST_RECORD) ?: NetworkTestRecord()
        val duration = System.currentTimeMillis() - networkTestRecord.networkTestLastTimestamp
        val durationExceeded = duration < deviceHelp.networkTestLimitDuration
        val updatedNetworkTestRecord = when {
            durationExceeded -> networkTestRecord
            else -> NetworkTestRecord()
        }.let {
            // The chosen record is mutated in place before being written back.
            it.networkTestTimes++
            it.networkTestLastTimestamp = System.currentTimeMillis()
            it
        }

        dataStore.insertEntity(
            name = NETWORK_TEST_RECORD,
            entity = updatedNetworkTestRecord,
            lifeTime = LifeTime.default()
        )
    }
    /**
     * Has a write side effect: expired entries are removed from storage on every call, and an
     * empty result deletes the key.
     */
    private suspend fun getUnexpiredRecentIssues(): List<RecentIssue> {
        return dataStore.getEntitiesListByName<RecentIssue>(RECENT_ISSUES)
            .orEmpty()
            .filterNot { it.isExpired() }
            .also {
                if (it.isEmpty()) {
                    dataStore.deleteEntityByName(RECENT_ISSUES)
                } else {
                    dataStore.insertEntity(
                        name = RECENT_ISSUES,
                        entity = it,
                        lifeTime = LifeTime.default()
                    )
                }
            }
    }

    /**
     * These names are the DataStore keys; readers and writers above must use the same key for the
     * same data.
     */
    companion object {
        const val NETWORK_TEST_RECORD = "NetworkTestRecord"
        const val RECENT_ISSUES = "RecentIssues"
    }
}
