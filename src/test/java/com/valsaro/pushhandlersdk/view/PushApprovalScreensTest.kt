package com.valsaro.pushhandlersdk.view

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.PushHandlerAgentImpl
import com.valsaro.pushhandlersdk.R
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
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

// The push approval screens as a tapped push notification opens them: PushHandlerAgentImpl posts
// the notification for the push (FCMHandlerImplTest covers how a push gets there) and the screen is
// started from its content intent. The push servers can't be had: the request address is on this
// machine and nothing answers it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushApprovalScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val mainThread = Thread.currentThread()

    @Before
    fun sdkStarted() {
        AsdkContextProvider.initializeContextIfNeeded(app)
        // With no time server and no sign-in token the screens' request chains end in errors that
        // RxJava hands to the thread's handler: keep them here, away from any process-wide handler.
        mainThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, _ -> }
    }

    @After
    fun release() {
        mainThread.uncaughtExceptionHandler = null
        PushHandlerAgentImpl.instance = null
    }

    private fun <T : Activity> openPush(order: String, requester: String, screen: Class<T>): T {
        val push = JSONObject()
            .put("push_requestor_id", requester)
            .put("authentication_order", JSONArray().put(order))
            .put("deeplink_url", "http://localhost:9/push/1")
            .put("title", "Sign-in request")
            .put("body", "Is it you?")
        PushHandlerAgentImpl.getInstance().handleRemoteMessage(app, push.toString(), hashMapOf("client_id" to "client-1", "language" to "en"))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent: Intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun thePinScreenTracksTheRequesterAndEnablesVerifyOnlyForSixDigits() {
        val activity = openPush("pin", "web-2FA", PinActivity::class.java)
        assertEquals("NativePin2FA", activity.pageId)
        assertEquals("http://localhost:9/push/1", activity.notificationUrl)

        activity.binding.pinInput.setText("12345")
        assertFalse(activity.binding.verifyButton.isEnabled)
        activity.binding.pinInput.setText("123456")
        assertTrue(activity.binding.verifyButton.isEnabled)
    }

    @Test
    fun cancellingThePinClearsItAndShowsTheFailureCard() {
        val activity = openPush("pin", "care", PinActivity::class.java)
        assertEquals("NativePinCare", activity.pageId)
        activity.binding.pinInput.setText("123456")

        activity.binding.cancelButton.performClick()

        assertEquals(2, activity.state)
        assertEquals("", activity.binding.pinInput.text.toString())
        assertEquals(View.GONE, activity.binding.verifyButton.visibility)
        assertEquals(app.getString(R.string.pin_oops_text), activity.binding.infoTitleText.text.toString())
    }

    @Test
    fun aBioPushWhoseRequestCannotBeCheckedShowsTheFailureCardAndClosesTheScreen() {
        // no sign-in token on this device and no push server: the request check fails at once
        val activity = openPush("bio", "web-2FA", BioActivity::class.java)

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_layout) is PushBioAuthenticationFragment)
        assertEquals(app.getString(R.string.bio_failure_title), activity.findViewById<TextView>(R.id.text_pin_info_title).text.toString())
        assertEquals(app.getString(R.string.bio_failure_msg_2FA), activity.findViewById<TextView>(R.id.text_pin_info).text.toString())
        assertFalse(activity.isFinishing)
        // the screen closes 4 s after the check's answer, which comes from a background thread
        val end = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }
}
