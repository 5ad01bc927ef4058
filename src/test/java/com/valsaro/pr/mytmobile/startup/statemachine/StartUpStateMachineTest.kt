/*
 * Tests the startup state machine with a fake StartUp that records its begin and completed calls;
 * the fake is bound in Koin over the app graph before the machine is built. Each test puts the
 * machine in a state and reports bus events. It then drains the machine's task runner on the test
 * thread while idling the main looper, so transitions run in order. The assertions read the
 * current state name, the fake's calls, the context's userLaunchedApp flag and activities started
 * through Robolectric shadows.
 */
package com.valsaro.pr.mytmobile.startup.statemachine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.cardengine.coredata.onboarding.Onboarding
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.eventcollector.EventCollector
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.action.OnboardingFlow
import com.valsaro.testing.awaitOnMain
import com.valsaro.testing.nextBusEvent
import com.valsaro.testing.startAppGraph
import com.valsaro.testing.waitFor
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The startup state machine's branches, driven on the test's thread: events go in as the bus
 * would hand them over (reportEvent), and its task runner takes them one by one.
 */
// A plain Application with the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartUpStateMachineTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    /** StartUp as the actions see it, recording what they ask of it (the real one starts the whole app). */
    private val startUp = object : StartUp {
        // Filled in the order the actions call begin and completed; each test starts with an empty
        // list, because JUnit makes a new instance per test.
        val calls = mutableListOf<String>()
        override val state = MutableStateFlow(StartUpState.UNINITIALIZED)
        override fun begin() { calls += "begin" }
        override fun completed() { calls += "completed" }
        // Always false, so no action sees startup as already done.
        override val isInitialized get() = false
    }
    private lateinit var machine: StartUpStateMachine

    @Before
    fun start() {
        startAppGraph(app)
        // Loaded after the app graph so that this binding is the StartUp the graph resolves; it
        // must come before the machine is built from koin.get().
        loadKoinModules(module { single<StartUp> { startUp } })
        // The machine's first argument is resolved by type from the graph, and the coroutines it
        // launches on the IO scope run off the test thread.
        machine = StartUpStateMachine(koin.get(), CoroutineScope(Dispatchers.IO))
    }

    @After
    fun stop() = stopKoin()

    /**
     * single throws when no state, or more than one state, has the name.
     */
    private fun state(name: String) = machine.states.single { it.name == name }

    /** Reports [event] and runs the machine until it rests in [expected] (or 10 s pass); returns where it rests. */
    private fun send(event: BusEvent, expected: String): String {
        // Each round drains queued tasks until action() returns false, then runs the main-looper
        // work those tasks posted. It stops at expected, or after 10 s, sleeping 10 ms between
        // rounds.
        machine.reportEvent(event)
        val end = System.currentTimeMillis() + 10_000
        do {
            while (machine.taskRunner.action()) Unit
            shadowOf(Looper.getMainLooper()).idle()
            if (machine.currentState.name == expected) break
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // One more drain after the loop, so work queued by the last transition also runs before
        // the state is read.
        while (machine.taskRunner.action()) Unit
        return machine.currentState.name
    }

    /**
     * With no activity, the event carries the name "OnBoardingActivity", which the onboarding test
     * relies on; each event gets a fresh UUID.
     */
    private fun lifecycle(name: String, activity: Activity?) =
        BusEvent(name, BusEventsActivityLifecycle.Data(activity?.javaClass?.simpleName ?: "OnBoardingActivity", UUID.randomUUID(), activity, null, activity?.intent))

    @Test
    fun aUserLaunchWaitsForHomeThenOfflineTheConfigurationStepShowsTheOfflinePageFromHome() {
        // A launcher intent for HomeActivity, saved as the launch the machine inspects.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, HomeActivity::class.java)
        koin.get<LaunchIntentRepository>().setIntent(launch, HomeActivity::class.java.simpleName)
        machine.enterState(machine.initialState)
        // A launcher start counts as the user's, so the machine waits for a screen instead of
        // going on to configuration.
        assertEquals("PEND_USER_INTERACTION", send(BusEvent("application.event.initialized"), "PEND_USER_INTERACTION"))
        assertTrue(machine.stateMachineContext.userLaunchedApp)

        // Another screen's creation is not the start of a pass.
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Asks for PEND_APP_ENV_SETUP only so that the machine gets the full 10 s to move; it
        // stays where it is, and begin is not called.
        assertEquals("PEND_USER_INTERACTION", send(lifecycle("activity.event.on_create", other), "PEND_APP_ENV_SETUP"))
        assertEquals(emptyList<String>(), startUp.calls)

        // Only create() is called; the lifecycle event is reported by hand, not by the activity.
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).create().get()
        // HomeActivity's creation calls begin. With no network here, the configuration step starts
        // the error page from the home screen with type "offline".
        assertEquals("PEND_DOWNLOAD_CONFIGURATION", send(lifecycle("activity.event.on_create", home), "PEND_DOWNLOAD_CONFIGURATION"))
        assertEquals(listOf("begin"), startUp.calls)
        val offline = shadowOf(home).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, offline.component!!.className)
        assertEquals("offline", offline.getStringExtra("com.valsaro.pr.mytmobile.error.type"))
    }

    @Test
    fun aLaunchNotByTheUserGoesStraightToTheConfigurationAndOfflineShowsNothing() {
        // A headless start under a job service name, so the machine goes straight to configuration
        // without waiting for a screen.
        koin.get<LaunchIntentRepository>().setHeadless("TMobileJobService")
        machine.enterState(machine.initialState)
        assertEquals("PEND_DOWNLOAD_CONFIGURATION", send(BusEvent("application.event.initialized"), "PEND_DOWNLOAD_CONFIGURATION"))
        assertEquals(false, machine.stateMachineContext.userLaunchedApp)
        assertEquals(emptyList<String>(), startUp.calls)
        // Nothing is started from the application either, unlike in the user-launched case.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anEventReportedBeforeTheFirstStateIsKeptForThatState() {
        koin.get<LaunchIntentRepository>().setHeadless("TMobileJobService")
        // Reported before any state is entered; the machine has to keep it and hand it to the
        // initial state.
        machine.reportEvent(BusEvent("application.event.initialized"))
        machine.enterState(machine.initialState)
        waitFor(10_000) {
            // Drains only while the target state is not reached, so tasks queued after it stay
            // queued.
            while (machine.currentState.name != "PEND_DOWNLOAD_CONFIGURATION" && machine.taskRunner.action()) Unit
            machine.currentState.name == "PEND_DOWNLOAD_CONFIGURATION"
        }
    }

    @Test
    fun theAnalyticsSetupHandsTheUsersDoNotSellSettingToTheAnalyticsSdk() {
        // Prepared as on a device before AnalyticsSDK.setup runs. The do-not-sell flag is cleared
        // first so the wait below sees it turn true.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET) // granted at install on a device
        EventCollector.getEventCollector(app) // made on the main thread by the earlier InitDiagnosticSDK step
        TmoAnalyticsSdk.setDoNotSell(false)
        // The saved DO_NOT_SELL response is the value setup is expected to pass on to
        // TmoAnalyticsSdk.
        koin.get<CcpaSharedPreference>().saveLocalDoNotSellResponse(DoNotSellSetting.DO_NOT_SELL.value)

        // as the startup's InitAnalyticsSdk step sets it up
        koin.get<AnalyticsSDK>().setup()
        waitFor { TmoAnalyticsSdk.getDoNotSell() }
    }

    @Test
    fun onlyTheOnboardingScreensFinishCompletesStartup() {
        machine.enterState(state("PENDING_ONBOARDING"))
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A generic activity's finish leaves the machine in onboarding. Only the event with no
        // activity, named OnBoardingActivity, completes startup, and it calls completed exactly
        // once.
        assertEquals("PENDING_ONBOARDING", send(lifecycle("activity.event.finish", other), "STARTUP_COMPLETED"))
        assertEquals("STARTUP_COMPLETED", send(lifecycle("activity.event.finish", null), "STARTUP_COMPLETED"))
        assertEquals(listOf("completed"), startUp.calls)
    }

    @Test
    fun aFirstLaunchAfterInstallClearsTheWholeDataStoreBeforeTheConfigurationStep() {
        val storage = koin.get<LocalStorage>()
        runBlocking {
            // Two stored entities that the first-launch flush must remove.
            storage.insertEntity("AUTH_TOKEN", "token")
            storage.insertEntity("chrome.config", "chrome")
        }
        koin.get<LaunchIntentRepository>().setHeadless("TMobileJobService")
        machine.enterState(machine.initialState)
        // Reported after enterState here, unlike in the test of an event reported before the first
        // state.
        machine.reportEvent(BusEvent("application.event.initialized"))
        // No app version is saved yet, so the cache check asks for the flush that clears the
        // database; its cache-cleared event moves the machine on to the configuration step.
        waitFor(30_000) {
            while (machine.currentState.name != "PEND_DOWNLOAD_CONFIGURATION" && machine.taskRunner.action()) Unit
            machine.currentState.name == "PEND_DOWNLOAD_CONFIGURATION"
        }
        runBlocking {
            // With checkIfExpired = false, a null means the entity is gone, not that it expired.
            assertNull(storage.getEntityByName<String>("AUTH_TOKEN", checkIfExpired = false))
            assertNull(storage.getEntityByName<String>("chrome.config", checkIfExpired = false))
        }
    }

    @Test
    fun anUnseenOnboardingTourWithNoScreenToOpenItFromCompletesOnboarding() {
        // A chrome configuration with a single onboarding flow, tour-1, whose cta is
        // onboarding_tour.
        koin.get<ChromePreferences>().setChromeConfiguration(
            Chrome(onboarding = Onboarding(listOf(com.valsaro.cardengine.coredata.onboarding.OnboardingFlow(id = "tour-1", cta = "onboarding_tour")))))
        // no screen has reported its lifecycle yet, so the machine's context has no activity
        machine.stateMachineContext.activity = null
        // Subscribed before the action runs, so the completion event cannot be missed.
        val done = nextBusEvent { it.name == "startup.event.onboarding.complete" }
        // Called with true while the context has no activity; with no screen to open the tour
        // from, the action reports onboarding complete instead.
        OnboardingFlow().handleAction(machine, machine.stateMachineContext, true)
        assertEquals("startup.event.onboarding.complete", awaitOnMain(done).name)
    }
}
