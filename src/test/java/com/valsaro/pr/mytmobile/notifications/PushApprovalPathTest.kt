package com.valsaro.pr.mytmobile.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.fcmhandler.FCMHandlerImpl
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pushhandlersdk.PushHandlerAgentImpl
import com.valsaro.pushhandlersdk.view.BioActivity
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.annotation.Config

// A sign-in approval push as the app receives it: FCM hands the message to
// TmoAppFirebaseMessagingService, which broadcasts it on the app's bus; the listener that the
// startup's initNotifications starts hands it to TmoNotificationManager, which passes it to the
// push handler SDK with the app's own tmoId OAuth configuration.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushApprovalPathTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        startAppKoin()
        // the manifest's context provider hands the SDK its context when the app starts
        AsdkContextProvider.initializeContextIfNeeded(app)
    }

    @After
    fun tearDown() {
        FCMHandlerImpl.release()
        FirebaseApp.clearInstancesForTest()
        PushHandlerAgentImpl.instance = null
        stopAppKoin()
    }

    @Test
    fun anApprovalPushFromFcmPostsTheApprovalNotificationWithTheAppsOauthConfig() {
        val koin = GlobalContext.get()
        // as StartupInitializationCommon.initNotifications starts it; it subscribes on its own scope
        koin.get<TmoNotificationBusEventListener>().init()
        Thread.sleep(500)
        val push = JSONObject()
            .put("push_requestor_id", "web-2FA")
            .put("authentication_order", JSONArray().put("bio"))
            .put("deeplink_url", "http://localhost/push/1")
            .put("title", "Sign-in request")
            .put("body", "Is it you?")
            .put("location", JSONObject().put("city", "Bellevue").put("region", "WA").put("country_long", "United States")
                .put("latitude", 47.6).put("longitude", -122.2).toString())
            .toString()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-1")
            .setData(mapOf("tmoID" to push)).build()

        Robolectric.buildService(TmoAppFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        waitFor(30_000) { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        assertEquals("Sign-in request", posted.extras.getString(Notification.EXTRA_TITLE))
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BioActivity::class.java.name, opened.component!!.className)
        val appOauth = runBlocking { koin.get<LoadConfigUseCase>().invoke().tmoId.oauth }
        assertEquals(appOauth["client_id"], (opened.getSerializableExtra("oauthParam") as Map<*, *>)["client_id"])
    }
}
