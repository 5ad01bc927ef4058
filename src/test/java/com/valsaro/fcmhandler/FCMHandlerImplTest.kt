/*
 * Tests that hand FCM RemoteMessages, with an OAuth map, to FCMHandlerImpl.onMessageReceived. Each
 * test then checks what the shadow NotificationManager received, which intent a notification would
 * open, or the DAT stored in preferences. handOn builds the message around a data map, and push
 * builds the push JSON placed under APP_ID. release() runs after every test and clears the
 * handler, the FirebaseApp instances and the push agent's static instance, so each test starts
 * with none of them.
 */
package com.valsaro.fcmhandler

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.util.Base64
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.PushHandlerAgentImpl
import com.valsaro.pushhandlersdk.view.BioActivity
import com.valsaro.pushhandlersdk.view.PinActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the SDK. The messages are
// handed to the FCM handler as TmoNotificationManager.handleReceivedNotification hands on what
// TmoAppFirebaseMessagingService receives: the RemoteMessage and the tmoId OAuth config as a
// LinkedHashMap.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FCMHandlerImplTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use reads the current shadow of the notification manager.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun sdkStarted() {
        AsdkContextProvider.initializeContextIfNeeded(app)
    }

    @After
    fun release() {
        FCMHandlerImpl.release()
        FirebaseApp.clearInstancesForTest()
        PushHandlerAgentImpl.instance = null
    }

    private fun handOn(data: Map<String, String>) {
        // Only the data map varies between tests; the sender and the message id stay fixed.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-1").setData(data).build()
        // A LinkedHashMap keeps client_id before language, in insertion order.
        val oauth = LinkedHashMap<String, String>().apply { put("client_id", "client-1"); put("language", "en") }
        // Every message goes to the handler for the "PROD" environment.
        FCMHandlerImpl.getInstance("PROD").onMessageReceived(message, oauth)
    }

    /**
     * The location is a JSON string nested in the payload, not an object. The authentication order
     * is a one-element array.
     */
    private fun push(order: String, requester: String = "web-2FA") = JSONObject()
        .put("push_requestor_id", requester)
        .put("authentication_order", JSONArray().put(order))
        .put("deeplink_url", "http://localhost/push/1")
        .put("title", "Sign-in request")
        .put("body", "Is it you?")
        .put("location", JSONObject().put("city", "Bellevue").put("region", "WA").put("country_long", "United States")
            .put("latitude", 47.6).put("longitude", -122.2).toString())
        .toString()

    @Test
    fun aBioPushPostsANotificationThatOpensTheApprovalScreenWithTheRequest() {
        // A "bio" order with the default requester, web-2FA.
        handOn(mapOf(FCMHandlerImpl.APP_ID to push("bio")))

        // single() fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("Sign-in request", posted.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent that tapping the notification would start.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BioActivity::class.java.name, opened.component!!.className)
        assertEquals("web-2FA", opened.getStringExtra("PUSH_REQUESTER"))
        // The web-2FA requester sets 2fa_flow to true.
        assertTrue(opened.getBooleanExtra("2fa_flow", false))
        // The OAuth map is passed on as a serializable extra.
        assertEquals("client-1", (opened.getSerializableExtra("oauthParam") as Map<*, *>)["client_id"])

        // Opening it (BioActivity's PushBioConfirmationFragment) needs androidx.databinding.DataBinderMapperImpl,
        // which is not in the build yet (it waits on the app's mapper): see report.
    }

    @Test
    fun aPinPushOpensThePinScreenAndAFastRequestIsNotTwoFactor() {
        // The same push with a "pin" order and the FAST requester.
        handOn(mapOf(FCMHandlerImpl.APP_ID to push("pin", requester = "FAST")))

        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(PinActivity::class.java.name, opened.component!!.className)
        // The default is true, so false means the extra was set to false.
        assertFalse(opened.getBooleanExtra("2fa_flow", true))
        // The authentication order reaches the PIN screen unchanged, as a string array.
        assertEquals(listOf("pin"), opened.getStringArrayExtra("notification_authentication_order")!!.toList())
    }

    @Test
    fun aPushWithAnUnknownOrderFailsAndOneWithoutRequesterOrAppIdIsDropped() {
        // An unknown order and a null message both throw ASDKException.
        assertThrows(ASDKException::class.java) { handOn(mapOf(FCMHandlerImpl.APP_ID to push("otp"))) }
        assertThrows(ASDKException::class.java) { FCMHandlerImpl.getInstance("PROD").onMessageReceived(null, null) }
        // A push without push_requestor_id is dropped without an exception.
        handOn(mapOf(FCMHandlerImpl.APP_ID to JSONObject(push("bio")).apply { remove("push_requestor_id") }.toString()))
        // Data without the APP_ID key is dropped as well.
        handOn(mapOf("cta_id" to "tmoapp://home"))

        // None of the four messages above posted a notification.
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aDeviceDetailsMessageStoresItsDatForTheClientAndShowsNothing() {
        val claims = JSONObject().put("datEnrichmentType", "EAP-AKA").put("exp", 4_102_444_800L).put("iat", 1_700_000_000L)
        // The DAT is three dot-separated parts with fixed first and last parts. The middle part is
        // the claims, encoded as unpadded URL-safe Base64.
        val dat = "e30." + Base64.encodeToString(claims.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".c2ln"

        handOn(mapOf(FCMHandlerImpl.F_DAT to dat))

        // The DAT is stored under ENVIRONMENT_PREFIX plus the environment and the OAuth map's
        // client_id, in the AKADAT slot.
        val saved = DATPreferences.getInstance(FCMHandlerImpl.ENVIRONMENT_PREFIX + "PROD", "client-1").AKADAT!!
        assertEquals(dat, saved.datStr)
        // The stored type is AKADat for a DAT whose enrichment claim is EAP-AKA.
        assertEquals(DATType.AKADat, saved.datType)
        assertEquals(0, notifications.allNotifications.size)
    }
}
