/*
 * Tests for the fallback login WebView activity, opened the way NalControllerImpl opens it. Each
 * test calls a login method on the controller and takes the activity the host started. It builds
 * that activity from the same intent. The test then either checks the page URL and headers passed
 * to the WebView, or hands a redirect to the WebView client and checks the login's TestObserver.
 * device() prepares the key store, permissions, WebView feature, automatic time and an
 * internet-capable network before each test. reset() removes the key-store provider and clears the
 * static singleton, the listener and the web view action.
 */
package com.valsaro.fallbackloginsdk.view

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.nalactivitysdk.controller.NalControllerImpl
import com.valsaro.popsigning.DatPop
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import fall.FallbackSingleton
import io.reactivex.observers.TestObserver
import java.net.URLEncoder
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

// The fallback login page as the login controller opens it (NalControllerImpl.fallbackLoginAuthCode ->
// FallbackLoginAgentImpl). Its address comes from the environment settings (localhost here);
// Robolectric's WebView loads nothing, so the page's redirect is handed to the WebView's client.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FallbackLoginWebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        installAndroidKeyStore() // the PoP header's device keys are kept under a key-store key
        AsdkContextProvider.initializeContextIfNeeded(app)
        // The INTERNET permission is granted so the page may be loaded.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a device with a WebView
        // Automatic time on: the PoP token takes the system time, so no NTP query is made.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // The active network is given NET_CAPABILITY_INTERNET, so a capability check on it reports
        // internet access.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun reset() {
        // Removes the provider installAndroidKeyStore added, so the next test installs it again
        // from a clean state.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        // These are statics, so they would otherwise carry one test's login into the next.
        FallbackSingleton.instance = null
        FallbackLoginWebViewActivity.responseListener = null
        RunTimeVariables.getInstance().webViewAction = null // set by the login controller
    }

    /**
     * Runs the given login on a controller with a fresh host activity and checks that the host
     * started FallbackLoginWebViewActivity. Builds that activity from the same intent and returns
     * it with the login's observer.
     */
    private fun openFromLoginController(login: (NalControllerImpl) -> TestObserver<AuthCodeResponse>):
            Pair<TestObserver<AuthCodeResponse>, FallbackLoginWebViewActivity> {
        // setup() moves the host through create, start and resume before the controller uses it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val observer = login(NalControllerImpl(host, UserInfo.getInstance(app)))
        // nextStartedActivity takes the intent from the host's queue of started activities.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FallbackLoginWebViewActivity::class.java.name, intent.component!!.className)
        return observer to Robolectric.buildActivity(FallbackLoginWebViewActivity::class.java, intent).setup().get()
    }

    /**
     * An auth-code login with the flag set to true, a number, a DAT and the client's parameters.
     * test() subscribes right away.
     */
    private val srpLogin = { nal: NalControllerImpl ->
        nal.fallbackLoginAuthCode("4255550100", "dat-1", true,
            hashMapOf("client_id" to "app-1", "redirect_uri" to "https://localhost/done")).test()
    }

    @Test
    fun srpLoginLoadsTheConfiguredCodePageForTheUserWithTheDatAndADeviceSignedPop() {
        val (login, activity) = openFromLoginController(srpLogin)

        // The expected page is looked up for the same runtime environment and key that the login
        // uses.
        val configured = EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, "API_WEBVIEW_CODE")
        assertEquals("localhost", Uri.parse(configured).host)
        assertEquals("Login", activity.intent.action)
        val web = shadowOf(activity.webView)
        // lastLoadedUrl is the URL passed to loadUrl; Robolectric does not fetch it.
        val page = Uri.parse(web.lastLoadedUrl)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(configured))
        assertEquals("login", page.getQueryParameter("flow"))
        assertEquals("4255550100", page.getQueryParameter("login_hint"))
        assertEquals("app-1", page.getQueryParameter("client_id"))
        assertEquals("https://localhost/done", page.getQueryParameter("redirect_uri"))
        assertEquals("app", page.getQueryParameter("display")) // SRP: the auth-code (app) display
        // These are the extra headers passed with that loadUrl call.
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("dat-1", headers["authorization"])
        // The PoP header has the form signed-part.signature. The signature covers everything
        // before the last dot and is checked with the device public key, after URL-safe Base64
        // decoding.
        val pop = headers["x-authorization"]!!
        val verifier = Signature.getInstance(DatPop.SIGNATURE_ALGORITHM)
        verifier.initVerify(RsaKeyPairHelper.getDevicePublicKey())
        verifier.update(pop.substringBeforeLast('.').toByteArray())
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(pop.substringAfterLast('.'))))
        // While the page is open, the activity stays up and the login has emitted neither a value
        // nor an error.
        assertFalse(activity.isFinishing)
        login.assertNoErrors().assertNoValues()
    }

    @Test
    fun aRedirectCarryingAnErrorEndsTheLoginWithTheFailingUrlAndClosesThePage() {
        val (login, activity) = openFromLoginController(srpLogin)
        // The error query value is URL-encoded JSON, as in a real redirect.
        val redirect = "https://localhost/done?error=" + URLEncoder.encode("{\"error\":\"access_denied\"}", "UTF-8")

        // Returning true means the client handled the URL, so the WebView does not load it.
        val handled = shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, redirect)

        assertTrue(handled)
        // The error is a ServerErrorException whose message ends with the full redirect URL.
        login.assertError { it is ServiceException.ServerErrorException && it.message!!.endsWith(redirect) }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAuthCodeAnswerIsEmittedAndEndsTheLogin() {
        // A stored user id for the login's number is written before the activity opens.
        RasPrefs.getInstance().writeString("com.valsaro.userId", "4255550100")
        val (login, activity) = openFromLoginController(srpLogin)
        // A response query with statusCode 200 and nothing else.
        val redirect = "https://localhost/done?response=" + URLEncoder.encode("{\"statusCode\":200}", "UTF-8")

        shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, redirect)

        // The auth-code flow emits one value and completes.
        login.assertValueCount(1).assertNoErrors().assertComplete()
    }

    @Test
    fun anAccessTokenAnswerWithoutATokenEndsTheLoginWithAnError() {
        RasPrefs.getInstance().writeString("com.valsaro.userId", "4255550100")
        // This test builds the host and the activity inline because it calls
        // fallbackLoginAccessToken with the flag set to false instead of srpLogin. It does not
        // check the started class.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val login = NalControllerImpl(host, UserInfo.getInstance(app)).fallbackLoginAccessToken("4255550100", "dat-1", false,
            hashMapOf("client_id" to "app-1", "redirect_uri" to "https://localhost/done")).test()
        val activity = Robolectric.buildActivity(FallbackLoginWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The same response as in the auth-code test, but this flow needs an access token the
        // response does not carry.
        val redirect = "https://localhost/done?response=" + URLEncoder.encode("{\"statusCode\":200}", "UTF-8")

        shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, redirect)

        // The failure is a SystemException.NullPointer with this exact message.
        login.assertError { it is SystemException.NullPointer && it.message == "Access token is missing" }
        assertTrue(activity.isFinishing)
    }
}
