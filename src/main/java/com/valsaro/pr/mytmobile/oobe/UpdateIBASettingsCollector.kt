/*
 * Turns each result of an IBA settings update into a view model state. emit passes every value to
 * handleResult, which logs it and posts UpdateSuccess or UpdateFailure. Error details are logged
 * only and never reach the LiveData.
 */
package com.valsaro.pr.mytmobile.oobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.oobe.IBAViewModel.IBARepositoryResponse
import kotlinx.coroutines.flow.FlowCollector

class UpdateIBASettingsCollector(
    val viewModel: IBAViewModel
) : FlowCollector<RepositoryResult<Unit, CommonApiError>> {

    suspend fun handleResult(result: RepositoryResult<Unit, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<InterestBasedAds> IBA updateIBASettings API Success: $result")
                // Setting value directly must happen on the main thread, under LiveData's rules.
                viewModel.responseLiveData.value = IBARepositoryResponse.UpdateSuccess
            }
            is RepositoryResult.Error -> {
                TmoLog.e("<InterestBasedAds> IBA updateIBASettings API failure: $result")
                viewModel.responseLiveData.value = IBARepositoryResponse.UpdateFailure
            }
        }
    }

    override suspend fun emit(value: RepositoryResult<Unit, CommonApiError>) {
        handleResult(value)
    }
}
