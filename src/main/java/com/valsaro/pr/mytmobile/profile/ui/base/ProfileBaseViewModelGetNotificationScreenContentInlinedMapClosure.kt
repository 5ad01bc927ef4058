/*
 * Presents screen-content repository results as a cold flow of nullable responses. Every collect
 * call starts a new upstream collection. That collection is routed through a new mapping
 * collector, which sends errors to the view model.
 */
package com.valsaro.pr.mytmobile.profile.ui.base

import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.core.common.error.model.DabApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileBaseViewModelGetNotificationScreenContentInlinedMapClosure(
    private val flow: Flow<RepositoryResult<ProfileNotificationsContentResponse, DabApiError>>,
    private val model: ProfileBaseViewModel,
) : Flow<ProfileNotificationsContentResponse?> {
    override suspend fun collect(collector: FlowCollector<ProfileNotificationsContentResponse?>) {
        flow.collect(NotificationScreenContentMapCollector(collector, model))
    }
}
