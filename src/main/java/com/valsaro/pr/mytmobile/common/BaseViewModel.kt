/*
 * Holds the state shared by screen view models: the last fetch parameters (url, title, headers,
 * cta), a navigator, a loading flag, one error LiveData and a pull-to-refresh controller.
 * fetchData records parameters only when both url and the cta payload are non-null, and
 * onPullRefresh replays the stored url and cta with fromPullRefresh set to true. Overrides of
 * fetchData must call super so the parameters are still stored.
 */
package com.valsaro.pr.mytmobile.common

import androidx.annotation.CallSuper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseViewModel<N : BaseNavigator> : ViewModel(), KoinComponent {

    /**
     * Both are resolved lazily from Koin on first access through inject().
     */
    val eventBus: EventBus by inject()
    val gson: Gson by inject()

    var cta: CeCta? = null
    var url: String? = null
    var title: String? = null
    var headers: Map<String, String>? = null
    /**
     * The setter is internal, so callers outside the module assign it through setNavigator.
     */
    var navigator: N? = null
        internal set
    var appRefresh: TMobAppRefresh = TMobAppRefresh()
    val isLoading = ObservableBoolean(false)

    private val errorEventData = MutableLiveData<ErrorEvent>()
    /**
     * errorEvent and mutableErrorEvent return the same instance, so observers of errorEvent
     * receive values posted through mutableErrorEvent.
     */
    val errorEvent: LiveData<ErrorEvent>
        get() {
            return errorEventData
        }
    val mutableErrorEvent: MutableLiveData<ErrorEvent>
        get() {
            return errorEventData
        }

    /**
     * Stores the fetch parameters when both url and cta.ctaPayload are given.
     * Pull to refresh calls this again with the stored url and cta.
     */
    @CallSuper
    open fun fetchData(url: String?, cta: CeCta?, fromPullRefresh: Boolean, prefetch : Boolean = false) {
        TmoLog.d("<Home> Fetching data from URL: $url, with Pull to Refresh: $fromPullRefresh")
        // When url or the payload is null, nothing is stored and the earlier values stay, so a
        // later pull refresh replays the older request.
        url?.let {
            cta?.ctaPayload?.apply {
                TmoLog.d("<Home> Fetching data with Cta: $cta")
                storeFetchParams(it, cta.ctaPayload?.title ?: "", cta.ctaPayload?.headers,cta)
            }
        }
    }

    /**
     * Stores headers, cta, url and title.
     * Missing headers are stored as an empty map.
     */
    fun storeFetchParams(url: String, title: String, headerMap: Map<String,String>?, cta : CeCta?) {
        this.headers = headerMap ?: HashMap()
        this.cta = cta
        this.url = url
        this.title = title
    }

    fun setNavigator(navigator: N) {
        this.navigator = navigator
    }

    open fun onPullRefresh() {
        // When navigation is disabled, no progress is shown and nothing is fetched.
        if (!ChromeManager.isNavigationEnabled) return
        // Progress turns on before the fetch, and nothing in this method turns it off again.
        appRefresh.showProgress()
        // If nothing was stored yet, url and cta are null, and the base fetchData then stores
        // nothing.
        fetchData(url, cta, true)
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading.set(isLoading)
    }
    fun setPullToRefresh(cta: CeCta?) {
        // Refresh stays enabled unless the payload has isDisableRefresh == true; a null cta, a
        // null payload or a null flag all keep it on.
        var pullRefresh = false
        cta?.apply {
            cta.ctaPayload?.apply {
                pullRefresh = cta.ctaPayload?.isDisableRefresh == true
            }
        }

        appRefresh.setEnablePullToRefresh(!pullRefresh)
    }
}
