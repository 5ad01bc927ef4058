/*
 * Shows one page of card-engine cards in a RecyclerView. The cards come either from the arguments
 * or from a fetch, through CardFragmentViewModel, of the CTA url. Fetched page data arrives
 * through cardRequestLiveData, whose observer renders the header and footer, hands the request to
 * the view model and re-applies the payload's spacing and background. Adapter callbacks (clicks,
 * switches, dialogs) and bus events lead to deep-link navigation, single-card or whole-page
 * refetches, and analytics. Visibility is tracked through shared state: a main-looper runnable
 * fills visibleCardIds, and both content-view reports and the delayed Pega view jobs read that
 * set.
 */
package com.valsaro.pr.mytmobile.home.card

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.collection.ArraySet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valsaro.cardengine.coredata.CardRequestPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.render.adapters.CeAdapter
import com.valsaro.cardengine.render.adapters.CeBaseAdapter
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.callbacks.OperationRouter
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.cardengine.render.views.dynamic.DynamicDialog
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.cardengine.customview.switchview.SwitchHandlerFactory
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.CardEngineActions
import com.valsaro.pr.mytmobile.databinding.FragmentCardViewBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.extensions.setLayoutAnimation
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.home.HomeActivityHostAnalyticsFragment
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import com.valsaro.pr.mytmobile.home.modal.ModalViewFragment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.utils.JsonUtils
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Should be attached to hosting activity and wrap the whole CardEngine logic,
 * provides required data for cards rendering.
 * */
class CardsViewFragment : HomeActivityHostAnalyticsFragment(), CeBaseAdapter.CardAdapterClickCallback, CeBaseAdapter.SwitchCallback, DynamicOnClickListener, CardDialogListener {

    /**
     * Argument keys written by newInstance and read back by loadFromArguments, isFirstTab and
     * isPrefetch. PEGA_CARD_VIEW_TIME_MILLIS is how long a card must stay counted as visible
     * before its Pega view event goes out.
     */
    companion object {
        const val CARD_CTA = "card_cta"
        const val CARD_REQUEST = "card_request"
        const val CARDS = "cards"
        const val IS_FIRST_TAB = "is_first_tab"
        const val PREFETCH = "prefetch"
        const val PEGA_CARD_VIEW_TIME_MILLIS = 500L

        /**
         * Builds through the four-argument overload with the default tab and prefetch flags, then
         * adds the request to that same bundle. loadFromArguments later keeps only the request's
         * payload, which supplies spacing and background until the view model holds a request.
         */
        @JvmStatic
        fun newInstance(cta: CeCta, cards: List<CeCard>?, cardRequest: CeData?): CardsViewFragment {
            return newInstance(cta, cards).apply {
                if (cardRequest != null) requireArguments().putParcelable(CARD_REQUEST, cardRequest)
            }
        }

        /**
         * The card list is copied into an ArrayList because the bundle stores parcelable array
         * lists. A null list leaves CARDS absent, so loadFromArguments takes the fetch path
         * instead.
         */
        @JvmStatic
        fun newInstance(cta: CeCta, cards: List<CeCard>? = null, isFirstTab: Boolean = false, prefetch: Boolean = false): CardsViewFragment {
            val bundle = Bundle()
            bundle.putParcelable(CARD_CTA, cta)
            bundle.putBoolean(IS_FIRST_TAB, isFirstTab)
            bundle.putBoolean(PREFETCH, prefetch)
            if (cards != null) bundle.putParcelableArrayList(CARDS, ArrayList(cards))

            return CardsViewFragment().apply { arguments = bundle }
        }
    }

    private val viewModel: CardFragmentViewModel by viewModel()
    /**
     * Gives code in this module the same view-model instance without exposing the delegated
     * property itself.
     */
    internal val cardViewModel get() = viewModel

