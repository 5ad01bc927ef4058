/*
 * Posts UpdateError on the view model's event, whatever the throwable is. The exception is neither
 * logged nor rethrown, so a flow catch that uses it ends quietly after posting. Its shape matches
 * a suspending catch handler that takes a collector and a throwable.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Runs when the update flow fails: reports an update error.
internal class ProfileNotificationViewModelUpdateNotificationLineAlertsPreferenceClosure1x2(
    private val viewModel: ProfileNotificationViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, DabApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Unit, DabApiError>>,
        e: Throwable
    ) {
        viewModel._event.value = ProfileNotificationViewModel.Event.UpdateError
    }
}
