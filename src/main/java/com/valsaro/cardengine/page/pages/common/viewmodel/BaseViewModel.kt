/*
 * Holds the page state that pull to refresh replays (url, title, headers and cta) and exposes
 * loading and error streams for page screens. fetchData records that state only when a url and a
 * cta with a payload are both given. onPullRefresh then calls fetchData again with the stored url
 * and pageCta, so those must be set first or the refresh passes nulls. setPullToRefresh sets the
 * flag in the injected CePageRefresh that onPullRefresh reads.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import android.app.Application
import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact
import com.valsaro.cardengine.datarepository.network.error.CeErrorEvent
import com.valsaro.cardengine.page.contentrefresh.CePageRefresh
import org.koin.core.component.inject

/**
 * Base view model for card engine pages
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    CeKoinComponent {
    var url: String? = null
    var title: String? = null
    var headers: Map<String, String>? = null
    var fragmentTag: String? = null
    @VisibleForTesting
    internal var pageCta: CeCta? = null
    var pagesParentListener: CePagesParentListener? = null
    /**
     * Resolved by Koin on first access, not at construction.
     */
    val cePageRefresh: CePageRefresh by inject()

    var clientFacts: Map<String, CeGenericClientFact>? = null

    /**
     * Backing object for both errorEvent, which is read-only, and liveErrorEvent, which is
     * writable.
     */
    private val errorEvents = MutableLiveData<CeErrorEvent>()
    private val loading = MutableLiveData<Boolean>()

    val errorEvent: LiveData<CeErrorEvent>
        get() {
            return errorEvents
        }

    open val isLoading: LiveData<Boolean>
        get() {
            return loading
        }

    /**
     * Stores the page url, cta, title and headers when both a cta payload and a url are given
     */
    @CallSuper
    open fun fetchData(url: String?, cta: CeCta?, fromPullRefresh: Boolean) {
        CeSdkLog.d("Fetching data from URL: $url, with Pull to Refresh: ${fromPullRefresh}")
        cta?.let { _cta ->
            CeSdkLog.d("Fetching data with Cta: %${_cta}")
            _cta.ctaPayload?.let { _payload ->
                url?.let { _url ->
                    val fetchTitle = _payload.title
                    val headers = _payload.headers
                    // If the payload has no headers, the stored headers fall back to a single
                    // Accept-Language of en-US.
                    this.headers = headers ?: mapOf(Pair("Accept-Language", "en-US"))
                    this.pageCta = _cta
                    this.url = _url
                    this.title = fetchTitle
                }
            }
        }
    }

    @CallSuper
    open fun onFetchFailed(tag: String?, errorMsg: String?) {
        CeSdkLog.d("Card fetch failed for page: $tag, with error: $errorMsg")
    }

    /**
     * Writable form of [errorEvent]
     */
    val liveErrorEvent: MutableLiveData<CeErrorEvent>
        get() {
            return errorEvents
        }

    /**
     * Reloads the page with the stored url and cta unless pull to refresh is disabled
     */
    open fun onPullRefresh() {
        val isPullRefreshEnabled = cePageRefresh.getEnablePullToRefresh().value
        // A null value, such as before setPullToRefresh has run, does not equal false, so the
        // refresh still proceeds.
        if (isPullRefreshEnabled == false) {
            // Pull to refresh is disabled
            cePageRefresh.hideProgress()
            return
        }
        cePageRefresh.showProgress()
        fetchData(url, pageCta, true)
    }

    fun setIsLoading(isLoading: Boolean) {
        // Uses the LiveData value setter, which must be called on the main thread.
        loading.value = isLoading
    }

    open fun setPullToRefresh(cta: CeCta?) {
        val isDisableRefresh: Boolean =
            if (cta != null && cta.ctaPayload != null) cta.ctaPayload?.isDisableRefresh ?: false else false
        cePageRefresh.setEnablePullToRefresh(!isDisableRefresh)
    }

    fun updateCta(cta: CeCta) {
        // Only the cta is replaced; url, title and headers keep their old values for the next
        // refresh.
        this.pageCta = cta
    }
}
