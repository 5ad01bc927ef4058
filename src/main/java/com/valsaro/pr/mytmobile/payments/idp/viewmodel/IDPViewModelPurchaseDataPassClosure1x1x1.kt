/*
 * Used as a start action on the purchase flow, it ignores the collector it receives and emits
 * nothing; it only replaces the view model's current event with Loading.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel.IDPEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the loading state when the purchase flow starts.
 */
class IDPViewModelPurchaseDataPassClosure1x1x1(
    private val viewModel: IDPViewModel,
) : suspend (FlowCollector<RepositoryResult<IdpPurchaseResponse, IDPError>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<IdpPurchaseResponse, IDPError>>) {
        viewModel.mutableEvent.value = IDPEvent.Loading
    }
}
