/*
 * Checks the dialog card path. The page opens on the home group, and its box cta carries the
 * dialog template. Tapping it must lead to a second card request, for promo, and to a dialog whose
 * view tree shows only that group's card text. ShadowDialog supplies the dialog that was shown
 * most recently.
 */
package com.valsaro.cardengine.page

import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.cardengine.coredata.position.ElementPosition
import com.valsaro.cardengine.page.pages.cardpage.ui.CeCardViewFragment
import com.valsaro.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.time.ExperimentalTime

// CeSDK's dialog card: a card's cta with the "dialog" template makes the page ask the card engine
// for the cards of the cta's group and show the first one in a dialog over the page.
@OptIn(ExperimentalTime::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CeDialogCardTest : CeSdkPageTesting() {
    /**
     * The dialog template is what sends this cta to a dialog instead of a page. Its url /promo is
     * expected to be requested as the group promo.
     */
    private val promo = CeCta(ctaId = "promo_cta", url = "/promo", ctaPayload = CeCtaPayload(templateId = "dialog"))

    /**
     * Only home gets a card with a cta. Any other group gets a dynamic_dialog card whose single
     * title element is built as a TextView and names the group.
     */
    override fun cards(group: String) = CeData(pageId = group, cards = listOf(when (group) {
        "home" -> CeCard(cardId = "home-card", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Welcome")),
                ContentElement(id = "box_cta", value = listOf("See promo"), ctaId = promo.ctaId))),
            ctas = listOf(promo))
        // a dialog card is a dynamic card: its elements say which view they are built as
        else -> CeCard(cardId = "$group-card", templateId = "dynamic_dialog",
            payload = CardPayload(listOf(ContentElement(id = "title", value = listOf("Dialog of $group"),
                elementPosition = ElementPosition(viewType = "TextView")))))
    }))

    @Test
    fun dialogCtaShowsTheCardTheEngineAnswersForItsGroup() {
        val activity = openPage(CeCta(ctaId = "home_cta", url = "/home", ctaPayload = CeCtaPayload(templateId = "card_page")))
        val host = activity.supportFragmentManager.fragments.single() as CeHostPage
        val page = host.childFragmentManager.fragments.single() as CeCardViewFragment
        assertEquals(listOf("Welcome", "See promo"), firstCardTexts(page.requireView()))

        page.requireView().findViewById<android.view.View>(id("box_cta")).performClick()
        // The wait is long because the dialog can only show after the promo cards come back from
        // the local server.
        waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // texts walks the whole view tree of the dialog window and keeps non-empty TextView texts.
        // A single entry therefore means the dialog shows no other text.
        assertEquals(listOf("Dialog of promo"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The second request, promo, is the one the dialog cta caused.
        assertEquals(listOf("home", "promo"), cardGroupsAsked())
    }
}
