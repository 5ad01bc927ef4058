/*
 * Checks that a broadcast to DatBroadcastReceiver, sent through a PendingIntent with the refresh
 * action, makes the receiver record that intent in a LaunchIntentRepository, and that a second
 * broadcast leaves the first record in place. The test starts a minimal Koin graph that holds only
 * the repository. It stops Koin after each test so the global context does not carry into the next
 * one.
 */
package com.valsaro.pr.mytmobile.dat

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the receiver.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatBroadcastReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun theRefreshAlarmReachesTheManifestReceiverWhichRecordsTheLaunchIntentOnce() {
        val repository = LaunchIntentRepository()
        // The repository is built here and registered as the single, so the assertions read the
        // same instance the receiver writes to.
        startKoin { androidContext(app); modules(module { single { repository } }) }
        // the PendingIntent DatRefreshTimer sets (DatRefreshTimer needs TMobileApplication.tmoapp)
        val refresh = Intent(app, DatBroadcastReceiver::class.java).setAction("com.valsaro.pr.mytmobile.action.REFRESH_DAT")
        PendingIntent.getBroadcast(app, 888, refresh, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).send()
        // Robolectric queues broadcast delivery on the main looper, so idling it runs onReceive
        // before the assertions read the repository.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(repository.wasSetBy("DatBroadcastReceiver"))
        assertEquals("com.valsaro.pr.mytmobile.action.REFRESH_DAT", (repository.state.value as LaunchIntentState.Set).launchIntent.intent.action)
        // a later broadcast keeps the first launch intent
        app.sendBroadcast(Intent(app, DatBroadcastReceiver::class.java).setAction(Intent.ACTION_VIEW))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.valsaro.pr.mytmobile.action.REFRESH_DAT", (repository.state.value as LaunchIntentState.Set).launchIntent.intent.action)
        // A launch intent recorded by this receiver must not count as a user action.
        assertTrue(!repository.isUserAction())
    }
}
