package com.valsaro.pr.mytmobile.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.log.TmoLogListener
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// An Adobe campaign push as the app shows it: TmoNotificationManager hands it to
// TmoNotificationBuilder, whose notification carries the dismissed receiver as its delete intent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmoNotificationDismissedReceiverTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val logs = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        startAppKoin()
        TmoLog.setTmoLogListener(object : TmoLogListener {
            override fun newLog(message: String?) { logs += message.orEmpty() }
        })
    }

    @After
    fun tearDown() {
        TmoLog.clearTmoLogListener()
        stopAppKoin()
    }

    @Test
    fun swipingAwayAnEarlierCampaignPushReportsItsDismissalToFusion() {
        val manager = GlobalContext.get().get<TmoNotificationManager>()
        // as the startup's initNotifications does, then as the bus listener hands on two pushes
        manager.setNotificationChannels()
        listOf("Your bill", "Your offer").forEachIndexed { i, title ->
            manager.handleReceivedNotification(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-$i")
                .setData(mapOf("adb_title" to title, "adb_body" to "is ready", "_xdm" to "{}")).build())
        }
        waitFor(30_000) { notifications.allNotifications.size == 2 }
        // the earlier one, still on screen under the later one
        val posted = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Your bill" }
        val dismissed = shadowOf(posted.deleteIntent).savedIntent
        assertEquals(TmoNotificationDismissedReceiver::class.java.name, dismissed.component!!.className)
        assertEquals("Your bill", dismissed.getStringExtra("notification_title"))

        // the system sends the delete intent when the user swipes the notification away; the
        // Adobe SDK is not set up here, so the reporter's call shows as its trace of a missing provider
        logs.clear()
        posted.deleteIntent.send()
        waitFor(30_000) { logs.any { it.contains("notification dismissed") } }
        assertTrue(logs.toString(), logs.any { it.contains("TmoAnalyticsProvider null at handleNotificationResponse") })
    }
}
