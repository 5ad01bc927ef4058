/*
 * Runs the two notification workers as WorkManager would, through its configured worker factory,
 * and checks what Robolectric's shadow NotificationManager records: the id, channel, texts and the
 * intent the notification opens. setUp starts WorkManager before each test, which runAsWorkManager
 * needs in order to get the instance. Whether the POST_NOTIFICATIONS permission is granted decides
 * whether anything is posted.
 */
package com.valsaro.giffen.data.worker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.impl.WorkManagerImpl
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_ID_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_MESSAGE_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.NETWORK_PASSPORT_NOTIFICATION_TITLE_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.SWITCHING_NOTIFICATION_MESSAGE_KEY
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl.Companion.SWITCHING_NOTIFICATION_TITLE_KEY
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivity
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.workerParams
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The prospect notifications NotificationWorkerRepositoryImpl queues: each worker is built by
// WorkManager's own factory (WorkManager started by the manifest's androidx.startup provider) and
// given the input the repository puts on its request.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenNotificationWorkersTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the shadow of the current system service.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // This has to run before runAsWorkManager, whose WorkManagerImpl.getInstance needs a
        // started WorkManager.
        startWorkManager(app)
    }

    private fun runAsWorkManager(worker: Class<*>, input: Data): Result {
        // The app's configured factory is used, so the worker gets the same dependencies it would
        // get in the app.
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory
        // createWorkerWithDefaultFallback falls back to building the worker by reflection when the
        // configured factory returns none. The future returned by startWork is awaited for up to
        // 30 seconds, so a worker that hangs fails the test instead of blocking it.
        return factory.createWorkerWithDefaultFallback(app, worker.name, workerParams(app, input))!!.startWork().get(30, TimeUnit.SECONDS)
    }

    @Test
    fun theSwitchingWorkerPostsANotificationThatOpensTheSwitchingDeepLink() {
        // The permission is granted before the worker runs, so the post is allowed.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val input = Data.Builder().putString(SWITCHING_NOTIFICATION_TITLE_KEY, "Ready to switch?")
            .putString(SWITCHING_NOTIFICATION_MESSAGE_KEY, "Pick up where you left off.").build()

        assertEquals(Result.success(), runAsWorkManager(SwitchNotificationWorker::class.java, input))

        // The input carries no id, so 1001 is the switching worker's own notification id.
        val posted = notifications.getNotification(1001)!!
        assertEquals("giffen_prospect_switching", posted.channelId)
        assertEquals("Ready to switch?", posted.extras.getString(Notification.EXTRA_TITLE))
        // The message is read as big text, not as the plain content text.
        assertEquals("Pick up where you left off.", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DeeplinkActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.data.toString().contains("prospect_switching?analyticsCode=notification_switching"))
        // The flags are compared exactly, so any extra flag on the deep-link intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, opens.flags)
    }

    @Test
    fun theNetworkPassportWorkerPostsUnderTheGivenIdAndOnlyWithTheNotificationPermission() {
        // The id goes in as the string "1003" and comes out as notification id 1003.
        val input = Data.Builder().putString(NETWORK_PASSPORT_NOTIFICATION_ID_KEY, "1003")
            .putString(NETWORK_PASSPORT_NOTIFICATION_TITLE_KEY, "Your trial is waiting")
            .putString(NETWORK_PASSPORT_NOTIFICATION_MESSAGE_KEY, "Finish setting up.").build()

        // without the permission the work still succeeds, and nothing is shown
        assertEquals(Result.success(), runAsWorkManager(NetworkPassportNotificationWorker::class.java, input))
        // Nothing was posted, not even under another id.
        assertEquals(0, notifications.allNotifications.size)

        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The same input is run again, and now the notification appears under the given id.
        assertEquals(Result.success(), runAsWorkManager(NetworkPassportNotificationWorker::class.java, input))
        val posted = notifications.getNotification(1003)!!
        assertEquals("Your trial is waiting", posted.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(shadowOf(posted.contentIntent).savedIntent.data.toString().contains("prospect_trial?analyticsCode=notification_networkpass"))
    }
}
