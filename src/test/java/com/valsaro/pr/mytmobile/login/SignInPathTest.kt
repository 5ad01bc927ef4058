package com.valsaro.pr.mytmobile.login

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import com.google.firebase.FirebaseApp
import com.valsaro.asdk.AsdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.fcmhandler.FCMHandlerImpl
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitAsdkImpl
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// Sign-in as the app runs it: the startup action InitAsdkImpl starts the sign-in SDK, the login
// state machine (started by the app's startup) takes LoginManager's login request and its
// RequestingUserAuthentication asks the SDK for an access token with the app's tmoId OAuth
// configuration; without a session the SDK opens its native login screen. The sign-in server is
// not rebuilt, so the test ends at that screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInPathTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    /** The startup machine as InitAsdkImpl sees it, recording what it broadcasts. */
    private val startup = object : InteractiveStateMachine {
        val broadcasts = mutableListOf<String>()
        override val name = "StartUp"
        override val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        override fun isStopped() = false
        override fun reportEvent(event: BusEvent) {}
        override fun broadcastEvent(event: BusEvent) { synchronized(broadcasts) { broadcasts += event.name } }
        override fun stop() {}
    }

    @Before
    fun setUp() {
        startAppKoin()
        // the manifest's context provider hands the SDK its context when the app starts
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<LoginManagerStateMachine>().stop()
        AsdkImpl.sharedInstance = null
        FCMHandlerImpl.release()
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        stopAppKoin()
    }

    /** The SDK started by the startup's InitAsdkImpl, and the login machine taking login requests. */
    private fun sdkAndLoginMachineStarted(): LoginManagerStateMachine {
        // set by the app's StartupInitializationCommon.initInstallationID before the startup machine runs
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        InitAsdkImpl().action(startup, StartUpStateMachineContext())
        waitFor(30_000) { synchronized(startup.broadcasts) { "asdk.event.initialized" in startup.broadcasts } }

        val machine = GlobalContext.get().get<LoginManagerStateMachine>()
        machine.start()
        machine.reportEvent(BusEvent("application.event.initialized"))
        machine.reportEvent(BusEvent("startup.event.update.config_ready"))
        waitFor { machine.currentState?.name == "ACCEPTING_LOGIN_REQUESTS" }
        return machine
    }

    /**
     * The app's one screen. The app's startup (StartupInitializationCommon.setupAnalytics) adds its
     * ApplicationLifecycleObserver to ProcessLifecycleOwner, which follows the app's screens; with one
     * screen that is the screen's own lifecycle.
     */
    private fun hostFollowedByTheAppsLifecycleObserver(): ActivityController<ComponentActivity> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().lifecycle.addObserver(ApplicationLifecycleObserver())
        return controller.start().resume()
    }

    private fun loginRequestedFrom(host: ComponentActivity): Intent {
        GlobalContext.get().get<LoginManager>().requestLogin(host)
        var started: Intent? = null
        waitFor(30_000) { started = shadowOf(host).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun aLoginRequestOpensTheSdksLoginScreenWithTheAppsOauthConfig() {
        val machine = sdkAndLoginMachineStarted()
        // the SDK's agent is handed out to a login request while the app is in the foreground
        val host = hostFollowedByTheAppsLifecycleObserver().get()
        waitFor { ApplicationLifecycleObserver.isInForeground() }

        val started = loginRequestedFrom(host)
        assertEquals(NALActivity::class.java.name, started.component!!.className)
        assertEquals("LOGGING_IN", machine.currentState.name)
        val sent = started.getSerializableExtra(NALActivity.OAUTH_PARAMS) as Map<*, *>
        val appOauth = runBlocking { GlobalContext.get().get<LoadConfigUseCase>().invoke().tmoId.oauth }
        assertEquals(appOauth["client_id"], sent["client_id"])
    }

    @Test
    fun inTheBackgroundWithoutASessionTheRequestFailsAtOnceWithTheTechnicalDifficultiesPage() {
        val machine = sdkAndLoginMachineStarted()
        // Asdk.getAsdkAgent hands out no agent in the background without a stored token
        val host = hostFollowedByTheAppsLifecycleObserver().pause().stop().get()
        waitFor { !ApplicationLifecycleObserver.isInForeground() }

        val started = loginRequestedFrom(host)
        assertEquals(ErrorActivity::class.java.name, started.component!!.className)
        assertEquals("technical_difficulties", started.getStringExtra("com.valsaro.pr.mytmobile.error.type"))
        waitFor { machine.currentState.name == "PENDING_TRY_AGAIN" }
    }
}
