package com.valsaro.pr.mytmobile.home.modal

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.home.CardViewModel

class ModalPageViewModel (getFeaturesUseCase: GetFeaturesUseCase) : CardViewModel(getFeaturesUseCase) {
    var hardwareBackBtnCta: CeCta? = null
    override fun fetchData(
        url: String?,
        cta: CeCta?,
        fromPullRefresh: Boolean,
        prefetch: Boolean
    ) {
        // The loading flag is raised before the fetch starts so the loading state is showing while
        // the request runs.
        setIsLoading(true)
        super.fetchData(url, cta, fromPullRefresh, prefetch)
        fetchCards(url, cta, fromPullRefresh)
    }
    /**
     * Store the cta with the ID "hardwareBackButton_cta" found in the cards as the
     * hardware back button cta.
     * */
    fun shouldOverrideHardwareBackPress(cardRequest: CeData) {
        val ctas = collectCtas(cardRequest.cards)
        if(ctas.isNotEmpty()){
            // Every cta is checked without breaking early, so if several carry the ID the last one
            // in card order wins; with no match the stored cta stays as it was.
            for (cta in ctas){
                if("hardwareBackButton_cta" == cta.ctaId) {
                    hardwareBackBtnCta = cta
                }
            }
        }
    }

    /**
     * Extract List of Ctas from the payload
     * */
    fun collectCtas(cards: List<CeCard?>?): MutableList<CeCta> {
        // Always returns a list, empty when cards is null or empty, so callers never need a null
        // check.
        val ctas = mutableListOf<CeCta>()
        if(!cards.isNullOrEmpty()) {
            // Go through the cards and collect their ctas
            for (card in cards) {
                // Null cards and cards with null or empty cta lists are skipped.
                val list = card?.ctas
                if (!list.isNullOrEmpty())
                    ctas.addAll(list)
            }
        }
        return ctas
    }
}
