/*
 * Handles an exception thrown while fetching the IBA settings. It has the shape of a flow catch
 * action, taking the collector and the throwable. It logs the throwable, maps it to a view model
 * state and reports an error trace.
 */
package com.valsaro.pr.mytmobile.oobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.iba.model.GetIBASettingsResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.oobe.IBAViewModel.IBARepositoryResponse
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal class IBAViewModelGetIBASettingsClosure1x2(private val viewModel: IBAViewModel) :
    suspend (FlowCollector<RepositoryResult<GetIBASettingsResponse, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<GetIBASettingsResponse, CommonApiError>>,
        throwable: Throwable) {
        TmoLog.e("<InterestBasedAds> IBA getIBASettings API Error: $throwable")
        // Any IOException becomes GetNetworkFailure, which carries no details. Every other
        // throwable is passed into GetFailure.
        viewModel.responseLiveData.value = if (throwable is IOException) {
            IBARepositoryResponse.GetNetworkFailure
        } else {
            IBARepositoryResponse.GetFailure(throwable)
        }
        TmoFirebasePerformance.onErrorTrace(TmoFirebasePerformance.ErrorType.API_IBA_SETTINGS_GET,collector::class.java.simpleName, message =throwable.message)
    }
}