    private lateinit var cardEngineAdapter: CeAdapter
    private var scrollListener: VisibleCardScrollListener? = null
    /**
     * Ids of cards already counted as visible since the last pause. A card is reported only when
     * its id enters this set, so it is reported once per stay on screen.
     */
    private val visibleCardIds = ArraySet<String>()
    /**
     * Both are created by initRefreshRunnable from onViewCreated. scheduleVisibleCardCheck also
     * creates them lazily if it runs first.
     */
    private var handler: Handler? = null
    private var refreshRunnable: Runnable? = null
    internal var binding: FragmentCardViewBinding? = null
    private var cardDialog: DynamicDialog? = null
    val deeplinkManager: DeeplinkManager by inject()
    val json: Json by inject()

    /**
     * Collects the operations and named receivers that rendered cards register through the two
     * forwarding overrides below.
     */
    private var operationRouter: OperationRouter = OperationRouter()

    /**
     * Set only when loadCards receives cards from the arguments. While it is true, the resume and
     * pause lifecycle analytics events and the page-view start are skipped.
     */
    private var cardsProvided = false
    /**
     * Payload taken from the CARD_REQUEST argument. It is used only while the view model has no
     * card request of its own.
     */
    private var cardRequestPayload: CardRequestPayload? = null

    override fun obtainViewModel(): BaseViewModel<*> = viewModel
    override fun getBindingVariable(): Int = 14
    override fun getLayoutId(): Int = R.layout.fragment_card_view

    /**
     * Page-view lifecycle events are allowed only once card request data exists. Before the first
     * emission the value is null, so this returns false.
     */
    override fun shouldTriggerLifeCycleEvents(): Boolean {
        val value = viewModel.cardRequestLiveData.value
        TmoLog.d("<Card> Checking cardRequest data before triggering page view event: $value")
        return value != null
    }

    /**
     * Holds one pending delayed-view job per card id. Each job removes its own entry when it
     * finishes.
     */
    private val pegaJobs = HashMap<String, Job>()

    /**
     * The page-view start is reported only for a fetched page that is on screen and has no cards
     * yet, which in practice means the first load. setCardRequest runs before updateCardSpacing
     * and applyBackgroundColor because both read viewModel.cardRequest through
     * currentCardRequestPayload.
     */
    private val cardRequestObserver = Observer<CeData> { data ->
        if (!cardsProvided && viewModel.getCards().isNullOrEmpty() && isCurrentFragmentVisible())
            viewModel.reportAnalytics(AnalyticsReport.PageViewStart(cta.url, CardsViewFragment::class.java))
        if (data != null) {
            checkScorecardCta(data)
            renderHeader(data)
            renderFooter(data)
            viewModel.setCardRequest(data)
            registerBackPressForDrawer(data)
            updateCardSpacing()
            applyBackgroundColor()
            viewModel.reportLoadTime()
        }
    }

    /**
     * Produces a new observer for each url, so a retry refetches the same url. The retry passes
     * true as the third argument, where the first fetch in fetchData passes false. ErrorUxSelector
     * is injected when each event is handled.
     */
    private val errorEventObserver: (String) -> Observer<ErrorEvent> = { url ->
        Observer { event ->
            val errorUxSelector: ErrorUxSelector by inject()
            errorUxSelector.select(event, this, javaClass, TmoError.errorSource) {
                viewModel.fetchData(url, cta, true)
            }
        }
    }

