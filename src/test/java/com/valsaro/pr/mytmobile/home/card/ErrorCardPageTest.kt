package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.widget.TextView
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.pr.mytmobile.deeplink.handler.NativeActionDeeplinkHandler
import com.valsaro.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A card whose own load fails: a refresh_card action for the card of the page's "/plans" group
// loads it again, the card engine (CardPageTesting's server) answers it with an error, and the page
// shows the app's bundled error card (res/raw/error_card) in its place and stays open.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorCardPageTest : CardPageTesting() {
    @Test
    fun aCardWhoseLoadFailsIsReplacedByTheErrorCard() {
        val (controller, page) = openCardPage("/plans")
        waitForCard(page)
        val refresh = CeCta(url = NativeActionDeeplinkHandler.REFRESH_CARD, ctaPayload = CeCtaPayload(pageId = "plans", cardId = "plans-card"))
        assertTrue(GlobalContext.get().get<NativeActionDeeplinkHandler>().navigate(controller.get(), refresh, null))
        waitFor(30_000) { requests.any { it.first == "POST v1/evaluate/card/id/plans-card" } }

        waitFor(30_000) { waitForCard(page).findViewById<TextView>(id("box_cta")) == null }
        assertEquals("This card could not be loaded. Please try again later.",
            waitForCard(page).findViewById<TextView>(id("label1")).text.toString())
        assertTrue(page.isResumed)
        assertFalse(controller.get().isFinishing)
    }
}
