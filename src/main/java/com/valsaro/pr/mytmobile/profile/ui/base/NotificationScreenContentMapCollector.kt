/*
 * Unwraps repository results for notification screen content one emission at a time and passes
 * them on to the wrapped collector. Success yields its data. An error is first reported to the
 * view model, then passed on as null.
 */
package com.valsaro.pr.mytmobile.profile.ui.base

import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.coroutines.flow.FlowCollector

class NotificationScreenContentMapCollector(
    private val collector: FlowCollector<ProfileNotificationsContentResponse?>,
    private val model: ProfileBaseViewModel,
) : FlowCollector<RepositoryResult<ProfileNotificationsContentResponse, DabApiError>> {
    override suspend fun emit(result: RepositoryResult<ProfileNotificationsContentResponse, DabApiError>) {
        val data = when (result) {
            is RepositoryResult.Success -> {
                result.data
            }

            is RepositoryResult.Error -> {
                // Failures share the notification data action with line details, so the model
                // handles both under one action.
                model.handleError(result, ProfileAction.NotificationGetData)
                null
            }
        }
        collector.emit(data)
    }
}
