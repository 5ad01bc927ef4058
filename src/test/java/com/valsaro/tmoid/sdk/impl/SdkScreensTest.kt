/*
 * Opens the SDK's activities under Robolectric and checks what each does with the intent it is
 * given. processStart clears the SDK's statics, writes an sdk_configuration that points the
 * servers at localhost port 9, and only then runs the manifest's provider, so the rebuilt
 * configuration reads these URLs. Each test builds an activity through a chosen lifecycle stage
 * and checks whether it finishes, which URL its WebView loaded, what the configurator saved or
 * what the Store holds. The PIN test also routes bindService to an in-process
 * HelperLibraryService.
 */
package com.valsaro.tmoid.sdk.impl

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.valsaro.tmoid.helperlib.HelperLibraryService
import com.valsaro.tmoid.helperlib.R
import com.valsaro.tmoid.helperlib.impl.APINalRequest
import com.valsaro.tmoid.helperlib.impl.WebRequest
import com.valsaro.tmoid.sdk.AsdkContextProvider
import com.valsaro.tmoid.sdk.PushType
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity
import com.valsaro.tmoid.sdk.impl.dagger.Injection
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity
import com.valsaro.tmoid.sdk.impl.push.BioPushActivity
import com.valsaro.tmoid.sdk.impl.store.ActionCreator
import com.valsaro.tmoid.sdk.impl.store.State
import com.valsaro.tmoid.sdk.impl.store.jedux.Store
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
import java.lang.reflect.Modifier

