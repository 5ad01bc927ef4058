/*
 * Checks that the trade-in explainer shows the send-in texts first and switches to the in-store
 * texts through its segment control. The test starts the shared commerce Koin itself against a
 * local AemServer holding the labels. It then composes the route, waits for the send-in title,
 * taps "Go in store" and checks that the two sections swap. tearDown stops Koin and closes the
 * server.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import android.app.Application
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.feature.commerce.presentationmodule.aal.tap
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trade-in explainer of the commerce graph (HOW_TRADE_IN_WORKS): HowTradeInWorksRoute with its
 * view model from commerceModule, the texts from AEM; its two ways of trading in are chosen by the
 * segment control.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HowTradeInWorksRouteTest {

    /**
     * The go-in-store section has only a title here, which is enough to tell the two sections
     * apart.
     */
    private val aem = AemServer(
        mapOf(
            "howTradeInWorksContent.screenTitle" to "How trade-in works",
            "howTradeInWorksContent.sendItIn" to "Send it in",
            "howTradeInWorksContent.goInStore" to "Go in store",
            "howTradeInWorksContent.sendItInSection.sendItInTitle" to "Mail your old phone",
            "howTradeInWorksContent.sendItInSection.sendItInSubTitle" to "We send you a prepaid kit",
            "howTradeInWorksContent.goInStoreSection.goInStoreTitle" to "Bring it to a store",
        )
    )

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
    }

    @Test
    fun sendingItInIsExplainedFirstAndTheStoreWayOnRequest() {
        startCommerceKoin(aem)
        val screen = commerceScreen { HowTradeInWorksRoute(onClose = {}) }
        settle(30_000) { "Mail your old phone" in screen.texts() }

        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("How trade-in works", "Send it in", "Go in store", "Mail your old phone", "We send you a prepaid kit")))
        // Before the tap, the in-store section's title is not on screen.
        assertFalse("Bring it to a store" in screen.texts())

        screen.tap("Go in store")
        // After the tap, the in-store title replaces the send-in one.
        assertTrue(screen.texts().toString(), "Bring it to a store" in screen.texts())
        assertFalse("Mail your old phone" in screen.texts())
    }
}
