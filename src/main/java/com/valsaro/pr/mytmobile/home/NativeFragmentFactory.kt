/*
 * Picks the fragment that shows a card or cta by matching its template id against card_page,
 * tab_page and web_page, and falls back to a card list for anything else. getFragmentByCardAndCta
 * sends card pages through getCardFragmentForCardPage, which takes the cards for one tab from the
 * card's content elements or from the incoming request. Failure paths log an error and still
 * return a fragment, often with an empty card list.
 */
package com.valsaro.pr.mytmobile.home

import androidx.annotation.VisibleForTesting
import com.valsaro.cardengine.coredata.CardRequestPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.collection.Lists
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.home.card.CardsViewFragment
import com.valsaro.pr.mytmobile.home.tab.TabFragment
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment

object NativeFragmentFactory {

    /**
     * Tab and web pages are built only from the card's first cta, and card_page gives the same
     * card-list result as any unknown template.
     */
    @JvmStatic
    fun getFragmentByCardAndCta(
        cardRequest: CeData?, card: CeCard, subNavCta: CeCta, cardPosInList: Int
    ): TmoViewModelFragment = when (card.templateId) {
        "card_page" -> getCardFragmentForCardPage(cardRequest, card, subNavCta, cardPosInList)
        "tab_page" -> {
            val cardCtas = card.ctas
            // When the cta list has no index 0, a page is still returned, built with a null cta.
            if (Lists.inRange(0, cardCtas)) {
                TabFragment.newInstance(cardCtas[0])
            } else {
                TmoLog.e("<Card> Tab Fragment cannot exist without cta. Showing Empty Tab Page")
                TabFragment.newInstance(null)
            }
        }
        "web_page" -> {
            val cardCtas = card.ctas
            if (Lists.inRange(0, cardCtas)) {
                WebContentFragment.newInstance(cardCtas[0])
            } else {
                TmoLog.e("<Card> Web Fragment cannot exist without cta. Showing Empty Web Page")
                WebContentFragment.newInstance(null)
            }
        }
        else -> getCardFragmentForCardPage(cardRequest, card, subNavCta, cardPosInList)
    }

    /**
     * A missing payload makes the template id null, which lands in the fallback branch.
     */
    @JvmStatic
    fun getFragmentByCta(cta: CeCta): TmoViewModelFragment =
        when (cta.ctaPayload?.templateId) {
            "card_page" -> CardsViewFragment.newInstance(cta)
            "tab_page" -> TabFragment.newInstance(cta)
            "web_page" -> WebContentFragment.newInstance(cta)
            else -> {
                TmoLog.e("<Card> Invalid Cta templateId: ${cta.ctaPayload?.templateId}")
                CardsViewFragment.newInstance(cta)
            }
        }

    @VisibleForTesting
    fun getCardFragmentForCardPage(
        cardRequest: CeData?, card: CeCard, subNavCta: CeCta, cardPosInList: Int
    ): CardsViewFragment {

        val cardPayload = card.payload
        if (cardPayload == null) {
            TmoLog.e("<Card> Payload for Tab is null, $card")
        }
        if (cardPayload?.contentElements == null) {
            TmoLog.e("<Card> payload content elements are null.")
        }
        val contentElements = cardPayload?.contentElements

        // When the elements are null or the position is outside them, control falls to the logging
        // return below.
        if (contentElements != null && Lists.inRange(cardPosInList, contentElements)) {
            // Accessing the contentElements at cardPosInList since each contentElement is meant for a given tab
            val contentElementAtIdx = contentElements[cardPosInList]

            // The content element's cards are used unless the sub-nav template equals
            // card_modal_page ignoring case; for example, CARD_MODAL_PAGE takes its cards from
            // cardRequest instead. Either path needs the values asserted with !! to be non-null.
            val cardsFromSubNavCta =
                if ((subNavCta.ctaPayload!!.templateId).let { (!Strings.notNullOrEmpty(it) || !it.equals("card_modal_page", true)) }) {
                    contentElementAtIdx.cards!!
                } else {
                    cardRequest!!.cards
                }

            // An empty card list still yields a fragment, with the caller's request passed on
            // unchanged.
            return if (!Verify.isEmpty(cardsFromSubNavCta)) {
                // without a card request, build one carrying the content element's card spacing
                val actualCardRequest =
                    cardRequest ?: if (contentElementAtIdx.cardSpacing == null) null else {
                        // Only cardSpacing is set on the new payload, and every other argument of
                        // the built CeData is null or an empty list.
                        val cardRequestPayload = CardRequestPayload()
                        cardRequestPayload.cardSpacing = contentElementAtIdx.cardSpacing
                        CeData(
                            null,
                            null,
                            cardRequestPayload,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            emptyList(),
                            null,
                            null
                        )
                    }
                CardsViewFragment.newInstance(subNavCta, cardsFromSubNavCta, actualCardRequest)
            } else {
                TmoLog.e("<Card> List of Card for Tab is null, $cardsFromSubNavCta")
                CardsViewFragment.newInstance(subNavCta, ArrayList(), cardRequest)
            }
        }
        // For example, position 3 with two content elements logs range 2, and null elements log 0.
        TmoLog.e("<Card> Card pos: $cardPosInList not in range: ${contentElements?.size ?: 0}")
        return CardsViewFragment.newInstance(subNavCta, ArrayList(), cardRequest)
    }
}
