/*
 * Runs the regular, non-headless app startup as one suspending sequence. The installation ID is
 * initialized first, and its value is then reused as the trace ID, the Connection SDK launch ID
 * and a Crashlytics key. Analytics listeners, Connection SDK setup, the login state machine,
 * notifications, app indexing, badge clearing and old-file cleanup follow in a fixed order.
 * Startup ends with an "application.event.initialized" broadcast on the event bus. Koin-injected
 * dependencies are resolved inside the steps that use them, not in the constructor.
 */
package com.valsaro.pr.mytmobile.startup

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.analytics.ActivityAnalytics
import com.valsaro.pr.mytmobile.analytics.FragmentAnalytics
import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import com.valsaro.pr.mytmobile.application.ApplicationInstallationId
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.common.ui.badging.AppBadge
import com.valsaro.pr.mytmobile.extensions.toUUID
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachine
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBusEventListener
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import com.valsaro.pr.mytmobile.utils.AppFilesManager
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * Common initialization code for regular App mode (non-headless).
 */
internal class StartupInitializationCommon(
        private val context: Context,
        private val eventBusReplayHandler: EventBusReplayHandler,
        private val applicationInstallationId: ApplicationInstallationId,
        private val mainCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        private val tmoNotificationManager: TmoNotificationManager,
        private val tmoNotificationBusEventListener: TmoNotificationBusEventListener
) : StartupInitialization, KoinComponent {

    override suspend fun run() {
        // Keep this sequential, don't do any execution in parallel between the various steps...
        initInstallationID()
        initActivityAnalytics()
        initFragmentAnalytics()
        setupAnalytics()
        initLoginMgr()
        initNotifications()
        initAppIndexing()
        updateAppBadge()
        clearOldFiles()
        prePopulateRepositories()
        concludeStartUp()
    }

    /**
     * Must run before setupAnalytics, because initConnectionSdk reads appInstallationId for the
     * launch ID and the Crashlytics key. The same ID, converted with toUUID, becomes the trace ID,
     * while the activation ID is a new random UUID on every startup.
     */
    private suspend fun initInstallationID() {
        applicationInstallationId.initInstallationID()
        TraceId.getInstance().setTraceId(applicationInstallationId.appInstallationId.toUUID())
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        eventBusReplayHandler.listenForBusEvents()
    }

    private fun initActivityAnalytics() {
        ActivityAnalytics.initListener()
    }

    private fun initFragmentAnalytics() {
        FragmentAnalytics.initListener()
    }

    private suspend fun setupAnalytics() {
        // join suspends run until the launched block finishes, so later steps start only after
        // Connection SDK setup and observer registration are done. The block runs on
        // mainCoroutineScope, which uses Dispatchers.Main by default, and androidx lifecycle
        // requires addObserver to be called on the main thread.
        mainCoroutineScope.launch {
            // Starting Connection SDK, etc.
            // Keep inside coroutine scope
            initConnectionSdk()

            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver())
        }.join()
    }

    private fun initConnectionSdk() {
        ConnectionSdk.initializeSdk(context, null, null)
        ConnectionSdk.deleteAndPreventStorageOfEvents()

        // A null level turns debug off. A non-null level turns debug on only when it is at or
        // below Log.DEBUG (3): VERBOSE (2) enables it, while INFO (4) makes the let return Unit,
        // so setDebug is not called at all.
        TestJsonHelper.getLogConfig().level?.let {
            if (it.toInt() <= Log.DEBUG) {
                ConnectionSdk.setDebug(true)
            }
        } ?: ConnectionSdk.setDebug(false)
        ConnectionSdkManager.setupAppData()
        ConnectionSdk.setLaunchId(applicationInstallationId.appInstallationId)
        FirebaseCrashlytics.getInstance().setCustomKey("interactionID", applicationInstallationId.appInstallationId)
    }

    private fun initLoginMgr() {
        // by inject is lazy, so the state machine is resolved from Koin when start() first touches
        // it.
        val loginManager: LoginManagerStateMachine by inject()
        loginManager.start()
    }

    private fun updateAppBadge() {
        AppBadge.getInstance().clearAll()
    }

    private fun initNotifications() {
        tmoNotificationBusEventListener.init()
        // Existing notifications are cleared only when AppConfigPreferences reports a first run,
        // while notification channels are set on every startup.
        if (AppConfigPreferences().isFirstRun()) {
            tmoNotificationManager.clearNotification()
        }
        tmoNotificationManager.setNotificationChannels()
    }

    private fun clearOldFiles() {
        AppFilesManager.deleteOldFiles()
    }

    private fun initAppIndexing() {
        val appIndexManager: AppIndexManager by inject()
        appIndexManager.setupIndexes()
    }

    private fun prePopulateRepositories() {
    }

    private fun concludeStartUp() {
        broadcastAppInitialized()
    }

    private fun broadcastAppInitialized() {
        val eventBus: EventBus by inject()
        // This is sent as the last step of run, so listeners get the initialized event only after
        // every earlier step has returned.
        eventBus.broadcastDefaultScope(BusEvent("application.event.initialized"))
    }
}
