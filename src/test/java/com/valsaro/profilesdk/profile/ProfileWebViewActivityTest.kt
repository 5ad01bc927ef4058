/*
 * Checks that opening ProfileWebViewActivity loads the current environment's profile address into
 * its WebView and sends the client id from RunTimeVariables as the asdkReqId request header.
 * Robolectric's WebView shadow only records the load.
 */
package com.valsaro.profilesdk.profile

import android.app.Application
import android.webkit.WebView
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.profilesdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the profile page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileWebViewActivityTest {
    @Test
    fun theProfilePageOpensTheEnvironmentsProfileUrlWithTheClientsRequestId() {
        // the SDK's entry point hands its context on before any of its screens opens
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        // RunTimeVariables is a process-wide singleton, and this value must be set before the
        // activity is built, because the assertions read the load made during setup().
        RunTimeVariables.getInstance().clientId = "client-7"
        val activity = Robolectric.buildActivity(ProfileWebViewActivity::class.java).setup().get()
        // The shadow keeps the last URL and extra headers passed to loadUrl, and fetches nothing.
        val web = shadowOf(activity.findViewById<WebView>(R.id.webview))
        // The environment's configured profile page, with its view and display query parameters.
        assertEquals("http://localhost/profile?view=profile&display=sdk", web.lastLoadedUrl)
        assertEquals("client-7", web.lastAdditionalHttpHeaders["asdkReqId"])
    }
}
