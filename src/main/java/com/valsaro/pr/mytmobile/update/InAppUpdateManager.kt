/*
 * Decides whether the installed build needs a forced or an optional update and drives the Google
 * Play in-app update flows to match. onCheckInAppUpdate loads the mandatory update config and the
 * stored ignored flexible version code, then uses isOnForceUpdate to choose a path. It queries
 * Play for update info and passes the result to AppUpdateInfoCallback, which calls back into
 * onImmediateUpdate, onFlexibleUpdate or launchSnackBarForRestart. Every path that ends without a
 * running update funnels through onSkipOrFlexibleInAppUpdate, which logs and broadcasts one bus
 * event. All coroutines share a single scope owned by the manager.
 */
package com.valsaro.pr.mytmobile.update

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_SLIDE
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.extensions.inflater
import com.valsaro.pr.mytmobile.preferences.datastore.InAppUpdatePreferences

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription

class InAppUpdateManager(
    private val eventBus: EventBus,
    private val loadConfig: LoadConfigUseCase,
    internal val inAppUpdatePreferences: InAppUpdatePreferences
) {

    /**
     * Single scope shared by the check, the bus listener and the preference write, so all of that
     * work lives as long as this manager's scope.
     */
    private val coroutineScope = CoroutineScopeBuilder.build(InAppUpdateManager::class.java.simpleName)

    /**
     * Loads the update settings and the ignored flexible update version, then checks Google Play for an in-app update.
     */
    fun onCheckInAppUpdate(activity: Activity) {
        coroutineScope.launch {
            val mandatoryUpdateConfigData = configUpdateSettings()
            // take(1) reads only the current stored value and then ends the collection, so later
            // changes to the preference don't re-run the check.
            inAppUpdatePreferences.ignoredFlexibleUpdateVersion.take(1).collect { ignoredFlexibleVersionCode ->
                val isForceUpdate = isOnForceUpdate(ignoredFlexibleVersionCode)
                // null means neither config version is newer than this build. Play is not queried
                // at all, and the skip event is broadcast straight away.
                if (isForceUpdate == null) {
                    onSkipOrFlexibleInAppUpdate("App version is up to date with the latest config version, skip in-app update!")
                    return@collect
                }
                // The bus listener starts before the Play request, so events sent while the update
                // info is loading are seen.
                onResumeBusEventsListen(isForceUpdate)
                val appUpdateManager = AppUpdateManagerFactory.create(activity)
                // The callback receives the same config loaded above, so its flexible staleness
                // threshold matches the check just made.
                appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateInfoCallback(isForceUpdate, this@InAppUpdateManager, activity, appUpdateManager, mandatoryUpdateConfigData))
                    .addOnFailureListener { e ->
                        onSkipOrFlexibleInAppUpdate("Update info request failed, skip in-app update and continue. Result code:" + "${e.message}")
                    }
            }
        }
    }

    /**
     * Returns true when the force update version code is bigger than this build's version code,
     * false when only a flexible update version code bigger than this build's one and not ignored before is available,
     * null when no update is needed.
     */
    @VisibleForTesting
    suspend fun isOnForceUpdate(ignoredFlexibleVersionCode: Int): Boolean? {
        // Config is loaded again here rather than passed in, so this method can be called on its
        // own.
        val mandatoryUpdateConfigData = configUpdateSettings()
        // 96693 is this build's version code.
        return when {
            // The force code is tested first and wins. With force 96700 the result is true
            // whatever the flexible code is.
            mandatoryUpdateConfigData.forceUpdateVersionCode > 96693 -> true
            // With force 0 and flexible 96700, the result is false if the ignored code is 96690.
            // It falls to null if the ignored code is 96700, which is the code a cancelled
            // flexible flow stores.
            mandatoryUpdateConfigData.flexibleUpdateVersionCode > 96693 && mandatoryUpdateConfigData.flexibleUpdateVersionCode != ignoredFlexibleVersionCode -> false
            else -> null
        }
    }

    /**
     * Start in-app flexible update for the latest release.
     */
    @VisibleForTesting
    fun onFlexibleUpdate(activity: Activity, appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        // Note that, for the FLEXIBLE flow, CompleteUpdate() should be called after the update is downloaded, i.e., after InstallStatus becomes InstallStatus.DOWNLOADED.
        appUpdateManager.registerListener(createInstallStateListener(activity, appUpdateManager))
        // The install listener is registered before the flow starts, so a DOWNLOADED state
        // reported during the download reaches the restart banner.
        val flow = appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())

        flow
            .addOnSuccessListener {
                // Result codes not listed here fall through with no log and no event.
                when (it) {
                    Activity.RESULT_OK -> {
                        // The user accepted, the update downloads in background.
                        onSkipOrFlexibleInAppUpdate("In-App flexible update downloading in background...")
                    }
                    // Declining stores the configured flexible code as ignored. isOnForceUpdate
                    // then returns null for that code until the config offers a higher one.
                    Activity.RESULT_CANCELED -> {
                        // The write runs in its own coroutine, so the skip event below is
                        // broadcast before the value is stored.
                        coroutineScope.launch {
                            inAppUpdatePreferences.setIgnoredFlexibleUpdateVersion(configUpdateSettings().flexibleUpdateVersionCode)
                        }
                        onSkipOrFlexibleInAppUpdate("In-App flexible update got canceled, thus skip this flexible update version code.")
                    }
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        onSkipOrFlexibleInAppUpdate("In-App flexible update failed due to unknown reasons, thus skip the flexible update.")
                    }
                }
            }
            .addOnFailureListener { e ->
                onSkipOrFlexibleInAppUpdate(
                    "Flexible startUpdateFlow failed due to unknown reasons, skip flexible update and continue. Result code:" +
                            "${e.message}"
                )
            }
    }

    /**
     * Start in-app immediate update for the latest release.
     */
    @VisibleForTesting
    fun onImmediateUpdate(activity: Activity, appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        // Note that, for the IMMEDIATE flow, CompleteUpdate() will be called automatically by the Google Play services.
        val flow = appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
        flow
            .addOnSuccessListener {
                // RESULT_OK has no branch. For an immediate update, Play handles the install and
                // restart itself.
                when (it) {
                    // Cancelling a forced update does not skip. It broadcasts a separate redirect
                    // event instead of the skip event.
                    Activity.RESULT_CANCELED -> {
                        eventBus.broadcastDefaultScope(BusEvent("mandatory_update.event.update.user.redirected.to.play.store"))
                    }
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        onSkipOrFlexibleInAppUpdate("In-App force update failed due to unknown reasons, thus skip the force update.")
                    }
                }
            }
            .addOnFailureListener { e ->
                onSkipOrFlexibleInAppUpdate(
                    "Force startUpdateFlow failed due to unknown reasons, skip force update and continue. Result code:" +
                            "${e.message}"
                )
            }
    }

    @VisibleForTesting
    fun onSkipOrFlexibleInAppUpdate(message: String) {
        // Shared exit for every skip or failure path in both files, and for an accepted flexible
        // download. Only the log text tells them apart.
        TmoLog.d("<AppUpdate> $message")
        eventBus.broadcastDefaultScope(BusEvent("mandatory_update.event.update.skipped.or.flexible"))
    }

    internal fun onResumeBusEventsListen(isForceUpdate: Boolean) {
        // Each call launches a new collector on the shared scope. It runs until that scope is
        // cancelled.
        coroutineScope.launch {
            eventBus.events
                .onSubscription {
                    TmoLog.d("<AppUpdate> Start listening for bus events.")
                }
                .onCompletion {
                    TmoLog.d("<AppUpdate> Stop listening for bus events.")
                }
                .collect { busEvent ->
                    if (isForceUpdate) {
                        TmoLog.d("<AppUpdate> Force update pending, received bus event: $busEvent")
                    }
                }
        }
    }

    /**
     * Fetch mandatory update settings from Config data.
     */
    @VisibleForTesting
    suspend fun configUpdateSettings() = loadConfig.invoke().mandatoryUpdate

    /**
     * Asks for a restart once the update is downloaded, unregisters once it is installed.
     */
    fun createInstallStateListener(activity: Activity, appUpdateManager: AppUpdateManager): InstallStateUpdatedListener {
        // Receives install state changes from Play after onFlexibleUpdate registers it. Other
        // states are ignored.
        return InstallStateUpdatedListener {
            when (it.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    // Update download complete, now ask to restart the app.
                    launchSnackBarForRestart(activity, appUpdateManager)
                }
                InstallStatus.INSTALLED -> {
                    appUpdateManager.unregisterListener(createInstallStateListener(activity, appUpdateManager))
                }
            }
        }
    }

    /**
     * Show a snack bar banner to restart and install the downloaded update.
     */
    @SuppressLint("InflateParams")
    @VisibleForTesting
    fun launchSnackBarForRestart(activity: Activity, appUpdateManager: AppUpdateManager) {
        // Called from Play callbacks, so the Snackbar is built on the UI thread.
        activity.runOnUiThread {
            // LENGTH_INDEFINITE keeps the banner until the user restarts. It is anchored to the
            // activity's content root.
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.update_download_banner_message), Snackbar.LENGTH_INDEFINITE).apply {
                // The transparent background and hidden default text leave only the inflated
                // banner layout visible.
                view.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView)?.hide()

                activity.inflater.inflate(R.layout.in_app_update_banner, null).apply {
                    // Only the restart area is clickable. completeUpdate applies the update that
                    // is already downloaded.
                    findViewById<View>(R.id.banner_action_restart_layout).setOnClickListener {
                        // Triggers the completion of the downloaded update, which causes installing and app restart.
                        appUpdateManager.completeUpdate()
                    }
                }.also {
                    (view as? Snackbar.SnackbarLayout)?.addView(it)
                }

                // setPadding takes pixels, so the gap varies with screen density.
                view.setPadding(16, 16, 16, 16)
                // The Snackbar's existing layout params are copied into FrameLayout params so
                // their gravity can be changed.
                val params = FrameLayout.LayoutParams(view.layoutParams)
                // TOP replaces the default placement and moves the banner to the top of the
                // content.
                params.gravity = Gravity.TOP
                view.layoutParams = params
                animationMode = ANIMATION_MODE_SLIDE
            }.show()
        }
    }

}
