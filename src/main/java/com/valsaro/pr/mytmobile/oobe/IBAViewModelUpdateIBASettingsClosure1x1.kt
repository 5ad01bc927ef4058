/*
 * Marks the start of an IBA settings update by posting UpdateLoading to the view model. It has the
 * shape of a flow start action and ignores the collector it receives.
 */
package com.valsaro.pr.mytmobile.oobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.oobe.IBAViewModel.IBARepositoryResponse
import kotlinx.coroutines.flow.FlowCollector

internal class IBAViewModelUpdateIBASettingsClosure1x1(private val viewModel: IBAViewModel) :
    suspend (FlowCollector<RepositoryResult<Unit, CommonApiError>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Unit, CommonApiError>>
    ) {
        viewModel.responseLiveData.value = IBARepositoryResponse.UpdateLoading
    }
}
