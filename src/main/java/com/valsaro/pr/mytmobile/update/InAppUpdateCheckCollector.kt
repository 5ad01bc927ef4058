/*
 * Reacts to each emitted Int by asking the manager whether it calls for an update, answered as a
 * nullable Boolean force flag. On a non-null answer it starts listening to bus events for resumes,
 * then queries Play update info and hands the result to AppUpdateInfoCallback. With no answer, or
 * when the query fails, it reports a skip to the manager.
 */
package com.valsaro.pr.mytmobile.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.valsaro.coredata.config.model.MandatoryUpdateConfigData
import kotlinx.coroutines.flow.FlowCollector

class InAppUpdateCheckCollector(
    private val manager: InAppUpdateManager,
    private val activity: Activity,
    private val data: MandatoryUpdateConfigData,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val isForceUpdate = manager.isOnForceUpdate(value)
        // Null means no update path applies; true and false are both passed on as the force flag.
        if (isForceUpdate != null) {
            manager.onResumeBusEventsListen(isForceUpdate)
            // A new Play update manager is built from the activity's base context on each
            // emission, and the same instance is given to the callback.
            val appUpdateManager = AppUpdateManagerFactory.create(activity.baseContext)
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener(
                    AppUpdateInfoCallback(
                        isForceUpdate = isForceUpdate,
                        inAppUpdateManager = manager,
                        activity = activity,
                        appUpdateManager = appUpdateManager,
                        configUpdateSettings = data
                    )
                )
                .addOnFailureListener { manager.onSkipOrFlexibleInAppUpdate("AppUpdateInfo is not available.") }
        } else {
            manager.onSkipOrFlexibleInAppUpdate("No valid force update or flexible update version code found, ignore in-app update and continue current version.")
        }
    }
}
