/*
 * Turns each update result into a view model event. Success posts UpdateSuccess. Error goes to
 * handleApiError with the NotificationUpdateAlertsPreference action, which logs it and then passes
 * a 401 to handleError or posts UpdateError for any other code. Any other result kind is ignored.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.coroutines.flow.FlowCollector

class UpdateResultCollector(
    private val viewModel: ProfileNotificationViewModel
) : FlowCollector<RepositoryResult<Unit, DabApiError>> {

    override suspend fun emit(value: RepositoryResult<Unit, DabApiError>) {
        if (value is RepositoryResult.Success) {
            viewModel._event.value = ProfileNotificationViewModel.Event.UpdateSuccess
        } else if (value is RepositoryResult.Error) {
            viewModel.handleApiError(value, ProfileAction.NotificationUpdateAlertsPreference)
        }
    }
}
