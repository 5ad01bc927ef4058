/*
 * Posts UpdateProgress on the view model's event and ignores the collector it gets. Its shape, a
 * suspending function of a FlowCollector, matches a flow's onStart block. It must run on the main
 * thread.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Runs when the update flow starts: reports progress.
internal class ProfileNotificationViewModelUpdateNotificationLineAlertsPreferenceClosure1x1(
    private val viewModel: ProfileNotificationViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, DabApiError>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, DabApiError>>) {
        viewModel._event.value = ProfileNotificationViewModel.Event.UpdateProgress
    }
}
