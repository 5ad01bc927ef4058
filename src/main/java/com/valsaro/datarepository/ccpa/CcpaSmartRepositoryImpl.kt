/*
 * Fetches the do-not-sell setting from the orchestrator service and serves stored values through
 * ccpaSharedPreference. getDNS builds a new API service, posts the request and maps the response
 * through NetworkResponseMapper. Its callback stores the response and a success time in
 * ccpaSharedPreference. The flow retries once on IOException and runs its upstream on the injected
 * dispatcher. Every other member reads or writes ccpaSharedPreference directly, so it shares that
 * state with getDNS.
 */
package com.valsaro.datarepository.ccpa

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.ccpa.dto.GetDoNotSellResponseDTO
import com.valsaro.coredata.ccpa.model.GetDoNotSellRequest
import com.valsaro.coredata.ccpa.model.GetDoNotSellResponse
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.utils.Mapper
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry

/**
 * The default dispatcher wraps a CommonThreadPoolExecutor named after this class, and callers can
 * pass a different dispatcher.
 */
class CcpaSmartRepositoryImpl(private val ccpaSharedPreference: CcpaSharedPreference,
                              private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(
                                      CcpaSmartRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()) : Repository(), CcpaRepository {

    fun createCcpaApiService(): CcpaApiService {
        // One authentication check sets both the base URL choice and the factory's authenticated
        // flag, so the two always agree.
        val authenticated = isAuthenticated(null)
        return apiServiceFactory
                .create(
                        apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, authenticated),
                        CcpaApiService::class.java,
                        authenticated,
                        false
                )
    }

    /**
     * Each collection runs the whole block. A retry runs it again, which creates a new service and
     * sends the request again.
     */
    override fun getDNS(request: GetDoNotSellRequest): Flow<RepositoryResult<GetDoNotSellResponse, CommonApiError>> = flow {
        val apiService = createCcpaApiService()
        val response = apiService.getDNS(request)

        val result = NetworkResponseMapper.mapToRepositoryResult(
                response,
                { doNotSellResponse, _ ->
                    doNotSellResponse.isDnsSettingsUpdated = ccpaSharedPreference.isDnsSettingsUpdated(doNotSellResponse)
                    ccpaSharedPreference.saveDoNotSellResponse(doNotSellResponse)
                    ccpaSharedPreference.saveLastGetDnsSuccessElapsedTime()
                },
                object : Mapper<GetDoNotSellResponseDTO, GetDoNotSellResponse> {
                    override fun map(input: GetDoNotSellResponseDTO): GetDoNotSellResponse {
                        // Copies the global setting, its date and the local setting into the
                        // model, in the constructor order global, date, local.
                        val date = input.globalDoNotSellSettingDate
                        val globalPref = input.globalDoNotSellSetting
                        val localPref = input.localDoNotSellSetting
                        return GetDoNotSellResponse(globalPref, date, localPref)
                    }
                }
        )

        // One result is emitted per attempt that completes. If an IOException is thrown before
        // this point, retry waits 2500 ms and re-runs the block once. Any other exception, or a
        // second IOException, reaches the collector.
        emit(result)
    }.retry(1) { cause ->
        if (cause is IOException) {
            // Wait before retrying
            delay(2500)
            true
        } else false
    }.flowOn(dispatcher)

    /**
     * Each getter reads ccpaSharedPreference on every access, and nothing is cached here.
     */
    override val dntHttpHeader: String
        get() = ccpaSharedPreference.getDntHttpHeader()

    override val finalDoNotSellPreference: String
        get() = ccpaSharedPreference.getFinalDoNotSellPreference()

    override val globalDoNotSellSetting: String?
        get() = ccpaSharedPreference.globalDoNotSellSetting

    override val localDoNotSellSetting: String?
        get() = ccpaSharedPreference.localDoNotSellSetting

    override val isDnsEnabledFlow: StateFlow<Boolean>
        get() = ccpaSharedPreference.isDnsEnabledStateFlow

    override val isLocalSettingDoNotSell: Boolean
        get() = ccpaSharedPreference.isLocalSettingDoNotSell

    override fun saveLocalDoNotSellResponse(localDoNotSellValue: String?) {
        ccpaSharedPreference.saveLocalDoNotSellResponse(localDoNotSellValue)
    }

    /**
     * Passes thresholdMillis unchanged to ccpaSharedPreference and returns its answer.
     */
    override fun shouldSyncDnsSettings(thresholdMillis: Long): Boolean {
        return ccpaSharedPreference.shouldSyncDnsSettings(thresholdMillis)
    }

    companion object
}
