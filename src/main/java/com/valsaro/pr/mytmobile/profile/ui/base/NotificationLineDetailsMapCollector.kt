/*
 * Turns each repository result for a notification line's details into a nullable detail response
 * and passes it to the wrapped collector, in the order received. Successes pass their data
 * through. Errors are handed to the view model first and then become null.
 */
package com.valsaro.pr.mytmobile.profile.ui.base

import com.valsaro.coredata.profile.notification.ProfileNotificationLineDetailResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.pr.mytmobile.profile.ui.actions.ProfileAction
import kotlinx.coroutines.flow.FlowCollector

class NotificationLineDetailsMapCollector(
    private val collector: FlowCollector<ProfileNotificationLineDetailResponse?>,
    private val model: ProfileBaseViewModel,
) : FlowCollector<RepositoryResult<ProfileNotificationLineDetailResponse, DabApiError>> {
    override suspend fun emit(result: RepositoryResult<ProfileNotificationLineDetailResponse, DabApiError>) {
        val data = when (result) {
            is RepositoryResult.Success -> {
                result.data
            }

            is RepositoryResult.Error -> {
                // The error goes to the view model under the notification data action, and null is
                // then emitted in its place.
                model.handleError(result, ProfileAction.NotificationGetData)
                null
            }
        }
        collector.emit(data)
    }
}
