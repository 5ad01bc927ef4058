/*
 * Drives a card-based page: it loads a page of cards, refreshes or dismisses single cards, and
 * reports analytics and performance traces for the load. fetchCards either reuses card data from a
 * shared cache keyed by buildUrl or hands the request to a coroutine. Loaded data reaches the UI
 * through handleCardRequest, which sets cardRequestLiveData, while the binding adapter pushes card
 * data into the RecyclerView's adapter. Per-card UI changes such as spinners, replacements and
 * error cards go out as CardEngineActions on a buffered channel. Every load path clears the
 * loading flag and closes the tab page-load trace unless the call is a prefetch.
 */
package com.valsaro.pr.mytmobile.home

import android.net.Uri
import android.util.LruCache
import androidx.annotation.VisibleForTesting
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableParcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.dynamicattributes.DynamicAttributes
import com.valsaro.cardengine.render.adapters.CeAdapter
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.cardengine.CardEngineRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.datarepository.pega.PegaRepository
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.analytics.LoadTimeManager
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder
import com.valsaro.pr.mytmobile.common.BaseNavigator
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.CardEngineActions
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.extensions.removeLayoutAnimation
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.Locale

/**
 * Injects repositories and the error handler through Koin, and keeps the current page's card data
 * in both an observable field and a LiveData.
 */