    /**
     * Passed to every Pega view job launched in handlePegaCardViewEvent.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CardsViewFragmentSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and the scroll listener are created once per fragment instance, not once per
        // view. A recreated view therefore gets the same adapter back through initRecyclerView.
        cardEngineAdapter = CeAdapter(activity, this)
        scrollListener = VisibleCardScrollListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding must be assigned first, because initRecyclerView, applyBackgroundColor and the
        // refresh runnable all dereference it. Spacing and background are applied here from the
        // argument payload and applied again by the observer when page data arrives.
        binding = getViewDataBinding(FragmentCardViewBinding::class.java)
        initRecyclerView()
        loadFromArguments()
        updateCardSpacing()
        applyBackgroundColor()
        initRefreshRunnable()
        observeCardEngineActions()
        // The block passed to repeatOnLifecycle starts each time the view reaches RESUMED and is
        // cancelled when it falls below that state.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                CardsViewFragmentOnViewCreatedClosure1x1(this@CardsViewFragment)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes only the observers registered with the fragment itself as owner. Those added in
        // fetchData and loadCards use viewLifecycleOwner and go away with the view.
        viewModel.cardRequestLiveData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        window?.decorView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        // The listener is added on resume and removed on pause, so idle-scroll checks happen only
        // in the foreground. The non-null assertion relies on onCreate having created the
        // listener.
        binding!!.recyclerViewDynamicCard.addOnScrollListener(scrollListener!!)
        viewModel.refreshPageIfVolatile()
        if (!cardsProvided) sendFragmentLifecycleEventForAnalytics("fragment.event.on_resume")
        // A first check is posted here because cards already on screen produce no scroll event.
        scheduleVisibleCardCheck()
    }

    override fun onPause() {
        viewModel.loadTimeManager.resetLoadStartTime()
        cardEngineAdapter.onPaused()
        binding!!.recyclerViewDynamicCard.removeOnScrollListener(scrollListener!!)
        super.onPause()
        if (!cardsProvided) sendFragmentLifecycleEventForAnalytics("fragment.event.on_pause")
        // Clearing the set means every card still on screen is reported again as a content view
        // after the next resume.
        clearVisibleCards()
    }

    override fun onStop() {
        super.onStop()
        // Drops pending posts of the runnable so no visibility check runs after stop.
        handler?.removeCallbacks(refreshRunnable!!)
    }

    fun initRecyclerView() {
        with(binding!!.recyclerViewDynamicCard) {
            // The layout manager, page id and adapter are set only when no adapter is attached. A
            // repeated call therefore leaves an existing setup untouched.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(activity)
                isNestedScrollingEnabled = false

                if (cta != null && cta.ctaPayload != null) {
                    cardEngineAdapter.pageId = viewModel.getPageId()
                }

                // The bottom-up entry animation is used only on the first tab and only while the
                // adapter holds no cards, so returning to a populated page does not animate.
                if (isFirstTab() && cardEngineAdapter.itemCount == 0) {
                    setLayoutAnimation(R.anim.layout_animation_from_bottom)
                }
                adapter = cardEngineAdapter
            }
        }
    }

    override fun initViewModel() {
        // no code
    }

    override fun onCardItemClick(cta: CeCta, card: CeCard, isNested: Boolean) {
        // Navigation receives both the card's position in the view model's list and its id.
        val cardPos = viewModel.indexOfCard(card)
        TmoLog.d("<Card> Clicked Card Position: $cardPos, cardId: ${card.cardId}")
        deeplinkManager.navigateToPage(requireActivity(), cta, cardPos, card.cardId)
        reportCardClick(card, cta, isNested)

        // For sim_swap_device, a link click is reported in addition to the card click, with an
        // event name that depends on the line type.
        if (cta.url == "sim_swap_device") {
            reportLinkClick(cta)
        }

        // These prospect urls also start the Giffen module install after navigation. Any other url
        // falls through with no further action.
        when (cta.url) {
            "prospect_trial", "prospect_trial_resume",
            "prospect_switching", "prospect_switching_flowresume",
            "prospect_5g_terms", "prospect_scorecard",
            -> launchGiffenInstall(cta.url, this)
        }
    }

    override fun registerOperation(operation: Operation) {
        operationRouter.registerOperation(operation)
    }

    override fun registerNamedReceiver(aName: String, obj: Any) {
        operationRouter.registerNamedReceiver(aName, obj)
    }

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        // Treats a click inside a rendered view like a normal card click with the mapped CTA.
        onCardItemClick(ctaInMap!!, card, isNested)
    }

    override fun setSwitchHandler(switchButton: SwitchButton) {
        // The factory is injected on each call and picks a handler for this particular button.
        val switchHandlerFactory: SwitchHandlerFactory by inject()
        switchButton.setSwitchHandler(switchHandlerFactory.getSwitchHandler(switchButton))
    }

    override fun onCardItemClickWithSpinner(cta: CeCta, card: CeCard, cardPos: Int) {
        // Refetches only the clicked card, passing the CTA headers as a map and the position so
        // the result can replace that index. The position-based HideSpinnerOnCardView action is
        // handled in observeCardEngineActions.
        viewModel.fetchSingleCard(card.cardId, cta.ctaPayload?.headers?.toMap(), cardPos, true)
        reportCardClick(card, cta, false)
    }

    /**
     * Only the idle state triggers work, so visibility is rechecked once scrolling stops rather
     * than on every scroll frame.
     */
    private inner class VisibleCardScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(rc: RecyclerView, i: Int, i1: Int) {
            // not implemented
        }

