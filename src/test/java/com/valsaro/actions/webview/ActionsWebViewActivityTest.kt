/*
 * Opens the server-action page through NalControllerImpl.startServerAction and builds
 * WebViewActivity from the intent it sends. The test observer on the returned stream must stay
 * silent while the page is open, and the page must load with its session number and login hint,
 * the DAT as "authorization" and a signature in "x-authorization" that verifies with the device
 * public key. An empty DAT loads nothing and ends with NULL_VALUE, and a load error ends with its
 * code and message; both close the page. device() sets up the key store, context, permission,
 * WebView feature, automatic time and an internet-capable network before each test, and reset()
 * undoes the shared state afterwards.
 */
package com.valsaro.actions.webview

import action.RedirectUriResolver
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import com.valsaro.actions.R
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.Response
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

// The server-action page as the login controller opens it (NalControllerImpl.startServerAction ->
// ActionsAgentImpl.showServerActionPage). The page address is the web_view_url of the server's
// action, here on the configured web host (localhost); Robolectric's WebView loads nothing.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionsWebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    // Read once the SDK has its context (device()): the settings are loaded from the app's assets.
    private val actionPage by lazy {
        EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, "WEBVIEW_HOST") + "actions/verify?session_number=7"
    }

    @Before
    fun device() {
        installAndroidKeyStore() // the PoP header's device keys are kept under a key-store key
        AsdkContextProvider.initializeContextIfNeeded(app)
        // Grants INTERNET so a check for it passes before the page loads.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a device with a WebView
        // Automatic time on: the PoP token takes the system time, so no NTP query is made.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // Gives the active network the INTERNET capability so the screen treats the device as
        // online.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun reset() {
        // Removes the provider that installAndroidKeyStore registered under this name, so every
        // test installs its own.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        // Static state set during a test is cleared so it cannot leak into the next one.
        RedirectUriResolver.instance = null
        RunTimeVariables.getInstance().isFromNal = false // set by the screen on resume
    }

    private fun openFromLoginController(dat: String): Pair<TestObserver<Response<*>>, WebViewActivity> {
        val hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The server action as a JSON string with the session number and the page address.
        val action = JSONObject().put("session_number", "7").put("web_view_url", actionPage).toString()
        @Suppress("UNCHECKED_CAST")
        val result = NalControllerImpl(hostActivity, UserInfo.getInstance(app)).startServerAction(dat, false,
            hashMapOf("client_id" to "app-1", "redirect_uri" to "https://localhost/done"), action, "4255550100")
            .test() as TestObserver<Response<*>>
        val intent = shadowOf(hostActivity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The page has to start in a new task.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return result to Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aServerActionLoadsItsPageForTheUserWithTheDatAndADeviceSignedPop() {
        val (result, activity) = openFromLoginController("dat-1")

        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        val page = Uri.parse(web.lastLoadedUrl)
        assertEquals("localhost", page.host)
        assertEquals("/actions/verify", page.path)
        assertEquals("7", page.getQueryParameter("session_number"))
        // login_hint carries the last argument passed to startServerAction.
        assertEquals("4255550100", page.getQueryParameter("login_hint"))
        assertNull(page.getQueryParameter("client_id")) // the caller's OAuth parameters stay off a server-action page
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("dat-1", headers["authorization"])
        // The PoP token has the form "content.signature": everything before the last dot is the
        // signed text, and what follows is its base64url signature, checked with
        // DatPop.SIGNATURE_ALGORITHM against the device public key.
        val pop = headers["x-authorization"]!!
        val verifier = Signature.getInstance(DatPop.SIGNATURE_ALGORITHM)
        verifier.initVerify(RsaKeyPairHelper.getDevicePublicKey())
        verifier.update(pop.substringBeforeLast('.').toByteArray())
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(pop.substringAfterLast('.'))))
        assertFalse(activity.isFinishing)
        // While the page is open, the action has neither emitted nor failed.
        result.assertNoErrors().assertNoValues()
    }

    @Test
    fun withoutADatTokenNothingLoadsAndTheActionEndsWithANullValueError() {
        // An empty DAT counts as missing.
        val (result, activity) = openFromLoginController("")

        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        result.assertError { it is ASDKException && it.code == ExceptionCode.NULL_VALUE.errorCode }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageThatFailsToLoadEndsTheActionWithItsErrorCodeAndClosesThePage() {
        val (result, activity) = openFromLoginController("dat-1")
        val webView = activity.findViewById<WebView>(R.id.webView)

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.onReceivedError(webView, 404, "Not Found", actionPage)

        result.assertError { it is ASDKException && it.code == "404" && it.message == "Not Found" }
        assertTrue(activity.isFinishing)
    }
}
