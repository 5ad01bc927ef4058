/*
 * Collects update results for the view model: a Success becomes UpdateSuccess, and an Error goes
 * to handleApiError tagged with the update-email action.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.coroutines.flow.FlowCollector

class UpdateResultCollector(
    private val viewModel: ProfileMarketingCommunicationEmailViewModel
) : FlowCollector<RepositoryResult<Unit, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<Unit, DabApiError>) {
        (applyUpdateResult(value))
    }

    /**
     * Sets LiveData values directly, which LiveData allows only on the main thread, so the
     * collecting coroutine must run there.
     */
    suspend fun applyUpdateResult(result: RepositoryResult<Unit, DabApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                viewModel._event.value = ProfileMarketingCommunicationEmailViewModel.Event.UpdateSuccess
            }

            is RepositoryResult.Error -> {
                viewModel.handleApiError(result, ProfileAction.MarketingPreferencesUpdateEmail)
            }
        }
    }
}
