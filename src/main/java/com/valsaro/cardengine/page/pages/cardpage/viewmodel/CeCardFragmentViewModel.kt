package com.valsaro.cardengine.page.pages.cardpage.viewmodel

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.page.pages.common.viewmodel.CeCardViewModel

/**
 * This class is the View model instance for CardFragment.
 * @param application - Takes the application object as parameter.
 * @param fragmentTag - Takes the fragment tag as parameter.
 */
class CeCardFragmentViewModel(
    application: Application,
    fragmentTag: String?
) : CeCardViewModel(application, fragmentTag) {

    /**
     * This property tells whether the card request API call should be initiated for this page.
     */
    @VisibleForTesting
    internal val isPageVolatile: Boolean
        get() = cardRequest.value.let { cardRequest ->
            val result = cardRequest == null || (cardRequest.payload?.isVolatile == true)
            // A missing card request counts as volatile, so the first load always goes through;
            // afterwards only a payload flagged volatile allows a refetch.
            CeSdkLog.d("Should initiate card request API call for $title page? => $result")
            result
        }

    override fun fetchData(url: String?, cta: CeCta?, fromPullRefresh: Boolean) {
        // A pull-to-refresh always fetches, even for a non-volatile page that already has data.
        if (!isPageVolatile && !fromPullRefresh) {
            CeSdkLog.d("Page in not volatile aborting request: $title")
            // Clears the loading flag and the refresh spinner so an aborted request does not leave
            // the page stuck in a loading state.
            setIsLoading(false)
            cePageRefresh.hideProgress()
        } else {
            super.fetchData(url, cta, fromPullRefresh)
            fetchCards(url, cta, fromPullRefresh, clientFacts)
        }
    }

    /**
     * This method fetches the cards again if the page is volatile and not loading
     */
    fun refreshPageIfVolatile() {
        // A null loading value means no load has run yet, so the refresh waits until a load has
        // finished with false.
        if (isLoading.value != null && isLoading.value == false && isPageVolatile) {
            fetchCards(url, pageCta, false, clientFacts)
        }
    }
}
