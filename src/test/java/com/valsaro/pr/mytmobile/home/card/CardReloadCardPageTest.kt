/*
 * Runs on CardPageTesting's page and server and overrides answer, so two paths get this test's own
 * replies ahead of the base server's. The group load returns a two-label card whose box button
 * carries a CeAdapter.CARD_ITEM cta. The load of a single card by id returns that same card id in
 * another template and text. Every other path falls through to the base server, which records all
 * requests.
 */
package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.render.adapters.CeAdapter
import com.valsaro.cardengine.render.views.CeSpinner
import com.valsaro.testing.waitFor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A card whose button loads the card again in place (a cta with the payload template "card",
// CeAdapter.CARD_ITEM): tapped, the button covers the card with the spinner
// (res/layout/ce_tmoapp_card_spinner), the card engine (CardPageTesting's server) is asked for
// that card, and the card it answers, in another template and text, takes the old card's place.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardReloadCardPageTest : CardPageTesting() {
    /**
     * Null hands the path to the base server. Keeping the cardId "reload-card" makes the id route
     * that the reload hits match the card being replaced.
     */
    override fun answer(path: String): Pair<Int, String>? = when (path) {
        "v1/evaluate/card/reload" -> 200 to Json.encodeToString(CeData(pageId = "reload", cards = listOf(
            CeCard(cardId = "reload-card", templateId = "two_label_box_cta",
                payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Your usage")),
                    ContentElement(id = "box_cta", value = listOf("Update"), ctaId = "reload_cta"))),
                ctas = listOf(CeCta(ctaId = "reload_cta", ctaPayload = CeCtaPayload(templateId = CeAdapter.CARD_ITEM)))))))
        "v1/evaluate/card/id/reload-card" -> 200 to Json.encodeToString(CeData(pageId = "reload", cards = listOf(
            CeCard(cardId = "reload-card", templateId = "cta_text_with_top_line",
                payload = CardPayload(listOf(ContentElement(id = "cta_text", value = listOf("Your usage is up to date"))))))))
        else -> null
    }

    /**
     * Depth-first search for the first CeSpinner in this view or below it, giving null when there
     * is none.
     */
    private fun View.spinner(): CeSpinner? =
        this as? CeSpinner ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).spinner() } }

    @Test
    fun aCardsReloadButtonShowsTheSpinnerAndReplacesTheCardWithItsNewLoad() {
        val (_, page) = openCardPage("/reload")
        val card = waitForCard(page)
        assertEquals("Your usage", card.findViewById<TextView>(id("label1")).text.toString())

        // performClick returns true only when a click listener ran, so this also proves the button
        // is wired.
        assertTrue(card.findViewById<View>(id("box_cta")).performClick())
        val spinner = card.spinner()
        assertTrue(spinner != null && spinner.visibility == View.VISIBLE)
        // The card is fetched again by its id with a POST before its new content can appear.
        waitFor(30_000) { requests.any { it.first == "POST v1/evaluate/card/id/reload-card" } }

        // The card is looked up again on each check instead of reusing card, since the replacement
        // may sit in a different item view.
        waitFor(30_000) { waitForCard(page).findViewById<TextView>(id("cta_text")) != null }
        assertEquals("Your usage is up to date", waitForCard(page).findViewById<TextView>(id("cta_text")).text.toString())
        // label1 exists only in the old two-label template, so its absence shows that the whole
        // card was swapped, not just its text.
        assertNull(waitForCard(page).findViewById<TextView>(id("label1")))
    }
}
