/*
 * Checks that a new FCM token reaches the app's bus as a TOKEN_REFRESHED event only after
 * "asdk.event.initialized" has been broadcast. A test-only Koin holds one EventBus and its
 * EventBusReplayHandler. FCM's ServiceStarter is driven to start TmoAppFirebaseMessagingService
 * with the token, and the recorded intent is used to build the service. A collector started
 * beforehand must stay pending until the test broadcasts the initialization event.
 */
package com.valsaro.pr.mytmobile.notifications

import android.app.Application
import android.content.Intent
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.google.firebase.messaging.ServiceStarter
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers

// A plain Application hosts the service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoAppFirebaseMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test starts its own Koin, and stopping it here lets the next test's startKoin run.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun aNewTokenFromFcmIsAnnouncedOnlyOnceTheSdkIsInitialized() = runBlocking {
        val bus = EventBus()
        val replay = EventBusReplayHandler(bus)
        startKoin { androidContext(app); modules(module { single { bus }; single { replay } }) }
        replay.listenForBusEvents()
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
        // collecting bus.events before the service is started.
        val refreshed = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            withTimeout(30_000) { bus.events.first { it.name == TmoBusEventsNotifications.TOKEN_REFRESHED } }
        }
        // FCM's receiver queues a new token in ServiceStarter, which starts the MESSAGING_EVENT service
        val starter = ServiceStarter::class.java.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null) as ServiceStarter
        starter.startMessagingService(app, Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"))
        // Robolectric records the service start rather than running it, so the service is built by
        // hand from this intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(TmoAppFirebaseMessagingService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(TmoAppFirebaseMessagingService::class.java, started).create().startCommand(0, 1).get()
        // The pause gives the service's token handling time to reach the bus; the event must still
        // be pending afterwards.
        Thread.sleep(500)
        assertEquals(false, refreshed.isCompleted)
        bus.broadcast(BusEvent("asdk.event.initialized"))
        // This completes only after the initialization broadcast, within the 30-second timeout set
        // when the collector started.
        val event = refreshed.await()
        assertEquals("tok-1", (event.data as TmoBusEventsNotifications.Companion.FcmToken).fcmToken)
        service.onDestroy()
    }
}
