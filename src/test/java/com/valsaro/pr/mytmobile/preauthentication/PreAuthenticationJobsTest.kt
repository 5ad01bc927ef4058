package com.valsaro.pr.mytmobile.preauthentication

import android.app.Application
import android.content.Intent
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentState
import com.valsaro.testing.startAppGraph
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.util.ReflectionHelpers
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.useAsTmoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Pre-authentication's jobs: the service as its controller drives it over the app's event bus (a
// biometric success asks the service for a context store record, the record's result comes back
// on the bus, and the controller then stops the service with a toast), and the outgoing call
// receiver as the system's broadcast reaches it, with the Koin graph TMobileApplication starts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreAuthenticationJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var controller: PreAuthenticationController
    private val sdk = Build.VERSION.SDK_INT

    @Before
    fun setUp() {
        useAsTmoApp(app)
        controller = PreAuthenticationController().apply { register() }
    }

    @After
    fun tearDown() {
        controller.unregister()
        releaseTmoApp()
        stopKoin()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }

    /** Runs the main looper until [done], for up to ten seconds of real time. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun nextStartedService(): Intent {
        until { shadowOf(app).peekNextStartedService() != null }
        assertNotNull(shadowOf(app).peekNextStartedService())
        return shadowOf(app).nextStartedService
    }

    @Test
    fun offlineTheContextStoreRecordFailsAndTheServiceIsStoppedWithTheErrorToast() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        BusEventsPreAuthentication.sendBioAuthSuccess()
        val request = nextStartedService()
        assertEquals(PreAuthenticationService::class.java.name, request.component!!.className)
        assertEquals(PreAuthenticationService.ACTION_CREATE_CONTEXT_STORE_RECORD, request.action)

        val service = Robolectric.buildService(PreAuthenticationService::class.java, request).create().startCommand(0, 1)
        val stop = nextStartedService()
        assertEquals(PreAuthenticationService.ACTION_STOP_SERVICE, stop.action)
        assertEquals(app.getString(R.string.pre_auth_authentication_error_toast), ShadowToast.getTextOfLatestToast())

        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
    }

    @Test
    fun anOutgoingCallIsLeftToCallRedirectionFromAndroid10AndBeforeItRunsTheEligibilityCheck() {
        startAppGraph(app)
        val launch = GlobalContext.get().get<LaunchIntentRepository>()
        val state = GlobalContext.get().get<PreAuthStateManager>()
        val checkBefore = state.uuid
        val call = Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "611")

        app.sendBroadcast(call)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LaunchIntentState.NotSet, launch.state.value)

        // Android 9: the receiver records a headless launch and checks eligibility, which the
        // app's default configuration (pre-authentication off) denies; the receiver then readies
        // the state for the next call.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        app.sendBroadcast(call)
        until { state.uuid != checkBefore }
        assertTrue(launch.wasSetBy("OutgoingCallReceiverHandler"))
        assertEquals("com.valsaro.intent.action.HEADLESS", (launch.state.value as LaunchIntentState.Set).launchIntent.intent.action)
        assertEquals(PreAuthState.CHECKING_ELIGIBILITY, state.preAuthState.value)
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
