package com.valsaro.pr.mytmobile.update

import android.app.Activity

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.valsaro.coredata.config.model.MandatoryUpdateConfigData

/**
 * Implemented as a function type so it can be passed directly as the info task's success listener.
 */
internal class AppUpdateInfoCallback(
    private val isForceUpdate: Boolean,
    private val inAppUpdateManager: InAppUpdateManager,
    private val activity: Activity,
    private val appUpdateManager: AppUpdateManager,
    private val configUpdateSettings: MandatoryUpdateConfigData
): (AppUpdateInfo) -> Unit{

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (isForceUpdate) {
            // && binds tighter than ||, so an update already in progress that was
            // developer-triggered resumes the immediate flow even when IMMEDIATE is not reported
            // as allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // Trigger in-app force update for the latest google releases.
                inAppUpdateManager.onImmediateUpdate(activity, appUpdateManager, appUpdateInfo)
                // Returning here keeps the skip event from being sent after an immediate flow has
                // started.
                return
            }
            // Skip in-app update if no update is available or the type is not allowed.
            inAppUpdateManager.onSkipOrFlexibleInAppUpdate("Update is not available or type not allowed in Google play store, skip in-app update!")
        } else {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && (appUpdateInfo.clientVersionStalenessDays()?.toInt() ?: 0) >= configUpdateSettings.flexibleUpdateStaleMaxDays
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Trigger in-app flexible update for the latest google releases.
                inAppUpdateManager.onFlexibleUpdate(activity, appUpdateManager, appUpdateInfo)
                return
            }

            // Show snack bar for download complete from previous flexible update, if was not shown.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                inAppUpdateManager.launchSnackBarForRestart(activity, appUpdateManager)
            }

            // Skip in-app update if no update is available, the type is not allowed or the stale days limit is not met.
            inAppUpdateManager.onSkipOrFlexibleInAppUpdate("Update is not available or type not allowed in Google play store or stale days limit not meet, skip in-app update!")
        }
    }
}
