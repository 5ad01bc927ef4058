/*
 * Drives a modal card page: loadCards fetches cards for a Cta, and shouldOverrideHardwareBackPress
 * searches a request's cards for the Cta with a fixed back-button id and stores it in
 * hardwareBackBtnCta.
 */
package com.valsaro.pr.mytmobile.home.modal

import androidx.annotation.VisibleForTesting
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.CardRequest
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.home.CardViewModel
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig

class CardModalPageViewModel(fragmentTag: String) : CardViewModel(fragmentTag, null) {
    
    private val hardwareBackBtnCtaId = "hardwareBackButton_cta"

    @VisibleForTesting
    var hardwareBackBtnCta: Cta? = null

    override fun fetchData(url: String?, cta: Cta?, fromPullRefresh: Boolean) {
        // Loading is set before the base fetch, and cards are fetched only when isNetworkActive is
        // true.
        setIsLoading(true)
        super.fetchData(url, cta, fromPullRefresh)

        if (isNetworkActive()) {
            fetchCards(url, cta, fromPullRefresh)
        }
    }

    fun loadCards(cta: Cta) {
        // The Cta url is appended to the configured card base url, and this fetch is never a pull
        // refresh.
        fetchData(CardEngineConfig.getCardBaseUrl() + cta.url, cta, false)
    }

    @VisibleForTesting
    fun collectCtas(cards: List<Card?>?): List<Cta> {
        val ctas = mutableListOf<Cta>()
        // Null or empty input and null cards give an empty list, and Ctas keep the order of their
        // cards.
        if (cards?.isNotEmpty()==true) {
            for (card in cards) {
                card?.let {
                    if (!Verify.isEmpty(card.ctas)) {
                        ctas.addAll(elements = card.getCtas())
                    }
                }
            }
        }
        return ctas
    }

    @VisibleForTesting
    fun shouldOverrideHardwareBackPress(cardRequest: CardRequest) {
        val ctas = collectCtas(cardRequest?.cards)
        if (!Verify.isEmpty(ctas)) {
            // If several Ctas match, the last one wins; if none match, the earlier value stays.
            for (cta in ctas) {
                if (hardwareBackBtnCtaId.equals(cta.ctaId)) {
                    hardwareBackBtnCta = cta
                }
            }
        }
    }
}
