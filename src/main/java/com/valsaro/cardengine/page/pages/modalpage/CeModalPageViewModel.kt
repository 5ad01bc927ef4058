/*
 * Loads the cards for a modal page from a CTA by joining the configured card base URL with the
 * CTA's path and fetching through the shared card view model.
 */
package com.valsaro.cardengine.page.pages.modalpage

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import com.valsaro.cardengine.page.pages.common.viewmodel.CeCardViewModel

internal class CeModalPageViewModel(
    application: Application,
    fragmentTag: String?
) :
    CeCardViewModel(application, fragmentTag) {

    override fun fetchData(url: String?, cta: CeCta?, fromPullRefresh: Boolean) {
        // The flag is raised before any fetch starts, so the fragment's spinner shows at once.
        setIsLoading(true)
        super.fetchData(url, cta, fromPullRefresh)
        fetchCards(url, cta, fromPullRefresh, clientFacts)
    }

    @VisibleForTesting
    internal fun getCardBaseUrl(cta: CeCta): String {
        // This is plain concatenation, so any separator between the two parts must come from one
        // of them.
        return CeApiManager.getCardBaseUrl() + cta.url
    }

    fun loadCards(cta: CeCta) {
        fetchData(getCardBaseUrl(cta), cta, fromPullRefresh = false)
    }
}
