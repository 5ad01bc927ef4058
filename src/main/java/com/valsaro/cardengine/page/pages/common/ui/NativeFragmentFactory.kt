/*
 * Maps a CTA's template id, or a clicked card's template id, to the page fragment that shows it.
 * getFragment handles plain navigation. getFragmentByCardAndCta builds a page from a clicked card:
 * it picks the content element at the card's list position and decides where the card list comes
 * from. A missing or unknown template id falls back to a card page. Bad data is logged and yields
 * an empty page instead of failing.
 */
package com.valsaro.cardengine.page.pages.common.ui

import android.os.Bundle
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CardRequestPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.page.api.ChromeStyleListener
import com.valsaro.cardengine.page.navigation.CeCtaChangedListener
import com.valsaro.cardengine.page.pages.cardpage.ui.CeCardViewFragment
import com.valsaro.cardengine.page.pages.modalpage.CeModalViewFragment
import com.valsaro.cardengine.page.pages.tabpage.ui.CeTabFragment
import com.valsaro.pr.androidcommon.collection.Lists
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.androidcommon.string.Strings
import kotlin.time.ExperimentalTime

@ExperimentalTime
object NativeFragmentFactory {

    val pagesMap = HashMap<String, BuildFragmentData>()

    data class BuildFragmentData(val bundle: Bundle?, val fragmentBuilder: FragmentBuilder)

    interface FragmentBuilder {
        // Takes an optional sub-CTA and returns the fragment to show for it.
        val build: (subCta: CeCta?) -> CeBaseFragment
    }

    /**
     * Example: with three content elements and cardPosInList 2, the third element is used. With
     * cardPosInList 3 the range check fails, an error is logged, and a card page with an empty
     * list is returned.
     */
    private fun createCardFragment(cardRequest: CeData?, selectedTab: CeCard, subNavCta: CeCta, cardPosInList: Int): CeCardViewFragment {
        val payload = selectedTab.payload

        if (payload != null) {
            val contentElements = payload.contentElements!!
            if (Lists.inRange(cardPosInList, contentElements)) {
                val contentElement = contentElements[cardPosInList]

                val templateId = subNavCta.ctaPayload?.templateId!!
                // The template id is compared ignoring case, so "Card_Modal_Page" also takes the
                // cardRequest branch.
                val cards = if(Strings.notNullOrEmpty(templateId) && templateId.equals("card_modal_page", true)){
                    //For a card modal page the cards come from the current request, not from the tab.
                    cardRequest?.cards
                }else{
                    contentElement.cards

                }
                if (!Verify.isEmpty(cards)) {
                    var newCardRequest: CeData? = cardRequest
                    // With no incoming request, a minimal CeData is built that carries only the
                    // content element's card spacing, so the card page can still apply it. When
                    // cardSpacing is null, the null request is passed through.
                    if (cardRequest == null && contentElement.cardSpacing != null) {
                        val cardRequestPayload = CardRequestPayload()
                        cardRequestPayload.cardSpacing = contentElement.cardSpacing
                        newCardRequest = CeData(
                            null, null, cardRequestPayload, null, null, null, null, null, null, null,
                            listOf(), null, null
                        )
                    }
                    return CeCardViewFragment.newInstance(subNavCta, cards, newCardRequest)
                } else {
                    CeSdkLog.e("List of Card for Tab is null, $cards")
                }
            } else {
                CeSdkLog.e("List of Card Content element for Tab is either Null or empty, $contentElements")
            }
        } else {
            CeSdkLog.e("Payload for Tab is null, $selectedTab")
        }


        // Reached after every logged failure above; the original cardRequest is kept.
        return CeCardViewFragment.newInstance(subNavCta, listOf(), cardRequest)
    }

    fun getFragment(cta: CeCta, chromeStyleListener: ChromeStyleListener? = null): CeViewModelFragment {
        // A null template id is treated as card_page. Both modal ids share CeModalViewFragment,
        // which is not given chromeStyleListener.
        val pageViewFragment = when (cta.ctaPayload?.templateId ?: "card_page") {
            "card_page" -> CeCardViewFragment.newInstance(cta, null, chromeStyleListener)
            "tab_page" -> CeTabFragment.newInstance(cta, chromeStyleListener)
            "modal_page" -> CeModalViewFragment.newInstance(cta)
            "card_modal_page" -> CeModalViewFragment.newInstance(cta)
            else -> CeCardViewFragment.newInstance(cta, null, chromeStyleListener)
        }
        return pageViewFragment
    }

    /**
     *  @param cardRequest Request that contains all of the card and cta info.
     *  @param selectedCard the card that contains the cta item clicked.
     *  @param subNavCta the specific cta within the card that was selected.
     *
     */
    fun getFragmentByCardAndCta(cardRequest: CeData?, selectedCard: CeCard, subNavCta: CeCta, cardPosInList: Int, ctaChangedListener: CeCtaChangedListener?): CeViewModelFragment {
        // Dispatches on the clicked card's template id, not on subNavCta's. subNavCta's template
        // id still decides the card source inside createCardFragment.
        val pageViewFragment = when (selectedCard.templateId) {
            "card_page" -> createCardFragment(cardRequest, selectedCard, subNavCta, cardPosInList)
            "tab_page" -> {
                //A tab page is built from the first CTA in the list
                if (Lists.inRange(0, selectedCard.ctas)) {
                    val tabCta = selectedCard.ctas[0]
                    CeTabFragment.newInstance(tabCta)
                } else {
                    CeSdkLog.e("Tab Fragment cannot exist without cta. Showing Empty Tab Page")
                    CeTabFragment.newInstance()
                }
            }
            else -> createCardFragment(cardRequest, selectedCard, subNavCta, cardPosInList)
        }

        // Set on whichever fragment was built, including the empty tab page.
        pageViewFragment.ctaChangedListener = ctaChangedListener
        return pageViewFragment
    }
}
