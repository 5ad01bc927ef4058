/*
 * Checks a modal page. From the bill page, the details cta must put a CeModalViewFragment into the
 * activity's MODAL container. That fragment then loads a child card fragment with the details
 * group's card. A back press through the activity's dispatcher must remove the modal and leave the
 * page underneath resumed.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.ExperimentalTime

// CeSDK's modal page: a card's cta to a card_modal_page opens it in the container the host gave
// setModalContainer, over the page, with the cards the card engine answers for the cta's group;
// back closes it.
@OptIn(ExperimentalTime::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CeModalPageTest : CeSdkPageTesting() {
    /**
     * The card_modal_page template sends this cta to the modal container. Its url /details is
     * expected to be requested as the group details.
     */
    private val details = CeCta(ctaId = "details_cta", url = "/details", ctaPayload = CeCtaPayload(templateId = "card_modal_page", title = "Details"))

    override fun cards(group: String) = CeData(pageId = group, cards = listOf(when (group) {
        "bill" -> CeCard(cardId = "bill-card", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Your bill")),
                ContentElement(id = "box_cta", value = listOf("Details"), ctaId = details.ctaId))),
            ctas = listOf(details))
        else -> CeCard(cardId = "$group-card", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Card of $group")))))
    }))

    @Test
    fun modalPageOpensOverThePageAndBackClosesIt() {
        val activity = openPage(CeCta(ctaId = "bill_cta", url = "/bill", ctaPayload = CeCtaPayload(templateId = "card_page")))
        val host = activity.supportFragmentManager.fragments.single() as CeHostPage
        val page = host.childFragmentManager.fragments.single() as CeCardViewFragment
        assertEquals(listOf("Your bill", "Details"), firstCardTexts(page.requireView()))

        page.requireView().findViewById<android.view.View>(id("box_cta")).performClick()
        // The modal is searched for in the activity's MODAL container, the id openPage passed to
        // setModalContainer, not among the host page's children.
        waitFor { activity.supportFragmentManager.findFragmentById(CeHostActivity.MODAL) != null }
        val modal = activity.supportFragmentManager.findFragmentById(CeHostActivity.MODAL)!!
        // The modal fragment is matched by its simple class name only.
        assertEquals("CeModalViewFragment", modal.javaClass.simpleName)
        // Its cards arrive after a second request to the server, hence the longer wait for its
        // child fragment.
        waitFor(30_000) { modal.childFragmentManager.fragments.isNotEmpty() }
        val modalCards = modal.childFragmentManager.fragments.single() as CeCardViewFragment
        assertEquals(listOf("Card of details"), firstCardTexts(modalCards.requireView()))

        // Back goes through the activity's OnBackPressedDispatcher, the same route a system back
        // press takes.
        activity.onBackPressedDispatcher.onBackPressed()
        // This wait succeeds only once the MODAL container holds no fragment.
        waitFor { activity.supportFragmentManager.findFragmentById(CeHostActivity.MODAL) == null }
        // The page underneath the modal must be resumed again once the modal is gone.
        assertTrue(page.isResumed)
        // The modal adds exactly one request, for details, after bill.
        assertEquals(listOf("bill", "details"), cardGroupsAsked())
    }
}
