/*
 * Tests how the SDK handles work that reaches it outside any screen: FCM messages, the DAT release
 * job, a SIM-state broadcast and a connectivity broadcast. Each test starts from cleared SDK
 * statics and a graph rebuilt by the manifest's provider. It then drives one entry point directly
 * and reads the outcome from the Store's State, the SDK's shared preferences or Robolectric's
 * notification shadow. Broadcasts are delivered only when the main looper is idled, so the
 * broadcast tests idle it before asserting.
 */
package com.valsaro.tmoid.sdk.impl

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.telephony.TelephonyManager
import com.firebase.jobdispatcher.JobParameters
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.tmoid.sdk.AsdkContextProvider
import com.valsaro.tmoid.sdk.impl.dagger.Injection
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity
import com.valsaro.tmoid.sdk.impl.store.ActionCreator
import com.valsaro.tmoid.sdk.impl.store.State
import com.valsaro.tmoid.sdk.impl.store.jedux.Store
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

// A plain Application hosts the SDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkBackgroundJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, because processStart replaces the Store and each read must
     * reach the current instance.
     */
    private val state get() = Store.getInstance().state as State

    /** Process start: the SDK's statics begin empty and the manifest's provider builds the graph. */
    @Before
    fun processStart() {
        // Cleared before the provider runs, so it builds a new graph instead of keeping a previous
        // test's one.
        Injection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Only non-final statics can be nulled here; this drops any Store an earlier test created.
        Store::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
        Robolectric.setupContentProvider(AsdkContextProvider::class.java)
    }

    @Test
    fun aPinPushBecomesANotificationThatOpensThePinScreen() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        val push = """{"request_id":"r1","authentication_order":["pin"],"deeplink_url":"https://localhost/push?requestId=r1","title":"Sign in?","body":"b"}"""
        // The push carries its JSON under the "tmoID" data key; an authentication order of ["pin"]
        // leads to the PIN screen.
        service.onMessageReceived(RemoteMessage.Builder("sender@localhost").addData("tmoID", push).build())

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        // The notification's PendingIntent is inspected through its shadow; the last saved intent
        // is the one it would start.
        val opened = shadowOf(notifications[0].contentIntent).savedIntents.last()
        assertEquals(NativePinActivity::class.java.name, opened.component!!.className)
        assertEquals("r1", opened.getStringExtra(FcmService.KEY_NOTIFICATION_REQUEST_ID))
        assertEquals("https://localhost/push?requestId=r1", opened.getStringExtra("notification_url"))
    }

    @Test
    fun anAuthenticationPushWithAnEmptyOrderPostsNoNotification() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // Same shape as the PIN push but with an empty authentication order, which must post
        // nothing.
        val push = """{"request_id":"r2","authentication_order":[],"deeplink_url":"https://localhost/push?requestId=r2","title":"Sign in?","body":"b"}"""
        service.onMessageReceived(RemoteMessage.Builder("sender@localhost").addData("tmoID", push).build())
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun aDatPushIsStoredAsTheDeviceToken() {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // A "Device_Details" entry is taken as the device token and posts no notification.
        service.onMessageReceived(RemoteMessage.Builder("sender@localhost").addData("Device_Details", "dat-from-push").build())
        assertEquals("dat-from-push", state.datInfo().datToken())
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun theReleaseJobResetsTheDatAttemptCount() {
        // A non-zero count first, so the reset to 0 below is visible.
        ActionCreator.getInstance().setCountOfAttemptedDat(3)
        val job = Robolectric.buildService(DatReleaseSchedule::class.java).create().get()
        // onStartJob returns false, and its reset is already in State and preferences by the time
        // it returns.
        assertFalse(job.onStartJob(object : JobParameters {}))
        assertEquals(0, state.countOfAttemptedDat())
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(0, app.getSharedPreferences("TMO-ID-SDK", 0).getInt("TMO_ID_SDK_DAT_ATTEMPTS", -1))
    }

    @Test
    fun aSimChangeBroadcastStoresTheNewStateAndDropsTheDat() {
        // Permission and SIM state are set before the broadcast, so the SDK can read the phone
        // state and find READY.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        ActionCreator.getInstance().setDatToken("old-dat")
        // Precondition: the stored SIM state must differ from READY, or the check after the
        // broadcast would prove nothing.
        assertTrue(state.simState() != TelephonyManager.SIM_STATE_READY)
        // Registered at run time as AgentService.init registers it.
        SimChangeReceiver().registerSimChangeReceiver()

        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED"))
        // Robolectric queues the broadcast on the main looper; idling it runs the receiver before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TelephonyManager.SIM_STATE_READY, state.simState())
        // The SIM change clears the token to an empty string, and the new SIM state is also
        // persisted.
        assertEquals("", state.datInfo().datToken())
        assertEquals(TelephonyManager.SIM_STATE_READY, app.getSharedPreferences("TMO-ID-SDK", 0).getInt("TMO_ID_SDK_SIM_STATE", -1))
    }

    @Test
    fun theInternetChangeListenerHearsAConnectivityChange() {
        // Registered as NetworkTimeUtil registers it; offline, so no time server is asked.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // No active network, so the listener sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val listener = InternetChangeListener()
        app.registerReceiver(listener, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // Set by the listener once the broadcast reaches it.
        assertTrue(listener.isBroadCasted)
    }
}
