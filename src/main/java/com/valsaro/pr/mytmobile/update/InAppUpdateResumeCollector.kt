/*
 * Watches bus events for activity resumes and, on each one, queries Play update info for the
 * resumed activity. In flexible mode, a finished download makes the manager show a restart
 * snackbar. In force mode, a developer-triggered update that is still in progress is resumed as an
 * immediate update.
 */
package com.valsaro.pr.mytmobile.update

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import kotlinx.coroutines.flow.FlowCollector

class InAppUpdateResumeCollector(
    private val isForceUpdate: Boolean,
    private val manager: InAppUpdateManager,
) : FlowCollector<BusEvent> {
    override suspend fun emit(value: BusEvent) = onResumeEvent(value)

    private suspend fun onResumeEvent(event: BusEvent) {
        if (event.name == "activity.event.on_resume") {
            // Events that carry no lifecycle data or no activity are dropped, because a context is
            // needed to build the Play manager.
            val activity = event.getData(BusEventsActivityLifecycle.Data::class.java)?.activity
                ?: return
            val appUpdateManager = AppUpdateManagerFactory.create(activity.baseContext)
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener {
                    // Each check is tied to one value of isForceUpdate, so at most one of them
                    // fires for a given result.
                    if (it.installStatus() == InstallStatus.DOWNLOADED && !isForceUpdate) {
                        manager.launchSnackBarForRestart(activity, appUpdateManager)
                    }
                    if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
                        isForceUpdate
                    ) {
                        manager.onImmediateUpdate(activity, appUpdateManager, it)
                    }
                }
        }
    }
}
