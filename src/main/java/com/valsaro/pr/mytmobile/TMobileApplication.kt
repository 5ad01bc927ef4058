/*
 * Application entry point that sets up process-wide services in onCreate: it installs split
 * support, records itself as the shared instance, configures Facebook and Crashlytics, starts Koin
 * with the app's modules, sets log levels, writes version lines and begins StartUp. It also
 * observes the process lifecycle to track whether the app is in the background. Its companion
 * offers static access to resources and a shutdown routine that broadcasts an event before killing
 * the process.
 */
package com.valsaro.pr.mytmobile

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Process
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.FacebookSdk
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.messaging.msdkClientModule
import com.valsaro.pr.mytmobile.application.di.appDataModule
import com.valsaro.pr.mytmobile.application.di.appModule
import com.valsaro.pr.mytmobile.application.di.appPresentationModule
import com.valsaro.pr.mytmobile.application.di.messagingModule
import com.valsaro.pr.mytmobile.quarara.di.quararaModule
import com.valsaro.pr.mytmobile.commerce.di.commerceFeatureModule
import com.valsaro.pr.mytmobile.home.di.homeModule
import com.valsaro.pr.mytmobile.preauthentication.di.preAuthenticationModule
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

@ExperimentalCoroutinesApi
class TMobileApplication : Application(), LifecycleObserver {

    /**
     * Lifecycle callback when the application moves to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onBackground() {
        isBackgrounded = true
    }

    /**
     * Lifecycle callback when the application moves to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {
        isBackgrounded = false
    }

    /**
     * Stays null until the first process ON_PAUSE or ON_RESUME arrives, so callers must treat null
     * as not yet known.
     */
    var isBackgrounded: Boolean? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // Runs right after the base context is attached so that code and resources from split
        // modules can be reached during the rest of startup.
        SplitCompat.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so getAppResources and other companion users work for the rest
        // of onCreate.
        tmoapp = this

        setFaceBookSdk()

        // Registers this object so the process-level pause and resume events drive isBackgrounded.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        initCrashlytics()
        // Koin must be started before initStartup, which resolves StartUp from it.
        initKoin()
        initLogging()
        // Runs after initLogging so the log levels are already set when the version lines are
        // written.
        logVersions()
        initTestJson()
        initStartup()

        onStartupComplete()
    }

    fun onStartupComplete() {}

    @VisibleForTesting
    fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = BuildConfig.CRASH_REPORTING_ENABLED
    }

    @VisibleForTesting
    @ExperimentalCoroutinesApi
    fun initKoin() {
        // Koin injector.
        startKoin {
            // Level.NONE keeps Koin from writing its own log output.
            androidLogger(Level.NONE)
            androidContext(this@TMobileApplication)
            // startKoin can run only once per process, so calling initKoin a second time throws.
            modules(
                appModule,
                appDataModule,
                appPresentationModule,
                dataRepositoryModule,
                preAuthenticationModule,
                messagingModule,
                msdkClientModule,
                homeModule,
                commerceFeatureModule,
                quararaModule
            )
        }
    }

    @VisibleForTesting
    fun initStartup() {
        // The lazy delegate resolves StartUp from Koin only when begin is called on the next line.
        val startup by inject<StartUp>()
        startup.begin()
    }

    @VisibleForTesting
    fun initLogging() {
        TmoLog.setLevel(Int.MAX_VALUE)
        com.valsaro.core.common.logger.TmoLog.setLevel(Int.MAX_VALUE)
    }

    @VisibleForTesting
    fun logVersions() {
        val separator = "=================================================================="
        TmoLog.i(separator)
        // These lines are fixed strings and are not read from the build configuration.
        TmoLog.i("           TMO App: 9.17.0.96693 - 96693")
        TmoLog.i("     Analytics SDK: 3.0.29")
        TmoLog.i("Authentication SDK: 10.0.65.4")
        TmoLog.i("    CardEngine SDK: 5.2.12")
        TmoLog.i("        Common SDK: 3.2.0")
        TmoLog.i("    Connection SDK: 4.0.0")
        TmoLog.i("        Fusion SDK: 1.0.46")
        TmoLog.i("     Messaging SDK: 1.7.4")
        TmoLog.i("      Payments SDK: 3.3.10")
        TmoLog.i(separator)
    }

    @VisibleForTesting
    fun initTestJson() {
        TestJsonHelper.initTestJson()
        TestJsonHelper.setupLogs()
    }

    /**
     * Adds Facebook's data processing options to be used to both SDK events and automatic events.
     */
    @VisibleForTesting
    fun setFaceBookSdk() {
        // Passes an empty array, so no data processing option is set for either kind of event.
        val optionsList = arrayOf<String>()
        FacebookSdk.setDataProcessingOptions(optionsList)
    }

    /**
     * Implementing KoinComponent lets die resolve the EventBus even though the companion has no
     * Android context.
     */
    companion object : KoinComponent {
        /**
         * The running application, set first in onCreate.
         */
        lateinit var tmoapp: TMobileApplication

        /**
         * The running application's resources.
         */
        @JvmStatic
        fun getAppResources(): Resources = tmoapp.resources

        @JvmStatic
        fun die() {
            // Announce the shutdown, then kill the process shortly afterwards.
            val eventBus by inject<EventBus>()
            // Listeners get the shutdown event first so they can react before the process ends.
            eventBus.broadcastDefaultScope(
                BusEvent("application.event.requested.shutdown")
            )
            // The kill is posted to the UI thread 250 ms later, which gives the broadcast time to
            // be handled.
            TMobileThread.postOnUiThreadDelayed(::killProcess, 250L)
        }

        private fun killProcess() {
            // Kills the current process by its own pid.
            Process.killProcess(Process.myPid())
        }
    }
}
