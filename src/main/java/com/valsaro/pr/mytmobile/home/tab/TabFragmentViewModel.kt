/*
 * Loads the cards behind a sub-navigation CTA and turns them into matching lists of tab titles and
 * tab cards. loadTabCards stores the CTA, then in a coroutine joins the card base URL with the
 * CTA's url and fetches. fetchData runs the parent fetch and then fetchCards.
 * setupTabTitleAndCards reads each card's content elements and records the card's title and the
 * card itself at the same index. It also marks the tab whose card id matches the CTA payload's
 * tabId.
 */
package com.valsaro.pr.mytmobile.home.tab

import androidx.lifecycle.viewModelScope

import androidx.annotation.VisibleForTesting
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.home.CardViewModel
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig

import kotlinx.coroutines.launch

class TabFragmentViewModel(
    private val cardEngineConfig: CardEngineConfig,
    getFeaturesUseCase: GetFeaturesUseCase
) : CardViewModel(getFeaturesUseCase) {

    var subNavCta: CeCta? = null
    var selectedTabId: String? = null
    /**
     * tabCards[i] and tabTitles[i] describe the same tab. setupTabTitleAndCards only appends, so a
     * second call adds the entries again.
     */
    val tabCards = mutableListOf<CeCard>()
    val tabTitles = mutableListOf<String>()

    override fun fetchData(
        url: String?,
        cta: CeCta?,
        fromPullRefresh: Boolean,
        prefetch: Boolean
    ) {
        super.fetchData(url, cta, fromPullRefresh, prefetch)
        fetchCards(url, cta, fromPullRefresh)
    }

    fun loadTabCards(cta: CeCta?) {
        cta?.let {
            this.subNavCta = it

            viewModelScope.launch {
                val cardUrl = cardEngineConfig.cardBaseUrl() + it.url

                fetchData(cardUrl, it, false)
            }
        }
    }

    @VisibleForTesting
    fun setupTabTitleAndCards(cardRequest: CeData) {
        if (cardRequest.cards.isNotEmpty()) {
            cardRequest.cards.forEach { card ->
                val contentElements = card.payload?.contentElements ?: return@forEach
                for (contentElement in contentElements) {
                    val (type, _, values) = contentElement

                    if (type == "tab_title") {
                        // A null values list gives an empty title.
                        val tabTitle = values?.get(0).orEmpty()

                        tabTitles.add(tabTitle)
                        tabCards.add(card)

                        // This throws unless subNavCta is set, as loadTabCards does first; a CTA
                        // without a ctaPayload selects no tab. The matching card's title, not its id, is stored.
                        if (subNavCta!!.ctaPayload?.let { card.cardId == it.tabId } == true) {
                            selectedTabId = tabTitle
                        }

                        // Only the first tab_title element of a card counts, so each card adds at
                        // most one tab.
                        break
                    }
                }
            }

            TmoLog.d("<Card> Tab Element size: ${tabTitles.size}")
        }
    }
}
