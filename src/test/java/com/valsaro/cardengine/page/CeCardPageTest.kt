/*
 * Runs a card page through the shared harness. openPage hosts a CeHostPage on a card_page cta, and
 * the local server answers each card request with cards(group). The test reads the texts of the
 * first card, taps its box cta, waits for the page's single child fragment to be swapped, and
 * checks which groups the server was asked for, in order.
 */
package com.valsaro.cardengine.page

import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.page.pages.cardpage.ui.CeCardViewFragment
import com.valsaro.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.ExperimentalTime

// CeSDK's card page, opened by a host's CeContainerFragment on a card_page link: it shows the cards
// the card engine answers for the link's group, and a card's box cta to another card page opens
// that page in its place.
@OptIn(ExperimentalTime::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CeCardPageTest : CeSdkPageTesting() {
    /**
     * The cta that the plans card's box_cta element points to through ctaId; the last assertion
     * expects its url /offers to be requested as the group offers.
     */
    private val offers = CeCta(ctaId = "offers_cta", url = "/offers", ctaPayload = CeCtaPayload(templateId = "card_page"))

    /**
     * Only the plans group gets a card with a cta. Every other group gets one label card whose
     * text names the group, so the next page's text shows which group was requested, for example
     * "Card of offers".
     */
    override fun cards(group: String) = CeData(pageId = group, cards = listOf(when (group) {
        "plans" -> CeCard(cardId = "plans-card", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Plans")),
                ContentElement(id = "label2", value = listOf("for every line")),
                ContentElement(id = "box_cta", value = listOf("See offers"), ctaId = offers.ctaId))),
            ctas = listOf(offers))
        else -> CeCard(cardId = "$group-card", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Card of $group")))))
    }))

    @Test
    fun cardPageShowsItsCardsAndItsCtaOpensTheNextPage() {
        val activity = openPage(CeCta(ctaId = "plans_cta", url = "/plans", ctaPayload = CeCtaPayload(templateId = "card_page")))
        // single() fails unless exactly one fragment is present, so this also checks that the host
        // page is the only thing the activity holds.
        val host = activity.supportFragmentManager.fragments.single() as CeHostPage
        val first = host.childFragmentManager.fragments.single() as CeCardViewFragment
        assertEquals(listOf("Plans", "for every line", "See offers"), firstCardTexts(first.requireView()))

        first.requireView().findViewById<android.view.View>(id("box_cta")).performClick()
        // The new page replaces the old one rather than stacking on it: the wait ends only when
        // exactly one child fragment is left and it is not the first.
        waitFor { host.childFragmentManager.fragments.singleOrNull()?.let { it !== first } == true }
        val next = host.childFragmentManager.fragments.single() as CeCardViewFragment
        assertEquals(listOf("Card of offers"), firstCardTexts(next.requireView()))
        // Exactly two card requests, in this order; a repeated request for plans would fail here.
        assertEquals(listOf("plans", "offers"), cardGroupsAsked())
    }
}
