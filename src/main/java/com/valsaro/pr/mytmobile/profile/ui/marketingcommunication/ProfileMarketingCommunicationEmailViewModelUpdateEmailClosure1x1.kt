/*
 * Sets the UpdateProgress event when invoked and ignores the collector; its type, a suspend block
 * that receives a FlowCollector of update results, matches the block a flow's onStart accepts.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileMarketingCommunicationEmailViewModelUpdateEmailClosure1x1(
    private val viewModel: ProfileMarketingCommunicationEmailViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, DabApiError>>) -> Unit {

    override suspend operator fun invoke(it: FlowCollector<RepositoryResult<Unit, DabApiError>>) {
        viewModel._event.value = ProfileMarketingCommunicationEmailViewModel.Event.UpdateProgress
    }
}