// A plain Application hosts the SDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Base URL of the web pages; the WebView tests expect loaded URLs to start with it.
     */
    private val web = "http://localhost:9/web"

    /** Process start with settings that point every server at this machine. */
    @Before
    fun processStart() {
        // Reset as in the other SDK tests, so the provider below builds a fresh graph and store.
        Injection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Store::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
        // Committed before the provider runs; the configurator test later finds "bras" still
        // holding the value written here.
        app.getSharedPreferences("sdk_configuration", 0).edit().putString("device.agent", "test")
            .putString("webview", web).putString("bras", "http://localhost:9/bras")
            .putString("sit_ses", "http://localhost:9/sit").putString("env", "Production").commit()
        Robolectric.setupContentProvider(AsdkContextProvider::class.java)
    }

    @Test
    fun theSignInScreenOpensWithTheRequestItWasGiven() {
        val request = Intent(app, NalActivity::class.java).putExtras(Bundle().apply {
            // The request travels as a Parcelable under "apiRequest"; with it present the screen
            // stays open with its user id field enabled.
            putParcelable("apiRequest", APINalRequest("", "client-1", "trans-1", HashMap()))
        })
        // Taken through create, start and resume, so isFinishing reflects the screen once shown.
        val activity = Robolectric.buildActivity(NalActivity::class.java, request).create().start().resume().get()
        assertFalse(activity.isFinishing)
        assertTrue(activity.userIdField.isEnabled)
    }

    @Test
    fun theSignInScreenWithoutARequestCloses() {
        // With no extras at all, the activity finishes during create.
        val activity = Robolectric.buildActivity(NalActivity::class.java, Intent(app, NalActivity::class.java)).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWebScreenLoadsTheLoginPageForALoginRequest() {
        val request = Intent(app, IAMWebViewActivity::class.java)
            .putExtra(IAMWebViewActivity.KEY_API_REQUEST, WebRequest("", 1, "client-1", "trans-1", null))
        val activity = Robolectric.buildActivity(IAMWebViewActivity::class.java, request).create().get()
        // The shadow WebView records the last URL passed to loadUrl; it must lie under the
        // configured web base and name the client.
        val url = shadowOf(activity.webView).lastLoadedUrl
        assertTrue(url, url.startsWith(web))
        assertTrue(url, url.contains("client-1"))
    }

    @Test
    fun theProfileScreenLoadsTheProfilePageForTheToken() {
        val request = Intent(app, ProfileViewActivity::class.java).putExtra("TOKEN", "tok-1")
        val activity = Robolectric.buildActivity(ProfileViewActivity::class.java, request).create().get()
        // Exact form: base, /profile/, the token from the "TOKEN" extra, then display=sdk.
        assertEquals("$web/profile/?token=tok-1&display=sdk", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun theConfiguratorSavesTheServersTypedIn() {
        val activity = Robolectric.buildActivity(ConfiguratorActivity::class.java).create().get()
        // Fields are filled as a user would type them, then the save button is clicked.
        activity.findViewById<TextView>(R.id.tf_sit_ses)!!.text = "http://localhost:8/sit"
        activity.findViewById<TextView>(R.id.tf_dat)!!.text = "not a url"
        activity.findViewById<android.view.View>(R.id.btn_action_save)!!.performClick()

        val saved = app.getSharedPreferences("sdk_configuration", 0)
        assertEquals("http://localhost:8/sit", saved.getString("sit_ses", null))
        assertEquals("http://localhost:8/sit", activity.configuration.getSIT_SES_URL())
        // A value that is no URL is neither kept nor saved.
        assertNull(activity.configuration.getBRAS())
        // The stored "bras" keeps the value processStart wrote, so the rejected entry did not
        // overwrite it.
        assertEquals("http://localhost:9/bras", saved.getString("bras", null))
        // Saving closes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theConfiguratorStaysOpenAndSavesTheShownEnvironment() {
        // Resumed without a save, the configurator stays open.
        val activity = Robolectric.buildActivity(ConfiguratorActivity::class.java).create().start().resume().get()
        assertFalse(activity.isFinishing)
        val env = activity.configuration.getConfigurationEnvironment().getName()
        // The selector shows the environment name the configuration holds, and saving writes that
        // same name under "env".
        assertEquals(env, activity.findViewById<TextView>(R.id.config_environment_selector)!!.text.toString())

        activity.findViewById<android.view.View>(R.id.btn_action_save)!!.performClick()
        assertEquals(env, app.getSharedPreferences("sdk_configuration", 0).getString("env", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAppToWebLinkIsKeptAndEndsWhileNoAgentIsConnected() {
        val link = "https://localhost/rp/authorize?client_id=c1&state=s"
        // Only created: the VIEW intent's link is already in State after create, and the screen
        // finishes at once because no agent is connected.
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
        val state = Store.getInstance().state as State
        assertEquals(link, state.appToWeb().redirectUri())
        assertTrue(controller.get().isFinishing)
        // Destroying the activity clears the app-to-web flag in State.
        controller.destroy()
        assertFalse((Store.getInstance().state as State).appToWeb().isAppToWeb)
    }

    @Test
    fun thePinScreenOpensForAPinPushAndWaitsForSixDigits() {
        // a signed-in SDK: the ids and push type that the sign-in stores
        ActionCreator.getInstance().setClientId("client-1")
        ActionCreator.getInstance().setTransId("trans-1")
        ActionCreator.getInstance().setPushType(PushType.values()[0])
        // the helper library's service answers the bind, as the system does with the manifest's service
        val library = Robolectric.buildService(HelperLibraryService::class.java).create().get()
        // Robolectric answers a bindService for this component with the library's binder, so the
        // screen connects to an in-process service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, HelperLibraryService::class.java), library.onBind(Intent("com.valsaro.tmoid.helperlib.IHelperLibrary")))
        val push = Intent(app, NativePinActivity::class.java)
            .putExtra("notification_url", "https://localhost/push?requestId=r5")
            .putExtra("notification_title", "Sign in?")
            .putExtra("notification_authentication_order", arrayOf("pin"))
        val activity = Robolectric.buildActivity(NativePinActivity::class.java, push).create().get()
        // Runs work posted to the main looper during create before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The request id comes from the requestId query parameter of the notification URL.
        assertEquals("r5", activity.requestId)
        val verify = activity.findViewById<android.view.View>(R.id.verifyPin_btn)!!
        // Verify starts disabled and becomes enabled once six digits are in the PIN field.
        assertFalse(verify.isEnabled)
        activity.findViewById<TextView>(R.id.user_pin)!!.text = "123456"
        assertTrue(verify.isEnabled)
    }

    @Test
    fun theBioPushScreenTakesTheRequestFromTheNotification() {
        val push = Intent(app, BioPushActivity::class.java)
            .putExtra("notification_url", "https://localhost/push?requestId=r9")
            .putExtra("notification_authentication_order", arrayOf("bio"))
        val activity = Robolectric.buildActivity(BioPushActivity::class.java, push).create().get()
        // The bio screen takes r9 from the URL's requestId in the same way, and stays open.
        assertEquals("r9", activity.requestId)
        assertFalse(activity.isFinishing)
    }
}
