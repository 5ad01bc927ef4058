/*
 * Checks how MyTMobileActivity reacts to the active network type, which activeNetwork sets through
 * the shadow ConnectivityManager before the activity is built. On Wi-Fi the activity stays open
 * until its button1 is clicked. On mobile data it starts a browser view of the account portal and
 * is already finishing once setup returns.
 */
package com.valsaro.pr.mytmobile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

// A plain Application hosts this activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyTMobileActivityTest {
    /**
     * Marks a connected, available network of the given type as active; it is called before
     * setup(), so the activity sees it as soon as it is created.
     */
    private fun activeNetwork(type: Int) {
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    @Test
    fun onWifiTheWarningStaysUntilClosed() {
        activeNetwork(ConnectivityManager.TYPE_WIFI)
        val activity = Robolectric.buildActivity(MyTMobileActivity::class.java).setup().get()
        // The Wi-Fi case must not finish on its own.
        assertFalse(activity.isFinishing)
        val close = activity.findViewById<Button>(R.id.button1)
        assertEquals("Close", close.text.toString())
        close.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offWifiTheAccountPortalOpensInABrowser() {
        activeNetwork(ConnectivityManager.TYPE_MOBILE)
        val activity = Robolectric.buildActivity(MyTMobileActivity::class.java).setup().get()
        // The browser intent is already queued when setup returns, so no wait is needed.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://portal.example/myaccount/home.do?src=mtmo", started.dataString)
        assertTrue(activity.isFinishing)
    }
}