        override fun onScrollStateChanged(rc: RecyclerView, i: Int) {
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                scheduleVisibleCardCheck()
            }
        }
    }

    override fun handleBusEvent(event: BusEvent) {
        TmoLog.d("<CardsViewFragment> Event $event")
        when (event.name) {
            "card.event.reload_card_page", "login.event.bio_register_completed" -> {
                // Limits the refresh to the page that is attached and visible. Hidden tabs ignore
                // the event.
                if (isAdded && isVisible) {
                    viewModel.refreshPageIfVolatile()
                }
            }
            "login.event.login_completed", "login.event.user_session_still_valid" -> {
                // Arguments are reloaded only for volatile pages, so a non-volatile page keeps the
                // cards it already shows.
                if (isAdded && isVisible && viewModel.isPageVolatile()) {
                    loadFromArguments()
                }
            }
            "ccpa.get_do_not_sell_succeeded" -> {
                viewModel.refreshCardsIfDnsSettingChanged(event)
            }
            "home.event.refresh.card" -> {
                event.getData(BusEventsHome.CardRefreshDetail::class.java)?.let {
                    // Acts only when the event's page id matches the current request's page id.
                    // For example, if the card sits at adapter position 3, this calls
                    // fetchSingleCard(id, null, 3, true) with no headers. NO_POSITION means the
                    // card is not on this page, which is only logged.
                    if ((viewModel.cardRequest.get()?.pageId == it.pageId)) {
                        cardEngineAdapter.findCardPosById(it.cardId).takeIf { pos -> pos != RecyclerView.NO_POSITION }?.apply {
                            viewModel.fetchSingleCard(it.cardId, null, this, true)
                        } ?: TmoLog.d("<Card> Card with id: ${it.cardId} doesn't exist in page: ${it.pageId}")
                    }
                }
            }
            "home.event.refresh.page" -> {
                val aPageRefreshCard = event.getData(BusEventsHome.PageRefreshDetail::class.java)
                TmoLog.d("<Card> Refresh page with id: ${viewModel.cardRequest.get()?.pageId} that is the same as ${aPageRefreshCard?.pageId}")
                // Refreshes only on matching page ids. When both ids are null they compare equal,
                // so the page refreshes.
                if ((viewModel.cardRequest.get()?.pageId == aPageRefreshCard?.pageId))
                    viewModel.refreshPageIfVolatile()
            }
            "payments.update_payment_card" -> {
                // Only the first tab refetches, using the card id and position held by
                // deeplinkManager and the headers of this fragment's CTA.
                if (isFirstTab()) {
                    viewModel.fetchSingleCard(deeplinkManager.cardId!!,
                            cta?.ctaPayload?.headers?.toMap(), deeplinkManager.cardPos, true)
                }
            }
            else -> super.handleBusEvent(event)
        }
    }

    private fun launchGiffenInstall(cardProspectUrl: String, fragment: Fragment) {
        // The spinner is shown before the install starts. The completion callback receives the
        // analytics instance, this fragment and the url.
        showTmoSpinner(binding?.tmoSpinner, true)
        val analytics = Firebase.analytics
        GiffenModuleInstallManger.startGiffenInstall(
            requireActivity(), fragment, CardsViewFragmentLaunchGiffenActivityClosure(analytics, this, cardProspectUrl))
    }

    /**
     * The null check keeps requireArguments from throwing, so a fragment without arguments reports
     * false.
     */
    fun isFirstTab(): Boolean = arguments != null && requireArguments().getBoolean(IS_FIRST_TAB)

    internal fun isPrefetch(): Boolean = arguments != null && requireArguments().getBoolean(PREFETCH)

    private fun loadFromArguments() {
        // The emptiness of the view model's cards is captured before the arguments are read. If
        // the view model already holds cards, for example after the view is recreated, the
        // existing request is re-set instead of loading again.
        var cards: List<CeCard>? = viewModel.getCards()
        val isEmptyCards = cards.isNullOrEmpty()

        arguments?.let {
            it.getParcelable<CeData>(CARD_REQUEST)?.let { request -> cardRequestPayload = request.payload }

            it.getParcelable<CeCta>(CARD_CTA)?.let { cta ->
                TmoLog.d("<Card> fragment started fetching data for: ${cta.url}")
                this.cta = cta
                viewModel.ceCta = cta
            }

            // Overwrites the local list with the argument cards. It is null when CARDS is absent,
            // which sends loadCards down the fetch path.
            cards = it.getParcelableArrayList(CARDS)

            viewModel.setPullToRefresh(cta)
        }

        if (isEmptyCards) {
            loadCards(cards)
        } else {
            viewModel.cardRequest.get()?.let {
                viewModel.setCardRequest(it)
            }
        }
    }

    private fun loadCards(cards: List<CeCard>?) {
        if (cards != null) {
            cardsProvided = true
            // Wraps the provided list in a CeData whose other constructor arguments are all null,
            // so it carries cards and nothing else.
            val cardRequestData = CeData(null, null, null, null, null, null, null, null, null, null, cards, null, null)
            // This observer only forwards the request. It does none of the header, footer,
            // back-press or analytics work of cardRequestObserver.
            viewModel.cardRequestLiveData.observe(viewLifecycleOwner) { data -> data?.let { viewModel.setCardRequest(it) } }
            viewModel.loadSubNavCards(cardRequestData)
        } else {
            val builder = StringBuilder()
            if (cta != null) {
                val url = cta.url
                if (!TextUtils.isEmpty(url)) {
                    // A url containing http is fetched directly. Any other non-empty url is
                    // handled in a lifecycle coroutine that receives the lazily injected
                    // CardEngineConfig.
                    if (url.contains("http")) {
                        fetchData(cta.url)
                    } else {
                        val cardEngineConfig: Lazy<CardEngineConfig> = inject()
                        lifecycleScope.launch(block = CardsViewFragmentLoadDataClosure2(builder, this, cardEngineConfig))
                    }
                } else {
                    TmoLog.e("<Card> url is null")
                }
            } else {
                TmoLog.e("<Card> mTab is null")
            }
        }
    }

    private fun updateCardSpacing() {
        cardEngineAdapter.addOrRemoveCardSpacing(cardSpacing)
    }

    private fun currentCardRequestPayload(): CardRequestPayload? {
        val data = viewModel.cardRequest.get()
        // Once the view model holds a request, its payload wins even if that payload is null, and
        // the argument payload is then ignored. With a request whose payload is null, cardSpacing
        // falls back to 8.
        return if (data != null) data.payload else cardRequestPayload
    }

    /**
     * Spacing is 8 when there is no payload or the payload has no cardSpacing.
     */
    private val cardSpacing: Int
        get() = currentCardRequestPayload()?.cardSpacing ?: 8

    private fun applyBackgroundColor() {
        // Empty colour strings are skipped. Color.parseColor accepts forms such as #RRGGBB and
        // throws IllegalArgumentException on text it cannot parse.
        currentCardRequestPayload()?.backgroundColor?.takeUnless { Verify.isEmpty(it) }?.apply {
            binding!!.recyclerViewDynamicCard.setBackgroundColor(Color.parseColor(this))
        }
    }

    /**
     * The observers are attached after the fetch starts. LiveData delivers its latest value when
     * an observer becomes active, so an early result is not lost. Each call adds a new error
     * observer, because errorEventObserver builds a fresh instance each time.
     */
    fun fetchData(url: String, prefetch: Boolean = false) {
        viewModel.fetchData(url, cta, false, prefetch)
        viewModel.cardRequestLiveData.observe(viewLifecycleOwner, cardRequestObserver)
        viewModel.errorEvent.observe(viewLifecycleOwner, errorEventObserver(url))
    }

    override fun fetchDialog(cta: CeCta) {
        viewModel.fetchDialogCard(cta)
    }

    // Reports a content view for cards that became visible and forgets cards that left the screen
    private fun initRefreshRunnable() {
        handler = Handler(Looper.getMainLooper())
        refreshRunnable = Runnable {
            if (binding != null) {
                val recyclerView = binding!!.recyclerViewDynamicCard
                val cards = viewModel.getCards()
                if (cards != null) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisible = layoutManager.findFirstVisibleItemPosition()
                        val lastVisible = layoutManager.findLastVisibleItemPosition()
                        // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is
                        // laid out, and this check skips that case. The view model's list indices
                        // are compared directly with adapter positions.
                        if (firstVisible >= 0 && firstVisible <= lastVisible) {
                            // Example with 6 cards, first visible 2 and last visible 4: the ids of
                            // cards 2, 3 and 4 are added and reported if new, and the ids of 0, 1
                            // and 5 are removed. Scrolling card 0 back into view therefore reports
                            // it again.
                            for (i in cards.indices) {
                                val card = cards[i]
                                if (i in firstVisible..lastVisible) {
                                    if (!visibleCardIds.contains(card.cardId)) {
                                        visibleCardIds.add(card.cardId)
                                        // Missing page and campaign ids are sent as empty strings.
                                        val pageId = viewModel.getPageId() ?: ""
                                        val campaignId = card.campaignId ?: ""
                                        val view = AnalyticsReport.ContentView(
                                            pageId,
                                            card.cardId,
                                            card.cardRenderUuid,
                                            card.variantId,
                                            campaignId,
                                            card.dynamicAttributes,
                                            this@CardsViewFragment::class.java
                                        )

                                        viewModel.reportAnalytics(view)
                                        // The Pega delay starts at the moment the card is first
                                        // counted as visible.
                                        handlePegaCardViewEvent(card)
                                    }
                                } else {
                                    visibleCardIds.remove(card.cardId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun scheduleVisibleCardCheck() {
        if (handler == null) {
            initRefreshRunnable()
        }
        // Each call queues another run one second out without cancelling earlier ones. A duplicate
        // run adds nothing, because ids already in the set are skipped.
        handler!!.postDelayed(refreshRunnable!!, 1000L)
    }

    private fun clearVisibleCards() {
        visibleCardIds.clear()
    }

    private fun registerBackPressForDrawer(cardRequest: CeData) {
        val parent = parentFragment
        // Does nothing unless this fragment is nested inside a ModalViewFragment.
        if (parent is ModalViewFragment) (parent as ModalViewFragment).registerBackPressForClosingDrawer(cardRequest)
    }

    private fun observeCardEngineActions() {
        // Handles each action emitted by the view model's cardEngineActions flow by its type.
        collectFlow(viewModel.cardEngineActions) {
            when (it) {
                is CardEngineActions.HideSpinnerOnCardView -> {
                    cardEngineAdapter.hideSpinnerOnCard(it.position)
                }
                is CardEngineActions.ShowCardDialog -> {
                    if (context != null) {
                        // The dialog gets a back-key listener only when the card has a CTA with id
                        // hardwareBackButton_cta. Otherwise the listener is null.
                        val hardwareBackButtonCta = it.card.ctas.firstOrNull { cta -> cta.ctaId == "hardwareBackButton_cta" }
                        val onBackKeyListener = if (hardwareBackButtonCta != null) {
                            CardsViewFragmentObserveCardEngineActionsOnBackKeyListenerClosure1x1(this, hardwareBackButtonCta, it)
                        } else {
                            null
                        }
                        // Replaces the stored dialog reference, so closeDialog acts only on the
                        // most recently shown dialog.
                        cardDialog = DynamicDialog(requireContext(), it.card)
                        cardDialog?.showDialog(false, true, onBackKeyListener)
                    }
                }
                is CardEngineActions.ShowErrorCard -> {
                    try {
                        // The error card template is read from a raw resource and placed at the
                        // failed position. Only an IOException from reading it is caught and
                        // logged.
                        val errorCardJson = JsonUtils.loadJSONFromAsset(resources, R.raw.error_card)
                        val errorCard = json.decodeFromString<CeCard?>(errorCardJson!!)
                        errorCard?.let { card -> cardEngineAdapter.updateSingleCard(card, it.position) }
                    } catch (e: IOException) {
                        TmoLog.d("<Card> Error retrieving error template from local json")
                    }
                }
                is CardEngineActions.UpdateCardAtIndex -> {
                    cardEngineAdapter.updateSingleCard(it.card, it.index)
                }
            }
        }
    }

    fun dismissCard(cardPos: Int) {
        // Example: with 5 cards, position 5 fails the size check and is logged, and position -1 is
        // logged as already dismissed. The card object is read before removal so the view model is
        // told which card went.
        if (cardPos > -1) {
            val cards = cardEngineAdapter.cards
            if (!cards.isNullOrEmpty() && cardPos < cards.size) {
                val clickedCard = cards[cardPos]
                cardEngineAdapter.removeCardAtIndex(cardPos)
                viewModel.dismissCard(clickedCard)
            } else {
                TmoLog.e(
                    "<Card> ",
                    "Tried to get card outside of cards list size."
                )
            }
        } else {
            TmoLog.e("<Card> ", "Invalid Card pos, Card is already dismissed")
        }
    }

    private fun renderFooter(cardEngineData: CeData) {
        // Only the first footer entry is rendered, and a null first entry hides the container. A
        // null or empty footer list leaves the container as it was. renderHeader follows the same
        // rules for the header.
        cardEngineData.footer?.takeIf { it.isNotEmpty() }?.apply {
            get(0)?.apply {
                binding?.footerContainer?.removeAllViews()
                binding?.footerContainer?.let { footerContainer ->
                    ComponentCardBuilder.buildPage(requireActivity(), this, footerContainer, activity?.layoutInflater)
                }
                binding?.footerContainer?.visibility = View.VISIBLE
            } ?: run { binding?.footerContainer?.visibility = View.GONE }
        }
    }

    private fun renderHeader(cardEngineData: CeData) {
        cardEngineData.header?.takeIf { it.isNotEmpty() }?.apply {
            get(0)?.apply {
                binding?.headerContainer?.removeAllViews()
                binding?.headerContainer?.let { headerContainer ->
                    ComponentCardBuilder.buildPage(requireActivity(), this, headerContainer, activity?.layoutInflater)
                }
                binding?.headerContainer?.visibility = View.VISIBLE
            } ?: run { binding?.headerContainer?.visibility = View.GONE }
        }
    }

    override fun closeDialog() {
        cardDialog?.closeDialog()
    }

    private fun checkScorecardCta(cardEngineData: CeData) {
        // Matches any card whose first prospect_scorecard CTA has a payload with
        // autoActionComplete set. This runs on every request emission, so each emission containing
        // such a card starts the install again.
        val hasScorecardCta = cardEngineData.cards.any { card ->
            val scorecardCta = card.ctas.firstOrNull { cta -> cta.url == "prospect_scorecard" }
            val ctaPayload = scorecardCta?.ctaPayload

            scorecardCta != null && ctaPayload != null && ctaPayload.autoActionComplete
        }
        if (hasScorecardCta) {
            TmoLog.d("<Card> Giffen scorecard cta found with cta payload checked, starting giffen scorecard now")
            launchGiffenInstall("prospect_scorecard", this)
        }
    }

    private fun reportCardClick(card: CeCard, cta: CeCta, isNestedClick: Boolean) {
        // A nested click uses the card string and any other click uses the page string. The card
        // id fills two fields of the report.
        val widgetType = getString(if (isNestedClick) R.string.card else R.string.page)
        val pageId = viewModel.getPageId() ?: ""
        viewModel.reportAnalytics(
            AnalyticsReport.CardClick(
                card.cardId,
                widgetType,
                card.cardId,
                pageId,
                card.variantId,
                cta.url,
                card.dynamicAttributes,
                CardsViewFragment::class.java
            )
        )
    }

    private fun reportLinkClick(cta: CeCta) {
        var eventName: String? = null
        cta.ctaPayload?.simSwapPayload?.let {
            // WEARABLE lines get one page name and every other line type gets the other. Without a
            // sim swap payload the name becomes an empty string.
            eventName = if (it.lineType == "WEARABLE") {
                getString(R.string.page_activate_this_watch_or_other)
            } else {
                getString(R.string.page_sim_type_selection)
            }
        }
        eventName = eventName ?: ""

        val linkText = getString(R.string.link_text_activate_device)
        val eventType = getString(R.string.page)
        val pageId = viewModel.getPageId() ?: ""

        viewModel.reportAnalytics(
            AnalyticsReport.LinkClick(
                linkText,
                eventType,
                pageId,
                eventName,
                CardsViewFragment::class.java
            )
        )
    }

    // Sends the Pega view event only if the card is still visible after the delay
    private fun handlePegaCardViewEvent(card: CeCard) {
        val campaignId = card.campaignId
        val pegaMetadata = card.dynamicAttributes?.pegaMetaData

        // Only cards with a non-empty campaign id and Pega metadata are timed.
        if (!campaignId.isNullOrEmpty() && pegaMetadata != null) {
            val cardId = card.cardId

            // An active job for the same card is cancelled and replaced, so at most one timer is
            // pending per card id.
            if (pegaJobs.containsKey(cardId)) {
                pegaJobs[cardId]?.let { existingJob ->
                    if (existingJob.isActive) {
                        existingJob.cancel()
                        pegaJobs.remove(card.cardId)
                    }
                }
            }

            val job = lifecycleScope.launch(coroutineExceptionHandler) {
                delay(PEGA_CARD_VIEW_TIME_MILLIS)
                // Visibility here means membership in visibleCardIds, which changes only when the
                // check runnable runs or onPause clears the set.
                if (visibleCardIds.contains(card.cardId)) {
                    viewModel.pegaCardViewEvent(card.dynamicAttributes)
                    TmoLog.d("<Pega>  card still visible after 500ms ${card.cardId}")
                } else {
                    TmoLog.d("<Pega>  card not visible after 500ms ${card.cardId}")
                }
                pegaJobs.remove(card.cardId)
            }
            pegaJobs[card.cardId] = job
        }
    }
}
