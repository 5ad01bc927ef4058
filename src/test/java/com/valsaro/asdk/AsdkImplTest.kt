package com.valsaro.asdk

import android.app.Application
import android.provider.Settings
import androidx.activity.ComponentActivity
import com.google.firebase.FirebaseApp
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.fcmhandler.FCMHandlerImpl
import com.valsaro.nalactivitysdk.NALActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the SDK. The SDK is started
// as the app's InitAsdkImpl starts it, and asked for a token as RequestingUserAuthentication asks.
// No test signs in: that needs the DAT and RAS servers (see report).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsdkImplTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val oauth get() = hashMapOf("client_id" to "client-1", "scope" to "openid", "language" to "en")

    @Before
    fun systemTimeIsTrusted() {
        // the manifest's context provider hands the SDK its context when the app starts
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    }

    @After
    fun release() {
        // the SDK keeps one agent per process and installs its own crash handler
        AsdkImpl.sharedInstance = null
        FCMHandlerImpl.release()
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    @Test
    fun withoutASessionAnAccessTokenRequestOpensTheLoginScreen() {
        val asdk = AsdkImpl.getInstance(app, Environment.PROD, "activation-1", oauth, false, false)
        assertTrue(RunTimeVariables.getInstance().isAgentInitialized)
        assertEquals("client-1", RunTimeVariables.getInstance().clientId)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        val request = asdk.requestAccessToken(host, oauth.toMutableMap()).subscribe({}, {})

        val started = shadowOf(host).nextStartedActivity
        assertEquals(NALActivity::class.java.name, started.component!!.className)
        val sent = started.getSerializableExtra(NALActivity.OAUTH_PARAMS) as Map<*, *>
        assertEquals("sdk", sent["display"])
        assertEquals("https://localhost", sent["redirect_uri"])
        assertEquals(false, started.getBooleanExtra(NALActivity.IS_AUTHCODE, true))
        request.dispose()
    }

    @Test
    fun theSdkDoesNotStartWithoutOauthParams() {
        val e = assertThrows(ASDKException::class.java) {
            AsdkImpl.getInstance(app, Environment.PROD, "activation-1", emptyMap(), false, false)
        }
        assertEquals(ExceptionCode.MISSING_INPUT.errorCode, e.code)
    }
}
