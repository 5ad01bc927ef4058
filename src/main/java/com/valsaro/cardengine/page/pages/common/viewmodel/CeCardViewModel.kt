/*
 * Exposes a page's card list and card events as LiveData, loading cards over the network through
 * the injected repository and from a process-wide LRU cache. fetchCards is the main entry point.
 * It checks connectivity, tries the cache, and otherwise starts a coroutine whose flow results go
 * to collector and catch objects. Success ends by setting _cardRequest and clearing the loading
 * flag, and failure ends by posting an error through errorHandler. Single-card and dialog-card
 * fetches report through the separate ceEvents stream, and updateSingleCard matches the new card
 * against the cached list by position and card id.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import android.app.Application
import android.net.Uri
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.CeRepository
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact
import com.valsaro.cardengine.datarepository.network.error.ErrorHandler
import com.valsaro.cardengine.datarepository.network.error.exception.NoNetworkException
import com.valsaro.cardengine.datarepository.network.error.exception.NullURLException
import com.valsaro.cardengine.page.network.CeClientFactsBuilder
import com.valsaro.cardengine.page.network.CeClientFactsListener
import com.valsaro.cardengine.page.network.CeNetworkMonitor
import com.valsaro.cardengine.page.pages.common.CeEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.inject

open class CeCardViewModel constructor(application: Application, fragmentTag: String?):
    BaseViewModel(application) {

    internal val cardEngineRepository by inject<CeRepository>()
    internal val errorHandler by inject<ErrorHandler>()

    /**
     * Holds the whole page payload; getCards, indexOfCard and updateSingleCard all read the card
     * list from here.
     */
    private val _cardRequest : MutableLiveData<CeData> = MutableLiveData()
    private val _ceEvents : MutableLiveData<CeEvent> = MutableLiveData()

    open val cardRequest : LiveData<CeData>
        get() = _cardRequest
    val ceEvents : MutableLiveData<CeEvent>
        get() = _ceEvents

    /**
     * Events for per-card outcomes: a refreshed card with its list position, a failed refresh at a
     * position, or a card to show in a dialog.
     */
    sealed class CardEvent : CeEvent() {
        data class Success(val card: CeCard?, val cardPosition: Int) : CeEvent()
        data class Error(val cardPosition: Int) : CeEvent()
        data class ShowCardDialog(val card: CeCard) : CeEvent()
    }

    /**
     * A new instance starts in the loading state until the first payload or error arrives.
     */
    init {
        setIsLoading(true)
        this.fragmentTag = fragmentTag
    }

    fun getCards(): List<CeCard>? {
        return _cardRequest.value?.cards
    }

    fun getPageId(): String? {
        return pageCta?.url
    }

    /**
     * Returns -1 when the card is null, when no payload is loaded yet, or when the card is not in
     * the list.
     */
    fun indexOfCard(card: CeCard?): Int {
        card?.let {
            return getCards()?.indexOf(card) ?: -1
        }
        return -1
    }

    /**
     * A null payload is ignored, so the loading flag stays as it was.
     */
    fun loadSubNavCards(cardRequest : CeData?) {
        cardRequest?.let {
            _cardRequest.value = it
            setIsLoading(false)
        }
    }

    /**
     * The tag is compared with the page title ignoring case, so "Home" matches "home"; the reload
     * is never treated as a pull-to-refresh.
     */
    fun onCardReloadRequested(tag: String) {
        if (tag.equals(title, true)) {
            CeSdkLog.d("Reloading cards. title: $title, url: $url")
            setIsLoading(true)
            fetchData(url, pageCta, false)
        }
    }

    /**
     * Client facts come only from a parent listener that implements CeClientFactsListener; any
     * other parent yields null.
     */
    internal fun getClientFact(): Map<String, CeGenericClientFact>? {
        return if (pagesParentListener is CeClientFactsListener) {
            (pagesParentListener as CeClientFactsListener).getClientFacts()
        } else {
            null
        }
    }

    /**
     * Pull-to-refresh callers also need the refresh spinner hidden, not just the loading flag
     * cleared.
     */
    internal fun handleCardRequest(data: CeData, fromPullRefresh: Boolean) {
        _cardRequest.value = data
        setIsLoading(false)
        if (fromPullRefresh) {
            cePageRefresh.hideProgress()
        }
    }

    /**
     * The error is mapped by errorHandler before being posted to liveErrorEvent.
     */
    internal fun onCardFetchException(throwable: Throwable, fromPullRefresh: Boolean) {
        setIsLoading(false)
        if (fromPullRefresh) {
            cePageRefresh.hideProgress()
        }
        liveErrorEvent.value = errorHandler.getError(throwable)
    }

    /**
     * Errors found before any request (no network, null url) are collected in error and handled
     * once at the end of the method.
     */
    fun fetchCards(url: String?, cta: CeCta?, fromPullRefresh: Boolean, clientFacts: Map<String, CeGenericClientFact>?) {
        var error: Throwable? = null
        if (CeNetworkMonitor.Variables.isNetworkConnected) {
            url?.let {
                // The cache key carries the subject msisdn when the headers provide one
                val volatileDataUrl = headers?.let { requestHeaders ->
                    val builder = Uri.parse(url).buildUpon()
                    // With headers present, the header value is appended as a query parameter, so
                    // "cards/home" with value 555 becomes the key "cards/home?msisdn=555"; without
                    // headers the key is null and the cache is skipped.
                    requestHeaders["x-tmo-subject-msisdn"]?.let { msisdn ->
                        builder.appendQueryParameter("msisdn", msisdn)
                        builder.build().toString() ?: url
                    } ?: url
                }
                val volatileData = volatileDataUrl?.let { cardCache[it] }
                // The leading character of the cta url is dropped, so "/home" becomes "home" for
                // the repository call.
                val appliedUrl = cta?.url?.removeRange(0, 1)
                // A pull-to-refresh always bypasses the cache so the user gets fresh data.
                if ((!fromPullRefresh) && volatileData != null) {
                    _cardRequest.value = volatileData
                    setIsLoading(false)
                    if (fromPullRefresh) {
                        cePageRefresh.hideProgress()
                    }
                } else if (cta != null && appliedUrl != null && cta.ctaPayload != null) {
                    viewModelScope.launch {
                        val clientFactsPayload = CeClientFactsBuilder.getClientFactsPayload(getApplication(), clientFacts, cta)
                        cardEngineRepository.getCards(
                            appliedUrl,
                            clientFactsPayload,
                            headers,
                            getPageId()
                        )
                            .catch(CeCardViewModelFetchCardsClosure1x1x1x1(this@CeCardViewModel, fromPullRefresh))
                            .collect(FetchCardsResultCollector(this@CeCardViewModel, fromPullRefresh))
                    }
                }
            } ?: run {
                // A null url becomes a NullURLException, which the shared error block below
                // reports.
                CeSdkLog.e("No sensing in trying to fetch cards with no url.")
                error = NullURLException("Can't fetch cards on a null url. Cta $cta. From pull to refresh: $fromPullRefresh.")
            }
        } else {
            error = NoNetworkException("No network")
        }
        // This runs for both the no-network and null-url cases, mirroring onCardFetchException.
        error?.let {
            setIsLoading(false)
            if (fromPullRefresh) {
                cePageRefresh.hideProgress()
            }
            liveErrorEvent.value = errorHandler.getError(it)
        }
    }

    /**
     * The cta url with its first character removed names the card group, and the cta payload
     * supplies the request headers.
     */
    fun fetchDialogCard(cta: CeCta) {
        setIsLoading(true)
        val cardsGroupName = cta.url.removeRange(0, 1)
        viewModelScope.launch {
            val clientFactsPayload = CeClientFactsBuilder.getClientFactsPayload(getApplication(), getClientFact(), cta)
            cardEngineRepository.getDialogCard(
                cardsGroupName,
                clientFactsPayload,
                cta.ctaPayload?.headers
            ).catch(CeCardViewModelFetchDialogCardClosure1x1(this@CeCardViewModel))
                .collect(DialogCardResultCollector(this@CeCardViewModel))
        }
    }

    /**
     * Results and failures are tagged with cardPos so the collector can report which list slot
     * they belong to.
     */
    open fun fetchSingleCard(cardId: String, headers: Map<String, String>?, cardPos: Int, forceRefresh: Boolean = false) {
        CeSdkLog.d("Fetching Volatile Card with Id: $cardId at Position : $cardPos")
        viewModelScope.launch {
            val clientFactsPayload = CeClientFactsBuilder.getClientFactsPayload()
            cardEngineRepository.getSingleCard(cardId, clientFactsPayload)
                .catch(CeCardViewModelFetchSingleCardClosure1x1x1(this@CeCardViewModel, cardPos))
                .collect(SingleCardResultCollector(this@CeCardViewModel, cardPos))
        }
    }

    /**
     * Takes the first card of the response and replaces the old card at cardPosition only if both
     * have the same cardId. A non-CeData result posts an Error event, while an empty or mismatched
     * response is only logged.
     */
    fun updateSingleCard(result: Any?, cardPosition: Int) {
        if (result is CeData) {
            val cards = result.cards
            if (cards.isNotEmpty()) {
                val volatileCard = cards.get(0)
                val oldCards = cardRequest.value?.cards?.toMutableList()
                if (oldCards != null) {
                    val volatileOldCard = oldCards[cardPosition]
                    CeSdkLog.d("Old Volatile Card , $volatileOldCard")
                    CeSdkLog.d("New Volatile Card , $volatileCard")
                    if (volatileOldCard.cardId == volatileCard!!.cardId) {
                        oldCards[cardPosition] = volatileCard
                        _ceEvents.value = CardEvent.Success(volatileCard, cardPosition)
                    } else {
                        CeSdkLog.e("Card Ids at index : $cardPosition are not matching, Updated Card: $volatileCard, Old Card: $volatileOldCard")
                    }
                } else {
                    CeSdkLog.e("Somehow Old card list doesn't exist while requesting update for single card")
                }
            } else {
                CeSdkLog.e("Card Engine is not sending card with successful response: $result")
            }
        } else {
            CeSdkLog.e("Invalid CardRequest Object from server: $result")
            _ceEvents.value = CardEvent.Error(cardPosition)
        }
    }

    fun dismissCard(card: CeCard) {
        viewModelScope.launch(block = CeCardViewModelDismissCardClosure(card, this))
    }

    /**
     * The cache lives in the companion object, so it holds at most 10 payloads shared by every
     * instance, and clearCache empties it for all of them.
     */
    companion object {
        private val cardCache: LruCache<String, CeData> = LruCache(10)

        fun clearCache() {
            cardCache.evictAll()
        }
    }
}
