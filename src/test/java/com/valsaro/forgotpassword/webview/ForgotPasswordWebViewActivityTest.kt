package com.valsaro.forgotpassword.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.webkit.CookieSyncManager
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl
import com.valsaro.forgotpassword.utils.IAMAgentStateHolder
import com.valsaro.nalactivitysdk.controller.NalControllerImpl
import com.valsaro.popsigning.DatPop
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.ras.model.UserInfo
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import io.reactivex.observers.TestObserver
import java.security.Security
import java.security.Signature
import java.util.Base64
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
import org.robolectric.shadows.ShadowNetworkCapabilities

// The forgot-password page as the login controller opens it (NalControllerImpl.forgotPasswordAuthCode
// -> ForgotPasswordAgentImpl). Its address comes from the environment settings (localhost here);
// Robolectric's WebView loads nothing, so a failed page is handed to the WebView's client.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordWebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        installAndroidKeyStore() // the PoP header's device keys are kept under a key-store key
        AsdkContextProvider.initializeContextIfNeeded(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a device with a WebView
        // On a device the screen's inflated WebView allows CookieSyncManager.getInstance(); Robolectric's
        // WebView does not, so the manager is created as an app would before.
        CookieSyncManager.createInstance(app)
        // Automatic time on: the PoP token takes the system time, so no NTP query is made.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun reset() {
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        ForgotPasswordAgentImpl.instance = null // drops listeners of flows a test left open
        IAMAgentStateHolder.instance = null
        RunTimeVariables.getInstance().isAuthCode = false // the flow's run-time settings back to their defaults
        RunTimeVariables.getInstance().isClearCache = true
    }

    private fun openFromLoginController(): Pair<TestObserver<AuthCodeResponse>, WebViewActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reset = NalControllerImpl(host, UserInfo.getInstance(app)).forgotPasswordAuthCode(app,
            hashMapOf("client_id" to "app-1", "redirect_uri" to "https://localhost/done"), "dat-1", "4255550100").test()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return reset to Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun forgotPasswordLoadsTheConfiguredCodePageForTheUserWithTheDatAndADeviceSignedPop() {
        val (reset, activity) = openFromLoginController()

        val configured = EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, "API_WEBVIEW_CODE")
        assertEquals("localhost", Uri.parse(configured).host)
        val web = shadowOf(activity.webView)
        val page = Uri.parse(web.lastLoadedUrl)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(configured))
        assertEquals("forgotpassword", page.getQueryParameter("flow"))
        assertEquals("4255550100", page.getQueryParameter("login_hint"))
        assertEquals("app-1", page.getQueryParameter("client_id"))
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("dat-1", headers["authorization"])
        val pop = headers["x-authorization"]!!
        val verifier = Signature.getInstance(DatPop.SIGNATURE_ALGORITHM)
        verifier.initVerify(RsaKeyPairHelper.getDevicePublicKey())
        verifier.update(pop.substringBeforeLast('.').toByteArray())
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(pop.substringAfterLast('.'))))
        assertFalse(RunTimeVariables.getInstance().isClearCache) // the one-shot cache clear was used
        assertFalse(activity.isFinishing)
        reset.assertNoErrors().assertNoValues()
    }

    @Test
    fun aServerErrorPageEndsTheFlowWithTheBodysStatusAndDescriptionAndClosesThePage() {
        val (reset, activity) = openFromLoginController()
        val failing = activity.forgotPasswordUrl

        // HTTP 400 whose body names status 401: the body's status wins, so this is no bad request.
        @Suppress("DEPRECATION")
        shadowOf(activity.webView).webViewClient.onReceivedError(activity.webView, 400,
            "{\"statusCode\":401,\"error_description\":\" session expired \"}", failing)

        reset.assertError { it !is ASDKException && it.message == "session expired" }
        assertTrue(activity.isFinishing)
    }
}
