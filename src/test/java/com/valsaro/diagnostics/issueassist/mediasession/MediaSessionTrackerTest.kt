/*
 * Tests media session tracking at two levels. The first three tests send the module's local
 * broadcasts straight to the tracker that CoreServices creates, then read
 * MediaSessionReportStorage. The last two start the whole SDK, wait for the media session module's
 * STARTED state, and send the phone's focus broadcasts so the module itself opens and closes the
 * session. Every test starts with a reset LocalBroadcastManager, a service state and an empty
 * report store. Each ends with CoreServices disposed and the SDK and graph destroyed. send idles
 * the main looper, so reports can be read right after the broadcast that closes a session.
 */
package com.valsaro.diagnostics.issueassist.mediasession

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsaro.diagnostics.DiagnosticSdk
import com.valsaro.diagnostics.dagger.Injection
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage
import com.valsaro.diagnostics.frameworks.datacollection.Framework
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId
import com.valsaro.diagnostics.issueassist.base.CoreServices
import com.valsaro.diagnostics.issueassist.mediasession.patterns.MediaSessionConstants
import com.valsaro.diagnostics.issueassist.mediasession.storage.mediaapps.MediaSessionAppStorage
import com.valsaro.diagnostics.issueassist.mediasession.storage.MediaSessionReportStorage
import com.valsaro.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

