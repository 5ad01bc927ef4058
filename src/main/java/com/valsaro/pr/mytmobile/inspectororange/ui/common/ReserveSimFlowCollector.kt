/*
 * Routes each reserve result to the view model. Errors go to handleReserveError, which shows a
 * ReserveError or a generic error. Successes go to handleReserveSuccess, which picks Reserved or
 * EIDAlreadyInUse from validForUse.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class ReserveSimFlowCollector(
    private val viewModel: EnterDeviceEIDViewModel
) : FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<ReserveResponse, SimSwapErrorResponse>) {
        when (value) {
            is RepositoryResult.Error -> viewModel.handleReserveError(value)
            is RepositoryResult.Success -> viewModel.handleReserveSuccess(value)
        }
    }
}
