/*
 * Sets the UpdateError event when invoked and ignores both the collector and the throwable, so
 * observers see every failure the same way; its type matches the block a flow's catch accepts.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileMarketingCommunicationEmailViewModelUpdateEmailClosure1x2(
    private val viewModel: ProfileMarketingCommunicationEmailViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, DabApiError>>, Throwable) -> Unit {

    override suspend operator fun invoke(
        it: FlowCollector<RepositoryResult<Unit, DabApiError>>,
        throwable: Throwable
    ) {
        viewModel._event.value = ProfileMarketingCommunicationEmailViewModel.Event.UpdateError
    }
}