open class CardViewModel(
    private val getFeaturesUseCase: GetFeaturesUseCase
) : BaseViewModel<BaseNavigator>() {

    companion object {

        /**
         * Data-binding setter for the "adapter" attribute: it does nothing when the RecyclerView
         * has no adapter or the bound value is null. Otherwise it hands the data to the CeAdapter
         * and removes the layout animation so the update is not animated.
         */
        @JvmStatic
        @BindingAdapter("adapter")
        fun addCardItems(
            recyclerView: RecyclerView,
            cardRequest: CeData?
        ) {
            (recyclerView.adapter as CeAdapter?)?.let { adapter ->
                if (cardRequest != null) {
                    adapter.setCardRequest(cardRequest)
                    recyclerView.removeLayoutAnimation()
                }
            }
        }

        // Cache of downloaded card data , last 10
        private val cardCache = LruCache<String, CeData>(10)

        const val HARDWARE_BACK_BTN_CTA = "hardwareBackButton_cta"

        /**
         * Clear card response cache
         */
        fun clearCache() = cardCache.evictAll()
    }

    internal val cardEngineRepository: CardEngineRepository by inject()
    internal val pegaRepository: PegaRepository by inject()
    internal val errorHandler: ErrorHandler by inject()
    /**
     * Source for getCards, indexOfCard and single-card replacement; it is written only through
     * setCardRequest.
     */
    val cardRequest = ObservableParcelable<CeData>()
    /**
     * Set by handleCardRequest and loadSubNavCards with each page payload, including null from
     * handleCardRequest.
     */
    val cardRequestLiveData = MutableLiveData<CeData>()

    /**
     * Buffered, so send rarely suspends when no one is collecting yet. With receiveAsFlow, each
     * action is delivered to only one collector.
     */
    internal val cardActions = Channel<CardEngineActions>(Channel.BUFFERED)
    val cardEngineActions: Flow<CardEngineActions> = cardActions.receiveAsFlow()

    /**
     * Supplies the page id (its url) used for analytics and traces, and takes priority over the
     * payload's pageId as the tab name.
     */
    var ceCta: CeCta? = null

    var loadTimeManager: LoadTimeManager = LoadTimeManager()

    /**
     * The view model starts in the loading state, which lets the first tab-page fetch record a
     * load start time.
     */
    init {
        setIsLoading(true)
    }

    /**
     * With prefetch true, the tab page-load trace is neither started nor finished. With
     * fromPullRefresh true, any cached data is skipped and the refresh indicator is hidden once
     * data arrives.
     */
    open fun fetchCards(url: String?, cta: CeCta?, fromPullRefresh: Boolean, prefetch: Boolean = false) {
        TmoLog.d("<Card> Fetch cards: $url")

        if (!prefetch) {
            TmoFirebasePerformance.onTmoTabPageLoadTraceInitiated()
        }

        if (url != null) {
            // Load start time is stored only while still loading on a Home, Account or
            // BillHomeSlim page, so a page that has already loaded does not restart the
            // measurement.
            if (isLoading.get() && isTabPage()) {
                loadTimeManager.storeLoadStartTime()
            }

            notifyPageFetchStart()

            // cache key for this url and the current headers
            val restUrl: String? = buildUrl(url, headers)
            // Stays null when buildUrl gives no key, which happens when the view model has no
            // headers, so such pages never hit the cache.
            var data: CeData? = null

            if (restUrl != null)
                data = cardCache.get(restUrl)

            // Drops the first character of the cta url, so "/group/home" becomes "group/home".
            val suffix = cta?.url?.substring(1)

            // If neither branch matches, for example on a cache miss with no cta payload, no fetch
            // starts and loading is cleared here.
            when {
                // Cached data is used unless this is a pull to refresh
                !fromPullRefresh && data != null -> {
                    // A cache hit is delivered synchronously, and prefetch is left at false here.
                    handleCardRequest(data, false)
                }
                // A network load needs a cta with both a url and a payload; the coroutine receives
                // the refresh and prefetch flags.
                cta != null && suffix != null && cta.ctaPayload != null -> {
                    viewModelScope.launch {
                        CardViewModelFetchCardsClosure1x1(cta, this@CardViewModel, suffix, fromPullRefresh, prefetch).invoke(this)
                    }
                }
                else -> finishLoading(prefetch)
            }
        } else {
            TmoLog.e("<Card> No sensing in trying to fetch cards with no url.")
            // A null url is reported as a failed fetch with error code -1, after which the
            // page-load trace is closed as an error.
            onCardFetchException(
                RuntimeException("Can't fetch cards on a null url."),
                fromPullRefresh,
                null
            )

            handlePerformanceError(prefetch)
        }
    }

    internal fun getRepository(): CardEngineRepository = cardEngineRepository

    internal fun onCardsFetched(data: CeData, fromPullRefresh: Boolean, prefetch: Boolean) =
        handleCardRequest(data, fromPullRefresh, prefetch)

    /**
     * Used when no fetch starts: it clears loading and closes the trace with "error" as the tab
     * name.
     */
    internal fun finishLoading(prefetch: Boolean) {
        setIsLoading(false)
        handlePerformanceError(prefetch)
    }

    internal fun showCard(data: CeData, cardPos: Int) = onSingleCardFetchSuccess(data, cardPos)

    /**
     * Records "error" as the tab name and finishes the tab page-load trace, except for prefetches.
     */
    fun handlePerformanceError(prefetch: Boolean) {
        if (!prefetch) {
            TmoFirebasePerformance.addTabPageLoadTraceMetrics("tab_name", "error")
            TmoFirebasePerformance.onTmoTabPageLoadTraceFinished()
        }
    }

    /**
     * Publishes the fetched cards and finishes the page load tracking
     */
    fun handleCardRequest(cardRequest: CeData?, fromPullRefresh: Boolean, prefetch: Boolean = false) {
        // This broadcast goes out before any state changes, just as in onCardFetchException, so
        // listeners hear about every load whether it succeeded or failed.
        eventBus.broadcastDefaultScope(BusEvent("tabs.event.notify_page_data_downloaded"))
        cardRequestLiveData.value = cardRequest
        setIsLoading(false)
        if (fromPullRefresh) appRefresh.hideProgress()
        notifyPageDownloaded()
        // Analytics and the page trace are closed only when the cta has a url, and they always
        // report status 200 here.
        getPageId()?.let { pageId ->
            Analytics.pageFetchStop(
                pageId,
                200,
                KoinStatic.appContext.getString(R.string.page_fetch_success),
                this::class.java
            )
            updatePageTrace(pageId, false)
        }
        // For example, a cta id of "home" wins over a payload pageId; with neither present, the
        // trace metric becomes "error".
        val tabName = ceCta?.ctaId ?: cardRequest?.pageId
        if (!prefetch) {
            TmoFirebasePerformance.addTabPageLoadTraceMetrics("tab_name", tabName ?: "error")
            TmoFirebasePerformance.onTmoTabPageLoadTraceFinished()
        }
    }

    /**
     * Fetch a single card
     */
    fun fetchSingleCard(cardId: String, headers: Map<String, String>?, cardPos: Int, forceRefresh: Boolean = false) {
        TmoLog.d("Fetching Volatile Card with Id: $cardId at Position : $cardPos")
        // Without client facts, no request is made and an Unknown error event with code 0 is
        // published instead.
        viewModelScope.launch {
            ClientFactsBuilder.getClientFactsPayloadSuspend()?.let {
                cardEngineRepository.getSingleCard(cardId, it, headers, forceRefresh)
                    .catch(CardViewModelFetchSingleCardClosure1x1x1(this@CardViewModel, cardPos))
                    .collect(FetchSingleCardCollector(this@CardViewModel, cardPos, this))
            }
                ?: mutableErrorEvent.setValue(ErrorEvent.Unknown(0, "Fetch single card err0r - clientFacts is null"))
        }
    }

    /**
     * Replaces the card at [cardPos] with the fetched one when the card ids match
     */
    fun onSingleCardFetchSuccess(response: Any?, cardPos: Int) {
        // The spinner is hidden for every response, including the early returns below.
        viewModelScope.launch {
            cardActions.send(CardEngineActions.HideSpinnerOnCardView(cardPos))
        }
        // Any other type, including null, turns the slot at cardPos into an error card.
        if (response is CeData) {
            val newCards = response.cards
            if (newCards.isEmpty()) {
                TmoLog.e("<Card> Card Engine is not sending card with successful response: $response")
                return
            }
            // Only the first card of the response is used.
            val updatedCard = newCards.getOrNull(0)
            if (updatedCard == null) {
                TmoLog.e("<Card> New card from server is null")
                return
            }
            // The replacement is made in a copy of the list, so cardRequest itself keeps the old
            // card; the UI learns of the change only through UpdateCardAtIndex.
            val oldCards = cardRequest.get()?.cards?.toMutableList()
            if (oldCards == null) {
                TmoLog.e("<Card> Somehow Old card list doesn't exist while requesting update for single card")
                return
            }
            val oldCard = oldCards.getOrNull(cardPos)
            TmoLog.d("<Card> OldVolatileCard:$oldCard  NewVolatileCard: $updatedCard")
            // A cardPos beyond the list yields a null oldCard, so its id never matches and nothing
            // is replaced.
            if (oldCard?.cardId != updatedCard.cardId) {
                TmoLog.e("<Card> Card Ids at index:$cardPos are not matching, UpdatedCard: $updatedCard, OldCard: $oldCard")
                return
            }
            oldCards[cardPos] = updatedCard
            viewModelScope.launch {
                cardActions.send(CardEngineActions.UpdateCardAtIndex(updatedCard, cardPos))
            }
        } else {
            TmoLog.e("<Card> Invalid CardRequest Object from server: $response")
            viewModelScope.launch {
                cardActions.send(CardEngineActions.ShowErrorCard(cardPos))
            }
        }
    }

    fun dismissCard(card: CeCard) {
        viewModelScope.launch {
            CardViewModelDismissCardClosure(card, this@CardViewModel).invoke(this)
        }
    }

    /**
     * Push Presentment Data into PegaRepository
     */
    fun pegaCardViewEvent(dynamicAttributes: DynamicAttributes?) {
        viewModelScope.launch {
            CardViewModelPegaCardViewEventClosure(dynamicAttributes, this@CardViewModel).invoke(this)
        }
    }

    /**
     * Unlike fetchCards, this takes no cache or url checks. Loading is set before the coroutine
     * starts, and the first url character is dropped in the same way.
     */
    fun fetchDialogCard(cta: CeCta) {
        setIsLoading(true)
        val suffix = cta.url.substring(1)
        viewModelScope.launch {
            CardViewModelFetchDialogCardClosure(cta, this@CardViewModel, suffix).invoke(this)
        }
    }

    /**
     * Page id of the current cta, which is its url
     */
    fun getPageId(): String? {
        // Null when no cta has been assigned, which turns off page analytics, traces and tab-page
        // detection.
        return ceCta?.url
    }

    /*
    Looks to our favorite card data, the member getter cards, and sees if any card in our array
    is our card card. If it is, we find the index of that card and thankfully return it
     */
    fun indexOfCard(card: CeCard): Int {
        // Matching uses CeCard equality. The result is -1 when the card is absent or no card data
        // is set.
        return getCards()?.indexOf(card) ?: -1
    }

    /**
     * This loads the sub nav cards after the cards are successfully fetched
     *
     * @param cardRequest payload containing information to render a Card Engine layout
     */
    fun loadSubNavCards(cardRequest: CeData?) {
        // Null input is ignored, and unlike handleCardRequest this sends no events, analytics or
        // traces.
        if (cardRequest != null) {
            cardRequestLiveData.value = cardRequest
            setIsLoading(false)
        }
    }

    /**
     * Cards of the current card request
     */
    fun getCards(): List<CeCard>? {
        return cardRequest.get()?.cards
    }

    fun getErrorHandler(): ErrorHandler = errorHandler

    /**
     * Report a custom analytics event
     */
    fun reportAnalytics(report: AnalyticsReport) {
        viewModelScope.launch {
            CardViewModelReportAnalyticsClosure(report, this@CardViewModel).invoke(this)
        }
    }

    /**
     * The error code is -1 when no repository result is given; the message is the throwable's
     * toString.
     */
    @VisibleForTesting
    fun onCardFetchException(
        throwable: Any,
        fromPullRefresh: Boolean,
        repositoryResult: RepositoryResult.Error<out ApiError>? = null
    ) {
        eventBus.broadcastDefaultScope(
            BusEvent("tabs.event.notify_page_data_downloaded")
        )
        setIsLoading(false)
        if (fromPullRefresh) appRefresh.hideProgress()
        // Fetch analytics are stopped only when a page id exists.
        getPageId()?.let { pageId ->
            Analytics.pageFetchStop(pageId, repositoryResult?.errorCode ?: -1, throwable.toString(), this::class.java)
        }
    }

    /**
     * Starts or finishes the performance trace of the home, account and profile pages
     */
    fun updatePageTrace(pageId: String?, started: Boolean) {
        // Ids are lowercased first, so "/group/Home" and "/group/home" both select the home trace;
        // any other page id does nothing.
        val page = pageId?.lowercase(Locale.ROOT)
        if (started) {
            when (page) {
                "/group/home" -> TmoFirebasePerformance.onTmoHomeTraceInitiated()
                "/group/account" -> TmoFirebasePerformance.onTmoAccountTraceInitiated()
                "/group/profilesettingspage" -> TmoFirebasePerformance.onTmoProfileTraceInitiated()
            }
        } else {
            when (page) {
                "/group/home" -> TmoFirebasePerformance.onTmoHomeTraceFinished()
                "/group/account" -> TmoFirebasePerformance.onTmoAccountTraceFinished()
                "/group/profilesettingspage" -> TmoFirebasePerformance.onTmoProfileTraceFinished()
            }
        }
    }

    /**
     * Carries the view model's title in the payload of the page-downloaded event.
     */
    fun notifyPageDownloaded() {
        val detail = BusEventsHome.PageDownloadedDetail()
        detail.pageTitle = title
        eventBus.broadcastDefaultScope(BusEvent("home.event.completed.download.page", detail))
    }

    /**
     * Paired with handleCardRequest, which stops the same analytics and trace for the page id.
     */
    fun notifyPageFetchStart() {
        getPageId()?.let { pageId ->
            Analytics.nativePageFetchStart(pageId, this::class.java)
            updatePageTrace(pageId, true)
        }
    }

    /**
     * The matching is case-sensitive: "/group/Home/x" counts as a tab page, but "/group/home" does
     * not.
     */
    fun isTabPage(): Boolean {
        return getPageId()?.contains("/group/Home") == true ||
            getPageId()?.contains("/group/Account") == true ||
            getPageId()?.contains("/group/BillHomeSlim") == true
    }

    /**
     * Cache key for [url]: the subject msisdn from the headers is appended as a query parameter.
     * Without headers there is no key.
     */
    fun buildUrl(url: String, additionalHeaders: Map<String, String>?): String? {
        // Null headers produce no key, while headers without the msisdn entry give back the url
        // unchanged.
        if (additionalHeaders == null) return null
        val builder = Uri.parse(url).buildUpon()
        // For example, "/page" with an msisdn of 555 becomes "/page?msisdn=555".
        val msisdn = additionalHeaders["x-tmo-subject-msisdn"] ?: return url
        builder.appendQueryParameter("msisdn", msisdn)
        return builder.build().toString()
    }

    /**
     * Method that reports the load time trace metric if the feature is enabled
     */
    fun reportLoadTime() {

        // Load time is reported only for the same tab pages whose start time fetchCards stores.
        if (!isTabPage()) {
            return
        }

        // The debug override reports at once and skips the feature check.
        getPageId()?.let { pageId ->
            if (DebugSettingsPreferences().shouldOverrideQuantumMetrics) {
                loadTimeManager.reportLoadTimeAndReset(pageId)
            } else {
                viewModelScope.launch {
                    // Errors from the feature flow are swallowed, and if no result is emitted,
                    // nothing is reported.
                    val getFeaturesResult = getFeaturesUseCase(
                        TmoFirebasePerformance.ApiHeimdall.CARD_FRAGMENT_VM
                    )
                        .catch {}
                        .firstOrNull() ?: return@launch
                    when (getFeaturesResult) {
                        is RepositoryResult.Error -> {
                            TmoLog.e("<Debug>  CheckForQuantumMetricsFeature -> Heimdall getFeatures - got error: ${getFeaturesResult.errorBody}")
                        }
                        is RepositoryResult.Success -> {
                            // A missing flag gives null, which is treated the same as off.
                            val isQuantumMetricsEnabled = getFeaturesResult.data.getFeatureFlag(Features.FeatureFlagName.QUANTUM_METRICS)?.action
                            TmoLog.d("<Debug>  CheckForQuantumMetricsFeature -> Heimdall getFeatures - isQuantumMetricsEnabled: $isQuantumMetricsEnabled")
                            if (isQuantumMetricsEnabled == FeatureFlag.Action.ON) {
                                loadTimeManager.reportLoadTimeAndReset(pageId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the field first makes the following set raise a change notification even when the
     * same CeData instance is passed again, because ObservableField notifies only when the value
     * changes.
     */
    fun setCardRequest(cardRequest: CeData) {
        this.cardRequest.set(null)
        this.cardRequest.set(cardRequest)
    }
}
