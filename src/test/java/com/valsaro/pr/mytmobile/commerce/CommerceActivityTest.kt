/*
 * Tests the shop screen reached through the openNativeFeature deeplinks, with the app's Koin
 * started and every bus event recorded in events. The cart test launches the activity while signed
 * out and waits for it to post a login request that carries itself. It then pauses and resumes the
 * activity, as if back from login, and expects it to finish. The product-list test checks that the
 * plp link gives an intent only when a filter extra comes with it.
 */
package com.valsaro.pr.mytmobile.commerce

import android.app.Application
import android.os.Bundle
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.testing.busEvents
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The shop, opened by the "cart" and "plp" deeplinks: it needs a signed-in user.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceActivityTest {
    /**
     * Filled by the bus subscription; reads take a lock on this list.
     */
    private val events = mutableListOf<BusEvent>()
    private lateinit var subscription: Disposable

    @Before
    fun setUp() {
        startAppKoin()
        // Subscribes before the activity starts, so events it posts while starting are caught;
        // tearDown disposes the subscription before Koin stops.
        subscription = busEvents(events)
    }

    @After
    fun tearDown() {
        subscription.dispose()
        stopAppKoin()
    }

    @Test
    fun theCartAsksASignedOutUserToLogInAndClosesWhenTheyComeBackWithout() {
        val opened = openNativeFeature("cart")!!
        assertEquals(CommerceActivity::class.java.name, opened.component!!.className)
        // The START extra carries the launch mode the shop opens in.
        assertEquals("CART", opened.getStringExtra(CommerceLaunchMode.START))

        val controller = Robolectric.buildActivity(CommerceActivity::class.java, opened).setup()
        val activity = controller.get()
        waitFor {
            synchronized(events) {
                // The login request must carry this very activity (an identity check), not just
                // any activity.
                events.any { it.name == "login.event.trigger_login_request" && it.getData(BusEventsLogin.LoginData::class.java)?.activity === activity }
            }
        }
        assertFalse(activity.isFinishing)
        // the login screen covers the shop; back from it without a login
        controller.pause().resume()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theProductListOpensOnlyFromALinkCarryingItsFilter() {
        // Without the filter extra, openNativeFeature returns no intent at all.
        assertNull(openNativeFeature("plp"))
        val opened = openNativeFeature("plp", Bundle().apply { putString("filter", "Brand A") })!!
        assertEquals("PLP", opened.getStringExtra(CommerceLaunchMode.START))
        assertEquals("Brand A", opened.getStringExtra("filter"))
    }
}
