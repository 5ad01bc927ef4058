package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.widget.TextView
import com.valsaro.testing.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A campaign card on the card page (CardsViewFragment, opened by a card_page link in the search
// screen's graph, as CardsViewFragmentTest opens it): the card engine's answer from a local server
// is shown in its template's layout with the text the server sends; seen on screen, the card sends
// the Pega "Viewed" event with its metadata, and tapped, the "Clicked" event, both to the
// orchestrator's publish service (CardPageTesting's server).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignCardPageTest : CardPageTesting() {
    @Test
    fun aCampaignCardIsShownWithItsTextAndReportsItsViewAndTapToPega() {
        val (controller, page) = openCardPage("/offers")
        val card = waitForCard(page)
        assertEquals("Your offer is waiting", card.findViewById<TextView>(id("cta_text")).text.toString())

        // seen on screen: the page checks which cards are on screen a second after it resumes
        // (the check after the first resume found no cards yet), and a campaign card still there
        // half a second later goes out to Pega as a view, with its metadata
        controller.pause().resume()
        waitFor(30_000) { published("Viewed").isNotEmpty() }
        assertEquals("offer-7", JSONObject(published("Viewed").single().getString("pegaMetaData")).getString("offerId"))

        // tapped: the same metadata goes out as a click, and the card's cta opens its page
        assertTrue(card.performClick())
        waitFor(30_000) { published("Clicked").isNotEmpty() }
        assertEquals("offer-7", JSONObject(published("Clicked").single().getString("pegaMetaData")).getString("offerId"))
        waitFor(30_000) { requests.any { it.first == "POST v1/evaluate/card/offer-details" } }
    }
}