// The SDK's CoreServices creates MediaSessionTracker, which registers itself with the
// LocalBroadcastManager; MediaSessionModule opens and closes sessions with local broadcasts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaSessionTrackerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built in sdk() before each test and disposed in drop(); the dispose test also disposes it
     * early, so drop disposes it a second time.
     */
    private lateinit var services: CoreServices

    @Before
    fun sdk() {
        // LocalBroadcastManager is one per process and outlives a test here: drop the receivers
        // earlier tests left in it (CoreServices they never disposed), whose trackers would take
        // these broadcasts too and wait for a service state their own phone never reports.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
        // A phone has a service state; the environment snapshot waits for it.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setServiceState(ServiceState())
        Injection.create(app)
        // The order matters: the graph comes first, then CoreServices, whose tracker registers
        // with the LocalBroadcastManager that was just reset.
        services = CoreServices()
        // The report database outlives a test here; start from an empty one.
        MediaSessionReportStorage(app).let { it.deleteReports(it.reports) }
    }

    @After
    fun drop() {
        // Services are disposed before the SDK and the graph they came from are destroyed.
        services.dispose()
        if (DiagnosticSdk.isInitialized()) DiagnosticSdk(app).destroy()
        Injection.destroy()
    }

    /** Sends as MediaSessionModule does (action, class and extras) and lets the main looper deliver it. */
    private fun send(action: String, app: String? = null) {
        val intent = Intent(action).setClass(this.app, MediaSessionTracker::class.java)
        // The name and FOCUS_GAIN extras go on only when a package is given. START and STOP sent
        // without them carry no app, which the third test relies on.
        if (app != null) intent.putExtra("ApplicationName", app).putExtra("ApplicationState", "FOCUS_GAIN")
        LocalBroadcastManager.getInstance(this.app).sendBroadcast(intent)
        // LocalBroadcastManager delivers through a handler on the main looper, so idling makes
        // delivery finish before send returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A new storage on each call reads whatever is stored at that moment.
     */
    private fun reports() = MediaSessionReportStorage(app).reports

    @Test
    fun aSessionOpenedAndClosedByTheModuleIsStoredWithItsPlaybackCounts() {
        send(MediaSessionTracker.START_ACTION, "com.example.video")
        send(MediaSessionConstants.ON_PLAYBACK_STATE_ACTION)
        send(MediaSessionConstants.NETFLIX_STREAMING_PLAY_ACTION)
        send(MediaSessionConstants.FACEBOOK_STREAMING_PAUSE_ACTION)
        send(MediaSessionTracker.STOP_ACTION, "com.example.video")
        val stored = reports()
        // STOP with the same package closes the session and stores exactly one report.
        assertEquals(1, stored.size)
        val report = stored[0]
        assertEquals("com.example.video", report.packageName)
        // Three broadcasts come between open and close. The count of 2 means both the plain
        // playback-state broadcast and the streaming play broadcast count as plays. The streaming
        // pause broadcast gives the single pause.
        assertEquals(2, report.playback.playCount)
        assertEquals(1, report.playback.pauseCount)
        assertNotNull(report.startEnvironment)
        // Both snapshots are present, which needs the service state set in sdk().
        assertNotNull(report.endEnvironment)
    }

    @Test
    fun aNewStartOrAStreamingEndClosesTheOpenSession() {
        send(MediaSessionTracker.START_ACTION, "com.example.first")
        // The second START closes the first app's session and stores its report before opening the
        // second.
        send(MediaSessionTracker.START_ACTION, "com.example.second")
        send(MediaSessionConstants.NETFLIX_STREAMING_END_ACTION)
        // The streaming end broadcast closes the second session. The names are sorted because the
        // storage order is not what is tested.
        assertEquals(listOf("com.example.first", "com.example.second"), reports().map { it.packageName }.sorted())
    }

    @Test
    fun nothingIsStoredWithoutAnOpenSessionOrAfterDispose() {
        // START without a package opens no session, so the playback and STOP broadcasts after it
        // store nothing.
        send(MediaSessionTracker.START_ACTION)
        send(MediaSessionConstants.ON_PLAYBACK_STATE_ACTION)
        send(MediaSessionTracker.STOP_ACTION)
        assertEquals(0, reports().size)

        // Once disposed, the tracker stores nothing, even for a START and STOP that carry a
        // package.
        services.dispose()
        send(MediaSessionTracker.START_ACTION, "com.example.video")
        send(MediaSessionTracker.STOP_ACTION, "com.example.video")
        assertEquals(0, reports().size)
    }

    @Test
    fun theSdkModuleOpensAndClosesASessionForTheAppItsBundledConfigurationLists() {
        // the app the bundled media session configuration lists, never launched before
        val video = "com.example.video"
        // Clearing the stored launch counts makes the first FOCUS_GAIN bring this app's count to
        // exactly 1.
        MediaSessionAppStorage(app).clearAllData()
        // A sticky battery broadcast at level 80 out of scale 100 is stored, so anything
        // registering for ACTION_BATTERY_CHANGED gets it at once.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val sdk = DiagnosticSdk(app).setDiagnosticAllowedState(true)
        // Subscribed before init and filtered to the MEDIA_SESSION module's STARTED state, so the
        // focus broadcasts are sent only once the module is running.
        val started = sdk.diagnosticsBus.register(Framework.OnDcfModuleStateChangedEvent::class.java)
            .filter { it.moduleId == ModuleId.MEDIA_SESSION && it.dcfModuleState == Framework.OnDcfModuleStateChangedEvent.DcfModuleState.STARTED }
            .test()
        sdk.init()
        waitFor { started.values().isNotEmpty() }

        // the phone's focus broadcasts, as the SDK's module registered for them
        fun focus(state: String) = app.sendBroadcast(Intent("diagandroid.app.ApplicationState")
            .putExtra("ApplicationPackageName", video).putExtra("ApplicationState", state))
        focus("FOCUS_GAIN")
        // the module counted the launch and asked the tracker to open the session
        waitFor { MediaSessionAppStorage(app).fetchMediaSessionApplicationLaunchCount(video) == 1 }
        focus("FOCUS_LOSS")
        waitFor { reports().isNotEmpty() }
        // Comparing sets asks only that every report belongs to this app, however many were
        // stored.
        assertEquals(setOf(video), reports().map { it.packageName }.toSet())
        started.dispose()
    }

    @Test
    fun withASampleRateOfOneTheFirstLaunchOfAListedAppOpensASession() {
        val video = "com.example.video"
        MediaSessionAppStorage(app).clearAllData()
        // a stored configuration, where the configuration service keeps it: every launch reports
        ConfigurationStorage().clear()
        // The JSON turns the feature on, sets sampleRate to 1 and lists only the test package,
        // with an empty versions list. The store is cleared first, so what the SDK reads should
        // come from this file.
        File(app.filesDir, "combined_config").apply { mkdirs() }.resolve("mediasession").writeText(
            """{"isFeatureEnabled":true,"sampleRate":1,"applications":[{"package":"$video","versions":[]}]}""")
        try {
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            val sdk = DiagnosticSdk(app).setDiagnosticAllowedState(true)
            val started = sdk.diagnosticsBus.register(Framework.OnDcfModuleStateChangedEvent::class.java)
                .filter { it.moduleId == ModuleId.MEDIA_SESSION && it.dcfModuleState == Framework.OnDcfModuleStateChangedEvent.DcfModuleState.STARTED }
                .test()
            sdk.init()
            waitFor { started.values().isNotEmpty() }
            started.dispose()

            fun focus(state: String) = app.sendBroadcast(Intent("diagandroid.app.ApplicationState")
                .putExtra("ApplicationPackageName", video).putExtra("ApplicationState", state))
            focus("FOCUS_GAIN")
            // As above, the loss waits until the module has counted the launch.
            waitFor { MediaSessionAppStorage(app).fetchMediaSessionApplicationLaunchCount(video) == 1 }
            focus("FOCUS_LOSS")
            waitFor { reports().isNotEmpty() }
            assertEquals(setOf(video), reports().map { it.packageName }.toSet())
        } finally {
            // Cleared whatever the outcome, so the stored configuration does not reach later
            // tests.
            ConfigurationStorage().clear()
        }
    }
}
