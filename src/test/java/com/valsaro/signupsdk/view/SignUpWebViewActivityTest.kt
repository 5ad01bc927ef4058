package com.valsaro.signupsdk.view

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.popsigning.DatPop
import com.valsaro.popsigning.RsaKeyPairHelper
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
        installAndroidKeyStore() // the PoP header's device keys are kept under a key-store key
        AsdkContextProvider.initializeContextIfNeeded(app) // as the SDK entry point (AsdkImpl) does
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET) // granted at install on a device
        // Automatic date and time on: the PoP token takes the system time, so no NTP query is made.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        RunTimeVariables.getInstance().isAccessToken = false
    }

    @After
    fun noKeyStore() {
        Security.removeProvider(AndroidKeyStoreStandIn.NAME) // the JVM's providers outlive the test
    }

    private fun online(connected: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (!connected) shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { if (connected) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private fun launch() = Robolectric.buildActivity(SignUpWebViewActivity::class.java,
        Intent(app, SignUpWebViewActivity::class.java).putExtras(Bundle().apply {
            putParcelable("apiRequest", SignUpAPIRequest("user-1", "tok", "req-1"))
            putString("datToken", "code-1")
        })).setup().get()

    @Test
    fun signUpLoadsTheConfiguredCodePageWithTheCodeAndAPopSignedByTheDeviceKey() {
        online(true)
        val configured = EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, "API_WEBVIEW_CODE")

        val activity = launch()

        assertFalse(activity.isFinishing)
        val web = shadowOf(activity.webView)
        assertEquals("localhost", Uri.parse(configured).host)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(configured))
        assertEquals("signup", Uri.parse(web.lastLoadedUrl).getQueryParameter("flow"))
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("code-1", headers["authorization"])
        // x-authorization: header.body.signature, signed with the device key pair kept in the
        // encrypted preferences (whose AES key lives in the key store).
        val pop = headers["x-authorization"]!!
        val signed = pop.substringBeforeLast('.')
        val verifier = Signature.getInstance(DatPop.SIGNATURE_ALGORITHM)
        verifier.initVerify(RsaKeyPairHelper.getDevicePublicKey())
        verifier.update(signed.toByteArray())
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(pop.substringAfterLast('.'))))
    }

    @Test
    fun withoutANetworkTheScreenSaysSoAndLoadsNothing() {
        online(false)

        val activity = launch()

        assertNull(shadowOf(activity.webView).lastLoadedUrl)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(activity.isFinishing)
    }
}
