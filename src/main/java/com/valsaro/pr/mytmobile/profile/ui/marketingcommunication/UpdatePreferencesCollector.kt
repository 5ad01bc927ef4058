/*
 * Turns each result of a marketing preferences update flow into view model state. Success
 * publishes an update success event, and errors go to the view model's error handling with the
 * email update action.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.coroutines.flow.FlowCollector

class UpdatePreferencesCollector(val viewModel: ProfileMarketingCommunicationDetailsViewModel) : FlowCollector<RepositoryResult<Unit, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<Unit, DabApiError>) {
        handleResult(value)
    }

    /**
     * Any result that is neither Success nor Error changes nothing.
     */
    suspend fun handleResult(result: RepositoryResult<Unit, DabApiError>) {
        if (result is RepositoryResult.Success){
            viewModel.mutableEvent.value = ProfileMarketingCommunicationDetailsViewModel.Event.UpdateSuccess
        } else if (result is RepositoryResult.Error) {
            // Passes the email update action so the view model can tell which update failed.
            viewModel.handleUpdateError(result, ProfileAction.MarketingPreferencesUpdateEmail)
        }
    }
}
