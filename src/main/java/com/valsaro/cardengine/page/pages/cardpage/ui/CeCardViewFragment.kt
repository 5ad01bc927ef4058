/*
 * Shows a page of cards in a RecyclerView. The cards come either from the fragment arguments or
 * from a page fetch that CeCardFragmentViewModel runs on a URL built from the CTA. onCreate reads
 * the arguments and attaches LiveData observers, and onViewCreated builds the recycler handler,
 * the spinner and pull-to-refresh. Each emitted CeData is pushed into the handler, styled and
 * followed by a delayed visibility check, while card events replace single cards or open a dialog.
 * Clicks go to deep link handlers or the CTA listener plus analytics, and onResume and onPause
 * start and stop scroll tracking and visible-card polling.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Handler
import android.os.Looper
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.LayoutRes
import androidx.collection.ArraySet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CardRequestPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.datarepository.analytics.CeAnalytics
import com.valsaro.cardengine.datarepository.config.domain.APIServiceName
import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import com.valsaro.cardengine.page.CeRecyclerView
import com.valsaro.cardengine.page.R
import com.valsaro.cardengine.page.api.ChromeStyleListener
import com.valsaro.cardengine.page.common.exceptions.MalformedCardJsonException
import com.valsaro.cardengine.page.navigation.callback.CeClientOnBackListener
import com.valsaro.cardengine.page.navigation.handler.OnActionListener
import com.valsaro.cardengine.page.pages.cardpage.di.cardPageModule
import com.valsaro.cardengine.page.pages.cardpage.viewmodel.CeCardFragmentViewModel
import com.valsaro.cardengine.page.pages.common.CeEvent
import com.valsaro.cardengine.page.pages.common.adapter.CeAdapterRequest
import com.valsaro.cardengine.page.pages.common.ui.CeViewModelFragment
import com.valsaro.cardengine.page.pages.common.viewmodel.BaseViewModel
import com.valsaro.cardengine.page.pages.common.viewmodel.CeCardViewModel
import com.valsaro.cardengine.page.recyclerview.CePagesRecyclerHandler
import com.valsaro.cardengine.page.utils.ResourceLoadingUtils
import com.valsaro.cardengine.render.CeRenderSDK
import com.valsaro.cardengine.render.adapters.CeBaseAdapter
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.callbacks.OperationRouter
import com.valsaro.cardengine.render.views.CeSpinner
import com.valsaro.cardengine.render.views.customviews.CeSwipeRefreshLayout
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButtonListener
import com.valsaro.cardengine.render.views.dynamic.DynamicDialog
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import kotlin.time.ExperimentalTime

/**
 * On API 33 and later this uses the typed getParcelable; earlier releases use the deprecated
 * untyped call with a safe cast, so a value of another type yields null.
 */
inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * Same version split as parcelable, but on older releases the list is returned without checking
 * its element types.
 */
inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
}

