/*
 * Checks the dismiss_card action from both sides. Each group is served two cards, with the
 * dismissable promo first. The answer override plays the orchestrator and accepts a dismiss only
 * for a card this server handed out. The test taps the promo's cta and waits until the list shows
 * only the news card and the orchestrator has recorded the dismiss.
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
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections
import kotlin.time.ExperimentalTime

// CeSDK's dismiss_card action: a card's cta to it takes the card off the page and tells the
// orchestrator which card (id and variant) the customer dismissed.
@OptIn(ExperimentalTime::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CeDismissCardTest : CeSdkPageTesting() {
    /**
     * This cta has no payload, and its url names the dismiss_card action rather than a path.
     */
    private val dismiss = CeCta(ctaId = "dismiss_cta", url = "dismiss_card")
    /**
     * Each cardId.variantId the server hands out. The lists are filled on the server's thread and
     * read on the test thread, so they are synchronized.
     */
    private val served: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Dismisses the orchestrator accepted, in the order they arrived.
     */
    private val dismissed: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * The promo comes first, so it is the first card shown and the one whose cta dismisses it. For
     * home, onEach records home-promo.v2 and home-news.v1 as served.
     */
    override fun cards(group: String) = CeData(pageId = group, cards = listOf(
        CeCard(cardId = "$group-promo", variantId = "v2", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("Promo of $group")),
                ContentElement(id = "box_cta", value = listOf("Not now"), ctaId = dismiss.ctaId))),
            ctas = listOf(dismiss)),
        CeCard(cardId = "$group-news", variantId = "v1", templateId = "two_label_box_cta",
            payload = CardPayload(listOf(ContentElement(id = "label1", value = listOf("News of $group")))))
    ).onEach { served += "${it.cardId}.${it.variantId}" })

    // the orchestrator takes the dismiss of a card it served, and knows no other
    override fun answer(path: String, body: String): String? {
        // Any other path gets null and so a 404. The dismissed card is read from the dismiss field
        // of the JSON body.
        val card = if (path == "v1/dismiss-card") JSONObject(body).optString("dismiss") else return null
        // Only a served card is accepted and recorded. An unknown id gets null, which the harness
        // answers with 404, so dismissed can hold only ids this server handed out.
        return if (card in served) "{}".also { dismissed += card } else null
    }

    @Test
    fun dismissCardCtaTakesTheCardOffThePageAndTellsTheOrchestrator() {
        val activity = openPage(CeCta(ctaId = "home_cta", url = "/home", ctaPayload = CeCtaPayload(templateId = "card_page")))
        val host = activity.supportFragmentManager.fragments.single() as CeHostPage
        val page = host.childFragmentManager.fragments.single() as CeCardViewFragment
        assertEquals(listOf("Promo of home", "Not now"), firstCardTexts(page.requireView()))

        page.requireView().findViewById<android.view.View>(id("box_cta")).performClick()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view_dynamic_card)
        // The wait needs both the list change and the orchestrator call, so it does not pass on
        // whichever of them lands first.
        waitFor(30_000) { texts(list) == listOf("News of home") && dismissed.isNotEmpty() }
        // texts only finds views that are laid out, so the adapter's count checks that the promo
        // has also left the data.
        assertEquals(1, list.adapter!!.itemCount)
        // The dismiss names the card id and the variant, joined by a dot. Here it is the promo's
        // v2.
        assertEquals(listOf("home-promo.v2"), dismissed)
    }
}
