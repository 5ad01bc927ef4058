/*
 * Turns each result of the interest-based-ads settings fetch into a state on the IBA view model's
 * responseLiveData. emit hands every value to handleResult, which posts GetSuccess with the
 * payload, or GetFailure with the error message. Failures are also logged and reported to
 * TmoFirebasePerformance, tagged with the simple class name of the given scope.
 */
package com.valsaro.pr.mytmobile.oobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.iba.model.GetIBASettingsResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.oobe.IBAViewModel.IBARepositoryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class IBASettingsCollector(
    val viewModel: IBAViewModel,
    val scope: CoroutineScope
) : FlowCollector<RepositoryResult<GetIBASettingsResponse, CommonApiError>> {

    /**
     * This writes LiveData.value directly, which Android allows only on the main thread, so
     * collection must run there.
     */
    suspend fun handleResult(result: RepositoryResult<GetIBASettingsResponse, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<InterestBasedAds> IBA getIBASettings API Success: $result")
                viewModel.responseLiveData.value = IBARepositoryResponse.GetSuccess(result.data)
            }

            is RepositoryResult.Error -> {
                TmoLog.e("<InterestBasedAds> IBA getIBASettings API failure - Error Code: ${result.errorCode} - Error Body: ${result.errorBody}" + " - $result")
                viewModel.responseLiveData.value =
                    IBARepositoryResponse.GetFailure(result.errorBody?.message)
                // The message passed here is null whenever errorBody is null.
                TmoFirebasePerformance.onErrorTrace(TmoFirebasePerformance.ErrorType.API_IBA_SETTINGS_GET,scope::class.java.simpleName,result.errorCode, result.errorBody?.message)
            }
        }
    }

    override suspend fun emit(value: RepositoryResult<GetIBASettingsResponse, CommonApiError>) {
        handleResult(value)
    }
}