@ExperimentalTime
@ExperimentalCoroutinesApi
class CeCardViewFragment : CeViewModelFragment(), DynamicOnClickListener, CeBaseAdapter.CardAdapterClickCallback,
    CeBaseAdapter.SwitchAnalyticsCallback, OnActionListener, CardDialogListener, CeClientOnBackListener {
    /**
     * Set in onViewCreated; null before the view exists, and reportVisibleCards requires it to be
     * non-null.
     */
    private var recyclerView: CeRecyclerView? = null
    /**
     * Payload from the card_request argument; used for spacing and background only while the view
     * model holds no CeData.
     */
    private var requestPayload: CardRequestPayload? = null
    /**
     * True when cards came from the arguments instead of a page fetch; it suppresses page-view
     * start and stop analytics and is sent as isNested by routeViewClick.
     */
    private var hasProvidedCards = false
    /**
     * Created lazily on the main looper; pollRunnable runs reportVisibleCards, and onPause removes
     * every pending post of it.
     */
    private var pollHandler: Handler? = null
    private var pollRunnable: Runnable? = null
    /**
     * Created in onViewCreated only when the RecyclerView has no adapter; the LiveData observers
     * can use it because LiveData delivers values only once the fragment is started, which comes
     * after onViewCreated.
     */
    private lateinit var cePagesRecyclerHandler: CePagesRecyclerHandler
    var spinner: CeSpinner? = null
    private var swipeRefreshLayout: CeSwipeRefreshLayout? = null
    /**
     * Koin view model built with the application and the fragment's tag, which the module receives
     * as its jsonStr parameter.
     */
    val viewModel: CeCardFragmentViewModel by viewModel(parameters = { parametersOf(this.activity?.application, tag) })
    val json: Json by inject()
    /**
     * Last dialog opened by onCeEvent, kept so closeDialog and onDismiss can close it.
     */
    private var dialog: DynamicDialog? = null
    /**
     * IDs of cards already reported as visible; cleared in onPause so each visible card is
     * reported again after resuming.
     */
    private val shownCardIds = ArraySet<String>()
    /**
     * Receives the named receivers and operations registered through this fragment.
     */
    private val operationRouter = OperationRouter()

    @get:LayoutRes
    public override val layoutId: Int
        get() = R.layout.ce_fragment_card_view

    public override val ceViewModel: BaseViewModel
        get() = viewModel
    /**
     * Koin modules exposed by this fragment; cardPageModule supplies the view model factory.
     */
    public override val modules: List<Module> get() = listOf(cardPageModule)

    /**
     * Runs from onCreate. Example: a view model with an empty list and a bundle holding two cards
     * gives hasCards false, so loadCards shows those two cards; a bundle with only a CTA falls
     * through to a page fetch.
     */
    private fun readArguments() {
        var cards: List<CeCard>? = viewModel.getCards()
        // Captured before the bundle is read; an empty list counts as no cards.
        val hasCards = cards != null && cards.isNotEmpty()
        arguments?.let { bundle ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("card_request", CeData::class.java)
            } else {
                bundle.getParcelable<Parcelable>("card_request") as? CeData
            }
            data?.let {
                requestPayload = data.payload
            }
            val cta = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("card_cta", CeCta::class.java)
            } else {
                bundle.getParcelable<Parcelable>("card_cta") as? CeCta
            }
            cta?.let {
                CeSdkLog.d("<CeCardViewFragment> fragment started fetching data for: ${cta.url}")
                // Stored in the inherited cta property, which loadCards and the analytics calls
                // read later.
                this.cta = cta
            }
            // If cards were passed in, we will show them and not make a page call
            cards = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("cards", CeCard::class.java)
            } else {
                bundle.getParcelableArrayList("cards")
            }

            // Called only when arguments exist, with the CTA read above or the one already set.
            viewModel.setPullToRefresh(this.cta)
        }

        // The decision uses the state read before the arguments, so bundle cards are not loaded
        // again when the view model already has cards; only the observers are attached.
        if (!hasCards) {
            loadCards(cards)
        } else if (cards != null) {
            // The view model already has cards and the arguments carry cards, so they are only
            // marked as provided and new CeData is forwarded to the recycler.
            hasProvidedCards = true
            viewModel.cardRequest.observe(this) { addCardItems(recyclerView, it) }
        } else {
            // The view model already has cards and none were passed, so the full observers are
            // attached without starting a fetch.
            viewModel.cardRequest.observe(this, cardRequestObserver)
            viewModel.ceEvents.observe(this, eventObserver)
            viewModel.errorEvent.observe(this) { it?.let { onError(it) } }
        }
    }

    /**
     * Handling scroll activities
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rc: RecyclerView, dx: Int, dy: Int) {}
        // Only the change to idle schedules a check, so a fling triggers one check after it
        // settles rather than one per scroll frame.
        override fun onScrollStateChanged(rc: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                postCardViewEvents()
            }
        }
    }

    private fun initPollHandler() {
        pollHandler = Handler(Looper.getMainLooper())
        pollRunnable = Runnable { reportVisibleCards() }
    }

    // Schedules a check of the visible cards one second from now
    internal fun postCardViewEvents() {
        if (pollHandler == null) {
            initPollHandler()
        }
        // Each call enqueues another run instead of replacing the pending one, so several checks
        // can wait until onPause removes them all.
        pollHandler!!.postDelayed(pollRunnable!!, 1000)
    }

    /**
     * Used for argument-supplied cards; unlike onCardRequest it applies no spacing, background,
     * analytics or visibility check. Null data is ignored.
     */
    internal fun addCardItems(view: CeRecyclerView?, data: CeData?) {
        data?.let {
            cePagesRecyclerHandler.setCardRequest(it)
            view?.removeAnimation()
        }
    }

    /**
     * A pull calls onPullRefresh; the refresh indicator follows the cePageRefresh loading
     * LiveData, observed with the view lifecycle so it stops with the view.
     */
    private fun setUpSwipeRefresh() {
        swipeRefreshLayout = fragmentView?.findViewById(R.id.card_swipe_to_refresh)
        swipeRefreshLayout?.setOnRefreshListener {
            viewModel.onPullRefresh()
        }
        viewModel.cePageRefresh.isRefreshProgressLoading().observe(viewLifecycleOwner, Observer {
            swipeRefreshLayout?.isRefreshing = it
        })
    }

    private fun setUpSpinner() {
        spinner = fragmentView?.findViewById(R.id.card_view_spinner)
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // True shows the spinner; false removes it from layout with GONE.
            spinner?.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    /**
     * The fetch starts before the observers are attached; they still get the result, because
     * LiveData gives its latest value to a new observer once it becomes active.
     */
    private fun fetchPage(absoluteUrl: String) {
        viewModel.fetchData(absoluteUrl, cta, false)

        viewModel.cardRequest.observe(this, cardRequestObserver)
        viewModel.ceEvents.observe(this, eventObserver)
        viewModel.errorEvent.observe(this) {
            it?.let {
                onError(it)
            }
        }
    }

    /**
     * Given cards are shown locally; without cards the page URL is derived from the CTA and
     * fetched, and nothing is fetched when the CTA or its URL is missing.
     */
    private fun loadCards(cards: List<CeCard>?) {
        if (cards != null) {
            hasProvidedCards = true
            // The cards fill the eleventh constructor argument, and every other field of this
            // CeData is null.
            val data = CeData(
                null, null, null, null, null, null, null, null, null, null,
                cards, null, null
            )

            // Bound to addCardItems rather than cardRequestObserver, so local cards get no page
            // analytics and no event or error observers.
            viewModel.cardRequest.observe(this) {
                addCardItems(recyclerView, it)
            }

            viewModel.loadSubNavCards(data)

        } else {
            val cta = cta
            // Built before the checks, so when the CTA is null it holds the base URL followed by
            // null; it is used only when the URL is non-empty.
            val s = "${CeApiManager.getApiBaseUrl(APIServiceName.CARDENGINE)}${cta?.url}"
            var absoluteUrl: String? = null
            if (cta != null) {
                if (!TextUtils.isEmpty(cta.url)) {
                    // Example: a relative path such as /home becomes the CARDENGINE base URL
                    // followed by /home, while any URL containing the text http is used unchanged.
                    absoluteUrl = if (cta.url.contains("http")) cta.url else s
                } else {
                    CeSdkLog.e("url is null")
                }
            } else {
                CeSdkLog.e("cta is null")
            }

            if (absoluteUrl != null) {
                fetchPage(absoluteUrl)
            }
        }
    }

    /**
     * This callback is called every time the card request emits a new CeData object
     */
    private val cardRequestObserver = Observer<CeData?> {
        onCardRequest(it)
    }

    /**
     * Runs for each CeData emitted after a fetch or refresh.
     */
    private fun onCardRequest(data: CeData?) {
        data?.let {
            cePagesRecyclerHandler.setCardRequest(it)
            recyclerView?.removeAnimation()
        }
        // Reads the LiveData's current value rather than the argument, and falls back to the
        // argument payload when that value is null.
        val currentData = viewModel.cardRequest.value
        val payload = if (currentData != null) currentData.payload else requestPayload
        // Example: a payload with cardSpacing 16 gives 16, while a missing payload or a null
        // spacing gives 8.
        val space = payload?.cardSpacing ?: 8
        cePagesRecyclerHandler.addOrRemoveCardSpacing(space)
        payload?.backgroundColor?.let { bg ->
            if (!Verify.isEmpty(bg)) {
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for text it cannot parse.
                recyclerView?.setBackgroundColor(Color.parseColor(bg))
            }
        }

        // Page-view start is sent only for fetched pages, and only when the swipe layout exists
        // and is not refreshing; it pairs with the stop in onPause.
        if (!hasProvidedCards) {
            if (swipeRefreshLayout != null && !swipeRefreshLayout!!.isRefreshing) {
                CeAnalytics.nativePageViewStart(cta?.url, CeCardViewFragment::class.java)
            }
        }
        // to report visible cards post RecyclerView load
        if (pollHandler == null) {
            initPollHandler()
        }
        pollHandler!!.postDelayed(pollRunnable!!, 1000)
    }

    private val eventObserver = Observer<CeEvent> {
        onCeEvent(it)
    }

    /**
     * Acts only when getIfNotHandled returns a value; Success and Error both clear the spinner
     * shown on the card at cardPosition.
     */
    private fun onCeEvent(ceEvent: CeEvent) {
            if (ceEvent.getIfNotHandled() != null) {
                if (ceEvent is CeCardViewModel.CardEvent.Success) {
                    cePagesRecyclerHandler.hideSpinnerOnCard(ceEvent.cardPosition)
                    cePagesRecyclerHandler.updateSingleCard(ceEvent.card, ceEvent.cardPosition)
                } else if (ceEvent is CeCardViewModel.CardEvent.Error) {
                    cePagesRecyclerHandler.hideSpinnerOnCard(ceEvent.cardPosition)
                    try {
                        // On Error the card is replaced with the error_card template from raw
                        // resources; only MalformedCardJsonException is caught, so other decoding
                        // failures propagate.
                        val card: CeCard = json.decodeFromString(
                            ResourceLoadingUtils.loadJSONFromAsset(resources, R.raw.error_card)
                        )
                        cePagesRecyclerHandler.updateSingleCard(card, ceEvent.cardPosition)
                    } catch (e: MalformedCardJsonException) {
                        CeSdkLog.d("Error retrieving error template from local json")
                    }
                } else if (ceEvent is CeCardViewModel.CardEvent.ShowCardDialog && this@CeCardViewFragment.context != null) {
                    // A card CTA with this ID makes the hardware back key act as a click on it;
                    // without one the dialog gets a null listener.
                    val backCta = ceEvent.card.ctas.firstOrNull { cta -> cta.ctaId == "hardwareBackButton_cta" }
                    val onBackKeyListener = backCta?.let {
                        CeCardViewFragmentMCardEventObserverOnBackKeyListenerClosure1x1x1(this, it, ceEvent)
                    }
                    val tmpDialog = DynamicDialog(requireContext(), ceEvent.card)
                    // Kept so closeDialog can close it; each new dialog event replaces the
                    // reference.
                    dialog = tmpDialog
                    tmpDialog.showDialog(false, true, onBackKeyListener)
                }
            }
    }

    /**
     * Handles a CTA click on a card and reports it to analytics
     */
    override fun onCardItemClick(cta: CeCta, card: CeCard, isNested: Boolean) {
        // Position in the view model's card list, also passed to the deep link handlers.
        val pos = viewModel.indexOfCard(card)
        CeSdkLog.d("<CARD> Clicked Card Position: $pos")

        // With automatic deep links the action handler wins when it can navigate; otherwise the
        // page handler is tried and, if it navigates, the chrome style is updated for the CTA.
        // Without automatic deep links the CTA goes to ctaChangedListener.
        if (autoDeepLinkHandling && isDeepLinkHandlerInit()) {
            when {
                actionDeeplinkHandler.canNavigate(cta) -> actionDeeplinkHandler.navigate(this, cta, pos)
                pageDeeplinkHandler.navigate(this, cta, pos) -> chromeStyleListener?.updateChromeStyle(cta)
            }
        }
        else {
            ctaChangedListener?.notifyCtaChanged(cta)
        }
        // isNested picks the card or page label for the analytics action; the event is sent
        // whether or not navigation happened.
        val eventAction = if (isNested) R.string.card else R.string.page
        CeAnalytics.cardClickEvent(
            card.cardId,
            getString(eventAction),
            viewModel.getPageId(),
            card,
            cta,
            CeCardViewFragment::class.java
        )

    }

    override fun onCardItemClickWithSpinner(cta: CeCta, card: CeCard, cardPos: Int) {
        // Refetches only this card with the CTA's headers; the result returns as a Success or
        // Error event that onCeEvent applies at cardPos.
        viewModel.fetchSingleCard(card.cardId, cta.ctaPayload?.headers, cardPos)
        val eventAction = R.string.page
        CeAnalytics.cardClickEvent(
            card.cardId,
            getString(eventAction),
            viewModel.getPageId(),
            card,
            cta,
            CeCardViewFragment::class.java
        )
    }

    override fun initViewModel() {
        // Passes the base fragment's parent listener and client facts to the view model.
        viewModel.pagesParentListener = pagesParentListener
        viewModel.clientFacts = clientFacts
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, which is why readArguments observes with the fragment
        // itself rather than viewLifecycleOwner.
        readArguments()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in fragmentView for the findViewById calls in onViewCreated and the setup methods.
        fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every cardRequest observer owned by this fragment, including those added by
        // readArguments, loadCards and fetchPage.
        viewModel.cardRequest.removeObservers(this)
    }

    override fun onFollowUpCta(cta: CeCta) {
        // -1 marks a CTA that is not tied to any card position.
        val cardPos = -1

        // Same routing as onCardItemClick, but without the autoDeepLinkHandling check and without
        // analytics.
        when {
            actionDeeplinkHandler.canNavigate(cta) -> actionDeeplinkHandler.navigate(this, cta, cardPos)
            pageDeeplinkHandler.navigate(this, cta, cardPos) -> chromeStyleListener?.updateChromeStyle(cta)
        }
    }

    override fun onDismiss() {
        closeDialog()
    }

    override fun closeDialog() {
        dialog?.closeDialog()
    }

    override fun onDismissCard(cta: CeCta, cardPos: Int) {
        // Only a non-negative position is removed; when the handler returns a removed item, it is
        // passed to the view model's dismissCard.
        if (cardPos > -1) {
            cePagesRecyclerHandler.dismissSingleCard(cardPos)?.let { viewModel.dismissCard(it) }
        } else {
            TmoLog.e("<Ce Pages>  Invalid Card pos, Card is already dismissed")
        }
    }

    override fun onResume() {
        super.onResume()
        // Announces the window change to accessibility services on each resume.
        activity?.window?.decorView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        recyclerView?.addOnScrollListener(scrollListener)

        viewModel.refreshPageIfVolatile()

        // Schedules the first visibility check after resuming, one second later.
        if (pollHandler == null) {
            initPollHandler()
        }
        pollHandler!!.postDelayed(pollRunnable!!, 1000)
    }

    override fun onPause() {
        // Scroll tracking and pending visibility checks stop before super.onPause, so
        // reportVisibleCards does not run while paused.
        recyclerView?.removeOnScrollListener(scrollListener)
        pollRunnable?.let { pollHandler?.removeCallbacks(it) }
        super.onPause()
        /**
         * For analytics
         */
        if (!hasProvidedCards) {
            // Pairs with nativePageViewStart in onCardRequest; provided cards send neither event.
            CeAnalytics.nativePageViewStop(cta?.url, CeCardViewFragment::class.java)
        }
        // Clearing lets every visible card fire a content view event again after the next resume.
        shownCardIds.clear()
        activity?.application?.let {
            // Pauses the video player whenever the page leaves the foreground.
            CeRenderSDK.getInstance(it.applicationContext).pauseVideoPlayer()
        }
    }

    override fun onSwitchToggleAnalytic(ctaId: String, card: CeCard, isChecked: Boolean) {
        CeAnalytics.switchClickEvent(
            ctaId,
            getString(R.string.element_location_page),
            isChecked,
            viewModel.getPageId(),
            card,
            CeCardViewFragment::class.java
        )
    }

    companion object {
        /**
         * Delegates to the two-argument overload, then adds card_request to the same bundle;
         * readArguments reads its payload as requestPayload.
         */
        fun newInstance(cta: CeCta?, cards: List<CeCard>?, cardRequest: CeData?): CeCardViewFragment {
            val ceCardViewFragment = newInstance(cta, cards)
            cardRequest?.let {
                val bundle: Bundle? = ceCardViewFragment.arguments
                bundle?.run {
                    this.putParcelable("card_request", cardRequest)
                }
            }
            return ceCardViewFragment
        }

        fun newInstance(
            cta: CeCta?,
            cards: List<CeCard>? = null,
            chromeStyleListener: ChromeStyleListener? = null
        ): CeCardViewFragment {
            // isFirstTab defaults to false.
            return newInstance(cta, cards, false, chromeStyleListener)
        }

        fun newInstance(cta: CeCta?, cards: List<CeCard>?, isFirstTab: Boolean, chromeStyleListener: ChromeStyleListener?): CeCardViewFragment {
            val bundle = Bundle()
            // These keys must match those read in readArguments: card_cta, cards and card_request.
            bundle.putParcelable("card_cta", cta)
            bundle.putBoolean("is_first_tab", isFirstTab)
            if (cards != null) {
                // Copied into an ArrayList because Bundle stores parcelable lists only as
                // ArrayList.
                bundle.putParcelableArrayList("cards", ArrayList<Parcelable>(cards))
            }

            val ceCardViewFragment = CeCardViewFragment()
            ceCardViewFragment.arguments = bundle
            // The listener is set as a field, not stored in the bundle.
            ceCardViewFragment.chromeStyleListener = chromeStyleListener
            return ceCardViewFragment
        }
    }

    /**
     * Called after scrolling stops, on resume and after every
     * data refresh to look at the cards that are currently visible.
     *
     * An ArraySet stores the IDs of the cards that were
     * seen as visible. A card that becomes visible fires a
     * content view analytics event and resumes the video player
     * if it is a video card; a card that leaves the visible range
     * is removed from the set and pauses the video player if it
     * is a video card.
     */
    private fun reportVisibleCards() {
        // Posted only by the poll handler, whose pending runs are removed in onPause; the view
        // must exist when it runs.
        val recyclerView = recyclerView!!
        viewModel.getCards()?.run {
            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                val llm = lm
                val firstVisibleIndex = llm.findFirstVisibleItemPosition()
                val lastVisibleIndex = llm.findLastVisibleItemPosition()
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
                // nothing is visible, so nothing is reported then.
                if (firstVisibleIndex >= 0 && firstVisibleIndex <= lastVisibleIndex) {
                    // Example: with six cards and visible positions 2 to 4, cards 2, 3 and 4 are
                    // reported if they are not yet in the set, and cards 0, 1 and 5 are removed
                    // from it. The loop treats list index i as adapter position i.
                    for (i in 0 until this.size) {
                        val card = this[i] as CeCard
                        if (firstVisibleIndex <= i && i <= lastVisibleIndex) {
                            // the card is within the visible range
                            if (!shownCardIds.contains(card.cardId)) {
                                shownCardIds.add(card.cardId)
                                CeAnalytics.contentViewEvent(
                                    viewModel.getPageId(),
                                    card,
                                    CeCardViewFragment::class.java
                                )
                                // we want to fire off analytics only once per visible card
                                if (card.templateId == "video_card") {
                                    activity?.application?.let {
                                        CeRenderSDK.getInstance(it.applicationContext).resumeVideoPlayer()
                                    }
                                }
                            }
                        } else {
                            shownCardIds.remove(card.cardId)
                            // A video card out of range pauses the player on every pass, while the
                            // player resumes only when a video card newly enters the set.
                            if (card.templateId == "video_card") {
                                activity?.application?.let {
                                    CeRenderSDK.getInstance(it.applicationContext).pauseVideoPlayer()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSwipeRefresh()
        setUpSpinner()
        recyclerView = fragmentView?.findViewById(R.id.recycler_view_dynamic_card)
        // The handler and adapter are created only when the RecyclerView has no adapter. This
        // fragment serves as the click and switch analytics callback, and the parent listener
        // handles switches when it implements SwitchButtonListener.
        if (recyclerView?.adapter == null) {
            val switchButtonListener: SwitchButtonListener? = pagesParentListener as? SwitchButtonListener
            cePagesRecyclerHandler = CePagesRecyclerHandler(requireContext())
            cePagesRecyclerHandler.initCeAdapter(CeAdapterRequest(null, this, switchButtonListener, this))
            cePagesRecyclerHandler.attachAdapter(recyclerView)
        }
        // Applies the same spacing and background rules as onCardRequest, so styling from
        // requestPayload shows before the first emission.
        val currentData: CeData? = viewModel.cardRequest.value
        val payload: CardRequestPayload? = if (currentData != null)
            currentData.payload
        else
            requestPayload

        val space = payload?.cardSpacing ?: 8
        cePagesRecyclerHandler.addOrRemoveCardSpacing(space)
        payload?.backgroundColor?.let { bg ->
            if (!Verify.isEmpty(bg)) {
                recyclerView?.setBackgroundColor(Color.parseColor(bg))
            }
        }
    }

    override fun registerNamedReceiver(aName: String, obj: Any) {
        // Both registration calls are forwarded to operationRouter.
        operationRouter.registerNamedReceiver(aName, obj)
    }

    override fun registerOperation(operation: Operation) {
        operationRouter.registerOperation(operation)
    }

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        // hasProvidedCards is passed as isNested instead of the parameter, so clicks are labelled
        // card for argument-supplied pages and page otherwise; ctaInMap must be non-null.
        onCardItemClick(ctaInMap!!, card, hasProvidedCards)
    }

    override fun refreshCard(cardId: String) {
        // findCardPosById returns -1 when no card has this ID.
        val cardPosById = cePagesRecyclerHandler.getCeAdapter().findCardPosById(cardId)
        if (cardPosById != -1) {
            viewModel.fetchSingleCard(cardId, null, cardPosById, true)
        } else {
            CeSdkLog.d("Card with id: $cardId doesn't exist in current page")
        }
    }

    override fun onBackPressed(): Boolean {
        // Restores the previous chrome style and returns false in every case.
        chromeStyleListener?.setPreviousChromeStyle()
        return false
    }

    override fun showDialog(cta: CeCta) {
        // Only requests the dialog card; the dialog is shown by onCeEvent when a ShowCardDialog
        // event arrives.
        viewModel.fetchDialogCard(cta)
    }
}
