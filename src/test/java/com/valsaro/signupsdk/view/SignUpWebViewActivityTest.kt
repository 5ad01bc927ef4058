/*
 * Drives SignUpWebViewActivity through its launch paths and reads what it hands its WebView from
 * the Robolectric shadow. device() prepares the key store, context, permission and clock settings
 * the screen needs before any launch. Tests open the screen in one of two ways: from the extras
 * given in launching(), or from the intent that NalControllerImpl starts. online() must run before
 * a launch because the screen checks the network during setup(). The @After step clears the JVM
 * provider and the static screen state, so nothing carries into the next test.
 */
package com.valsaro.signupsdk.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.nalactivitysdk.controller.NalControllerImpl
import com.valsaro.popsigning.DatPop
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.ras.model.UserInfo
import com.valsaro.signupsdk.model.SignUpAPIRequest
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import java.security.Security
import java.security.Signature
import java.util.Base64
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

// Launched with the extras SignUpAgentImpl.showAuthCodeSignUp puts in its intent. The page comes
// from the environment settings (a localhost address here); Robolectric's WebView loads nothing.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpWebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // Each call installs a fresh, empty key store. It has to happen before a launch, because
        // the PoP header's device keys are created and read through it.
        installAndroidKeyStore() // the PoP header's device keys are kept under a key-store key
        AsdkContextProvider.initializeContextIfNeeded(app) // as the SDK entry point (AsdkImpl) does
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET) // granted at install on a device
        // Automatic date and time on: the PoP token takes the system time, so no NTP query is made.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // RunTimeVariables lives for the whole process, so this flag is reset for every test
        // instead of keeping whatever an earlier test left. The launches from extras expect the
        // code page.
        RunTimeVariables.getInstance().isAccessToken = false
    }

    @After
    fun noKeyStore() {
        Security.removeProvider(AndroidKeyStoreStandIn.NAME) // the JVM's providers outlive the test
        // This is a static on the activity class. A listener set here could otherwise still be
        // called during a later test.
        SignUpWebViewActivity.responseListener = null
        RunTimeVariables.getInstance().webViewAction = null // set by the login controller
    }

    /**
     * For online(false), the active network info is cleared first. The current network then gets a
     * capabilities object with no NET_CAPABILITY_INTERNET. For online(true), it gets one that has
     * that capability.
     */
    private fun online(connected: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (!connected) shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { if (connected) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Returns the controller after create, start and resume, so a test can still drive later
     * lifecycle steps such as pause().
     */
    private fun launching() = Robolectric.buildActivity(SignUpWebViewActivity::class.java,
        Intent(app, SignUpWebViewActivity::class.java).putExtras(Bundle().apply {
            putParcelable("apiRequest", SignUpAPIRequest("user-1", "tok", "req-1"))
            // This value is what the code page later sends as its authorization header ("code-1").
            putString("datToken", "code-1")
        })).setup()

    /**
     * For tests that need only the resumed activity.
     */
    private fun launch() = launching().get()

    // As AsdkImpl's sign-up flow (requestAccessTokenSignUp -> accessTokenFlow -> signUpWithAccessToken)
    // hands the login controller the DAT: the controller opens the page in its access-token form.
    @Test
    fun theLoginControllersSignUpOpensTheTokenPageWithTheDat() {
        online(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a device with a WebView
        // A started plain activity hosts the controller, so the intent the controller starts can
        // be taken from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // test() subscribes a TestObserver, which is checked at the end without blocking.
        val signUp = NalControllerImpl(host, UserInfo.getInstance(app))
            .signUpAccessToken("", "dat-1", false, hashMapOf("client_id" to "app-1")).test()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SignUpWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("SignUp", intent.action)
        // The captured intent is started as the system would start it.
        val activity = Robolectric.buildActivity(SignUpWebViewActivity::class.java, intent).setup().get()

        val configured = EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, "API_WEBVIEW_TOKEN")
        val web = shadowOf(activity.webView)
        // The configured address is only a prefix, because query parameters are appended. The URL
        // is passed as the failure message.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(configured))
        val page = Uri.parse(web.lastLoadedUrl)
        assertEquals("signup", page.getQueryParameter("flow"))
        assertEquals("app-1", page.getQueryParameter("client_id"))
        assertEquals("sdk", page.getQueryParameter("display")) // the access-token (sdk) display
        assertEquals("dat-1", web.lastAdditionalHttpHeaders["authorization"])
        assertFalse(activity.isFinishing)
        // With the page open, the stream has neither failed nor emitted a value.
        signUp.assertNoErrors().assertNoValues()
    }

    @Test
    fun signUpLoadsTheConfiguredCodePageWithTheCodeAndAPopSignedByTheDeviceKey() {
        online(true)
        // The configured address is read before launching, so the loaded URL can be compared with
        // it.
        val configured = EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, "API_WEBVIEW_CODE")

        val activity = launch()

        assertFalse(activity.isFinishing)
        val web = shadowOf(activity.webView)
        // In the test environment, the code page address is on this machine.
        assertEquals("localhost", Uri.parse(configured).host)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(configured))
        assertEquals("signup", Uri.parse(web.lastLoadedUrl).getQueryParameter("flow"))
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("code-1", headers["authorization"])
        // x-authorization: header.body.signature, signed with the device key pair kept in the
        // encrypted preferences (whose AES key lives in the key store).
        val pop = headers["x-authorization"]!!
        // The signature covers "header.body", which is everything before the last dot. For a token
        // "h.b.s", the signed text is "h.b" and "s" is the base64url signature.
        val signed = pop.substringBeforeLast('.')
        val verifier = Signature.getInstance(DatPop.SIGNATURE_ALGORITHM)
        // Verification passes only if the screen signed with the private key matching the device
        // public key that RsaKeyPairHelper returns.
        verifier.initVerify(RsaKeyPairHelper.getDevicePublicKey())
        verifier.update(signed.toByteArray())
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(pop.substringAfterLast('.'))))
    }

    @Test
    fun backWithinThePagesHistoryGoesBackAPageAndLeavingTheAppThenKeepsTheFlowOpen() {
        online(true)
        val screen = launching()
        val activity = screen.get()
        // Makes the WebView report that it has history to go back to.
        shadowOf(activity.webView).setCanGoBack(true)

        // A true return means the screen handled the back key itself. It moves the page back once
        // instead of closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        // Pausing stands for the user leaving the app. The activity must not finish because of it.
        screen.pause()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutANetworkTheScreenSaysSoAndLoadsNothing() {
        // Set before launch, because the connectivity check runs during setup().
        online(false)

        val activity = launch()

        // Null means loadUrl was never called.
        assertNull(shadowOf(activity.webView).lastLoadedUrl)
        // The safe call turns "no dialog at all" into a failure, instead of an exception.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(activity.isFinishing)
    }
}
