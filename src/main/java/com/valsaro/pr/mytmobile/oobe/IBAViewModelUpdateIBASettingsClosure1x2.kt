/*
 * Handles an exception thrown during an IBA settings update. It logs the exception and posts
 * UpdateNetworkFailure for an IOException, or UpdateFailure otherwise.
 */
package com.valsaro.pr.mytmobile.oobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.oobe.IBAViewModel.IBARepositoryResponse
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal class IBAViewModelUpdateIBASettingsClosure1x2(private val viewModel: IBAViewModel) :
    suspend (FlowCollector<RepositoryResult<Unit, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Unit, CommonApiError>>,
        throwable: Throwable) {
        TmoLog.e("<InterestBasedAds> IBA updateIBASettings API Error: $throwable")
        // Neither state carries the throwable, and unlike the fetch path, no Firebase error trace
        // is sent here.
        viewModel.responseLiveData.value = if (throwable is IOException) {
            IBARepositoryResponse.UpdateNetworkFailure
        } else {
            IBARepositoryResponse.UpdateFailure
        }
    }
}
