package com.valsaro.pr.mytmobile.profile.ui.notification

import com.valsaro.coredata.profile.notification.ProfileNotificationLineAlertsPreferenceUpdateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Submits the updated line alerts preference for the selected line.
 *
 * The update request runs the view model's start action first, hands any failure to the
 * view model's error handler and passes the results to [UpdateResultCollector].
 */
internal class ProfileNotificationViewModelUpdateNotificationLineAlertsPreferenceClosure(
    private val enableLineAlerts: Boolean,
    private val viewModel: ProfileNotificationViewModel,
    private val selectedLine: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The closure is invoked with a scope it never uses. All work runs in the flow collected below
     * and suspends until that flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val data = ProfileNotificationLineAlertsPreferenceUpdateRequest(enableLineAlerts)
        // Order matters here. onStart runs before the first emission, and catch only sees failures
        // from the operators above it, so exceptions thrown inside the collector are not handed to
        // the error handler.
        viewModel.repository
            .updateNotificationLineAlertsPreference(selectedLine, data)
            .onStart(ProfileNotificationViewModelUpdateNotificationLineAlertsPreferenceClosure1x1(viewModel))
            .catch(ProfileNotificationViewModelUpdateNotificationLineAlertsPreferenceClosure1x2(viewModel))
            .collect(UpdateResultCollector(viewModel))
    }
}
