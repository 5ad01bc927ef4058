/*
 * Drives an app toolbar: it shows or removes the bar, sets its title, and switches the search,
 * cart, chat and call menu icons between hidden, plain, badged and outage-linked. The inputs are
 * feature flags, bus events and callback appointment data. While the lifecycle is STARTED a block
 * runs on the lifecycle scope, and fetchHeimdallData starts a second collector that runs again
 * each time the lifecycle reaches RESUMED; results arrive through onFeaturesResult and
 * onPersistentCartCountResult. onFeaturesFetched stores the flags in fields, updateIcon turns each
 * flag into an integer icon state, and setIconState maps that state to menu item visibility,
 * drawable and cart badge. The activity field is filled only by the on_resume bus event, and both
 * the cart icon and the login redirect depend on it.
 */
package com.valsaro.pr.mytmobile.toolbar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valsaro.cardengine.coredata.chrome.ChromeStyle
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountResponse
import com.valsaro.coredata.repcallback.model.appointment.CallbackAppointments
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.callbackandmessaging.BusEventsCallAndMessaging
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetListAppointmentsUseCase
import com.valsaro.pr.mytmobile.cardengine.util.CardEngineUtil
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.error.outage.OutageActivity
import com.valsaro.pr.mytmobile.error.outage.OutageMode
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import com.valsaro.pr.mytmobile.persistentcart.GetPersistentCartCountUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The toolbar, the lifecycle whose scope runs every collector, and an optional image view that is
 * removed whenever defineToolBar shows the bar.
 */
class AppToolbarController(
    private val toolbar: Toolbar,
    private val lifecycle: Lifecycle,
    private val toolbarImageView: ImageView?
) : KoinComponent {
    /**
     * Outage details from the CALL_US flag, reset on every features result and passed to the
     * outage screen when the call item is tapped during an outage.
     */
    var callUsOutageInfo: FeatureOutage? = null
    /**
     * Set by the on_resume bus event and cleared by on_destroy; while it is null the cart counts
     * as disabled and openOutageScreen cannot request a login.
     */
    private var activity: Activity? = null
    /**
     * Created on first use by updatePersistentCartBadge and then reused, so every cart update
     * changes the same badge.
     */
    private var badgeDrawable: BadgeDrawable? = null
    private var clickListener: AppToolbarOnMenuItemClickListener? = null
    /**
     * Sticky switches set by setupMessagingToolbarIcons and setupCallbackToolbarIcons; while true,
     * any visible state for that icon hides the item instead.
     */
    private var messagingIconHidden = false
    private var callIconHidden = false
    /**
     * True only when the last MESSAGING flag had the OUTAGE action; it picks OUTAGE_ICON_STATE
     * over ON_ICON_STATE for the chat icon.
     */
    private var messagingOutage = false
    /**
     * Internal and never assigned here, so the cart stays disabled until code outside these
     * methods sets it to a flag with the ON action.
     */
    internal var persistentCartFlag: FeatureFlag? = null
    private var searchFlag: FeatureFlag? = null
    private var messagingFlag: FeatureFlag? = null
    private var callFlag: FeatureFlag? = null
    private var callOutage = false
    var messagingOutageInfo: FeatureOutage? = null
    /**
     * Last state given to the chat icon, so an update with no badge information can keep a badge
     * already shown.
     */
    private var messageIconState: Int = NO_ACTION_ICON_STATE
    /**
     * Handle of the RESUMED collector, kept so the next fetchHeimdallData can cancel it before
     * starting a new one.
     */
    private var heimdallJob: Job? = null

    /**
     * Read-only view of the listener that showMenuItemWithAction gives outage actions to; it is
     * null until setToolbarClickListener is called.
     */
    val toolbarClickListener: AppToolbarOnMenuItemClickListener?
        get() = clickListener

    /**
     * Each dependency is resolved from Koin through a lazy delegate, so nothing is looked up until
     * its getter is first read.
     */
    private val featuresUseCaseLazy: Lazy<GetFeaturesUseCase> = inject()

    internal val featuresUseCase: GetFeaturesUseCase
        get() = this.featuresUseCaseLazy.value

    private val authStateLazy: Lazy<StateFlow<AuthState>> = inject()

    private val authState: StateFlow<AuthState>
        get() = this.authStateLazy.value

    private val eventBusLazy: Lazy<EventBus> = inject()

    private val eventBus: EventBus
        get() = this.eventBusLazy.value

    private val gsonLazy: Lazy<Gson> = inject()

    private val gson: Gson
        get() = this.gsonLazy.value

    private val loginManagerLazy: Lazy<LoginManager> = inject()

    internal val loginManager: LoginManager
        get() = this.loginManagerLazy.value

    private val authModeLazy: Lazy<AuthMode> = inject()

    internal val authMode: AuthMode
        get() = this.authModeLazy.value

    private val datRepositoryLazy: Lazy<DatRepository> = inject()

    private val datRepository: DatRepository
        get() = this.datRepositoryLazy.value

    private val persistentCartCountUseCaseLazy: Lazy<GetPersistentCartCountUseCase> = inject()

    internal val persistentCartCountUseCase: GetPersistentCartCountUseCase
        get() = this.persistentCartCountUseCaseLazy.value

    private val listAppointmentsUseCaseLazy: Lazy<GetListAppointmentsUseCase> = inject()

    private val listAppointmentsUseCase: GetListAppointmentsUseCase
        get() = this.listAppointmentsUseCaseLazy.value

    /**
     * Holds the callback appointment id and date; a non-empty id switches the call icon to its
     * badged drawable while the CALL_US flag is ON.
     */
    private val scheduleCallModel: ScheduleCallModel = ScheduleCallModel.getInstance()

    init {
        TmoLog.d("<Toolbar> this is AppBarController $toolbar")
        // This scope lives as long as the lifecycle, so the collector is torn down when the
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            // repeatOnLifeCycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                AppToolbarControllerClosure1x1(this@AppToolbarController)
            )
        }
        // The menu must be inflated here, because every later menu update uses findItem's result
        // without a null check.
        inflateMenu()
    }

    fun setToolbarTitle(@StringRes value: Int) {
        toolbar.title = toolbar.context.getString(value)
    }

    fun setToolbarTitle(value: CharSequence) {
        toolbar.title = value
    }

    /**
     * Stores the first appointment's id and start time, then recomputes the call icon. A null or
     * empty list leaves any stored id in place, and the icon is refreshed in every case.
     */
    fun onCallbackAppointmentsChanged(callbackAppointments: CallbackAppointments?, callUsFlagAction: FeatureFlag.Action?) {
        callbackAppointments?.appointment?.takeIf { it.isNotEmpty() }?.apply {
            TmoLog.d("<Toolbar> onCallbackAppointmentsChanged, number of callbackAppointments - $size")
            with(get(0)) {
                // Both the id and the slot are needed; otherwise the model keeps its earlier
                // values.
                if (!appointmentID.isNullOrEmpty() && slot != null) {
                    scheduleCallModel.appointmentId = appointmentID
                    // The slot is serialised to a JSON tree only to read its startTime member as a
                    // string.
                    scheduleCallModel.appointmentDate = (gson.toJsonTree(slot) as JsonObject).get("startTime").asString
                    TmoLog.d(
                        "<Toolbar> Appointment id: ${
                            scheduleCallModel.appointmentId
                        }, date: ${scheduleCallModel.appointmentDate}"
                    )
                }
            }
        }
        // With CALL_US ON, a stored id such as "A1" gives NO_ICON_STATE (badged call icon), while
        // an empty id gives the plain icon.
        updateIcon(
            ToolbarIconTypes.CALL
        )
    }

    fun checkToolbarIconStates() {
        TmoLog.d("<Toolbar> onCheckToolbarIconStates. isNavigationEnabled: ${ChromeManager.isNavigationEnabled}")
        // Features are fetched only with navigation on and either a non-auth mode or a logged-in
        // user.
        if (ChromeManager.isNavigationEnabled && (!authMode.isAuth() || loginManager.isUserLoggedIn())) {
            fetchHeimdallData()
        }
    }

    /**
     * Picks between the two visible states: true gives OUTAGE_ICON_STATE, false gives
     * ON_ICON_STATE.
     */
    private fun getOutageIconState(outageCheck: Boolean): Int {
        return if (outageCheck) OUTAGE_ICON_STATE else ON_ICON_STATE
    }

    /**
     * Outage display: the chat or call tap action is replaced with one that opens the outage
     * screen with the stored outage info and flag name, then the item is shown with its plain
     * drawable. With no click listener set, only the item is shown.
     */
    private fun showMenuItemWithAction(menuItemId: Int, menuItemIcon: Int) {
        toolbarClickListener?.apply {
            when (menuItemId) {
                R.id.chatMenuItem -> {
                    chatAction = { openOutageScreen(OutageMode.MESSAGING, messagingOutageInfo, messagingFlag?.flag) }
                }
                R.id.callMenuItem -> {
                    callAction = { openOutageScreen(OutageMode.CONTACT, callUsOutageInfo, callFlag?.flag) }
                }
            }
        }
        // Unlike updateMenuItem this does not set isEnabled, so an item disabled elsewhere stays
        // disabled.
        with(toolbar.menu.findItem(menuItemId)) {
            isVisible = true
            setIcon(menuItemIcon)
        }
    }

    /**
     * Copies all flags out of the features, or sets them to null when features is null, then
     * redraws the icons. A null result therefore hides search, call and chat, since none of their
     * flags is ON or OUTAGE.
     */
    private fun onFeaturesFetched(features: Features? = null) {
        TmoLog.d("<Toolbar> fetch Heimdall success: $features ")
        // The performance-trace and silent network-auth states are handed to their own settings
        // even when the flag is null.
        TmoFirebasePerformance.setCustomTracesFeatureState(features?.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES))
        NetAuthSettings.setSilentNetAuthFeatureState(features?.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT))

        messagingFlag = features?.getFeatureFlag(Features.FeatureFlagName.MESSAGING)
        messagingOutage = messagingFlag?.action == FeatureFlag.Action.OUTAGE
        messagingOutageInfo = messagingFlag?.outage

        searchFlag = features?.getFeatureFlag(Features.FeatureFlagName.SEARCH)

        callFlag = features?.getFeatureFlag(Features.FeatureFlagName.CALL_US)
        callOutage = callFlag?.action == FeatureFlag.Action.OUTAGE
        callUsOutageInfo = callFlag?.outage

        // Only search gets availability as an argument; call and chat read the fields set just
        // above.
        updateIcon(ToolbarIconTypes.SEARCH, searchFlag?.action == FeatureFlag.Action.ON)
        updateIcon(ToolbarIconTypes.CALL)
        updateIcon(ToolbarIconTypes.MESSAGE)
        // Appointments are fetched only when calls are ON and the user is fully or network
        // authenticated, so the call badge can show an existing appointment.
        if (callFlag?.action == FeatureFlag.Action.ON &&
            (authState.value == AuthState.AUTH || authState.value == AuthState.NETWORK_AUTH)
        ) {
            fetchExistingCallbackAppointments(callFlag?.action)
        }
    }

    /**
     * Shows or removes the toolbar from the page's chrome style; a null style leaves the toolbar
     * untouched. A shown bar gets the CTA title when page titles are on and the payload is not
     * empty, otherwise a blank title with no navigation icon, and then its icons are refreshed.
     */
    fun defineToolBar(chromeStyle: ChromeStyle?, cta: CeCta?) {
        TmoLog.d("<Toolbar> DEFINE APP bar!!!")
        chromeStyle?.let { style ->
            if (style.showsTopBar) {
                toolbar.show()

                if (style.showsPageTitle && !CardEngineUtil.isCtaPayloadEmpty(cta)) {
                    // A null payload title becomes an empty string.
                    toolbar.title = cta?.ctaPayload?.title ?: ""
                    toolbarImageView?.remove()

                    // the last TextView child of the toolbar is the title view
                    var toolbarTextView: TextView? = null
                    (toolbar as ViewGroup).run {
                        // Every child is scanned and only the last TextView is kept, per the
                        // comment above; with no TextView child the delegate is not set.
                        for (index in 0 until childCount) {
                            val child = getChildAt(index)
                            if (child is TextView) {
                                toolbarTextView = child
                            }
                        }
                    }
                    toolbarTextView?.apply {
                        ViewCompat.setAccessibilityDelegate(this, AppToolbarControllerDefineToolBarClosure1x2x1())
                    }
                } else {
                    toolbar.title = ""
                    toolbarImageView?.remove()
                    // Clearing the navigation icon also removes any back button set by
                    // setToolBarBackButton.
                    toolbar.navigationIcon = null
                }
                refreshIcons()
            } else {
                toolbar.remove()
            }
        }
    }

    /**
     * With navigation enabled this starts a feature fetch, which redraws the icons when it
     * finishes; with navigation off all four icons are hidden at once.
     */
    fun refreshIcons() {
        if (ChromeManager.isNavigationEnabled) {
            TmoLog.d("<Toolbar> Navigation enabled...")
            fetchHeimdallData()
        } else {
            TmoLog.d("<Toolbar> Navigation not enabled - hide all icons")
            hideAllIcons()
        }
    }

    /**
     * Runs the appointments use case on the lifecycle scope; each emission's data is taken only
     * when it is a Success, so any other result reaches onCallbackAppointmentsChanged as null.
     */
    private fun fetchExistingCallbackAppointments(callUsFlagAction: FeatureFlag.Action?) {
        lifecycle.coroutineScope.launch {
            listAppointmentsUseCase()
                .catch(AppToolbarControllerFetchExistingCallbackAppointmentsClosure1x1(this@AppToolbarController, callUsFlagAction))
                .collect { onCallbackAppointmentsChanged((it as? RepositoryResult.Success<CallbackAppointments>)?.data, callUsFlagAction) }
        }
    }

    fun fetchHeimdallData() {
        // An empty DAT skips the fetch, so any collector started earlier keeps running and icons
        // keep their current states.
        if (datRepository.getCurrentDat().isEmpty()) {
            TmoLog.w("<Toolbar>  No DAT so Heimdall call shall fail. Not fetching Heimdall until we have a DAT.")
        } else {
            TmoLog.d("<Toolbar> Fetch Heimdall data")
            // Each call launches another collector that runs again on every resume. A repeated call
            // cancels the previous collector first.
            heimdallJob?.cancel()
            // The returned job is stored so the cancel above can stop it on the next call.
            heimdallJob = lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(
                    Lifecycle.State.RESUMED,
                    AppToolbarControllerFetchHeimdallDataClosure1x1(this@AppToolbarController)
                )
            }
        }
    }

    fun hideToolbar() {
        TmoLog.d("<Toolbar> HIDE")
        toolbar.remove()
    }

    /**
     * Suspends for as long as the bus keeps emitting; every event goes to handleBusEvent in the
     * caller's coroutine.
     */
    suspend fun listenForBusEvents() {
        eventBus
            .events
            .collect { event -> handleBusEvent(event) }
    }

    /**
     * Hides the item; for the cart it also hides the badge, since the state passed is not
     * NO_ICON_STATE, and the count of 0 still schedules the badge attach.
     */
    private fun hideMenuItem(menuItemId: Int) {
        toolbar.menu.findItem(menuItemId).isVisible = false
        if (menuItemId == R.id.persistentCartMenuItem) {
            updatePersistentCartBadge(NO_ACTION_ICON_STATE, 0)
        }
    }

    /**
     * Shows and enables the item with the given drawable; the badge is touched only for the cart
     * and only when a state is passed, so the search call leaves no badge work.
     */
    private fun updateMenuItem(menuItemId: Int, menuItemIcon: Int, iconState: Int? = null, cartItemCount: Int? = null) {
        with(toolbar.menu.findItem(menuItemId)) {
            isVisible = true
            isEnabled = true
            setIcon(menuItemIcon)
            if (menuItemId == R.id.persistentCartMenuItem && iconState != null) {
                updatePersistentCartBadge(iconState, cartItemCount)
            }
        }
    }

    /**
     * Stores the listener so outage actions can be placed on it, and registers it for menu taps on
     * the toolbar.
     */
    fun setToolbarClickListener(menuItemClickListener: AppToolbarOnMenuItemClickListener) {
        this.clickListener = menuItemClickListener
        toolbar.setOnMenuItemClickListener(menuItemClickListener)
    }

    /**
     * Sets the back description and click handler only; the navigation icon itself is not set
     * here.
     */
    fun setToolBarBackButton(clickListener: () -> Unit) {
        toolbar.run {
            setNavigationContentDescription(R.string.back)
            setNavigationOnClickListener {
                clickListener()
            }
        }
    }

    fun showToolbar() {
        TmoLog.d("<Toolbar> SHOW")
        toolbar.show()
    }

    private fun inflateMenu() {
        toolbar.inflateMenu(R.menu.application_bar_menu)
    }

    /**
     * Passes NO_ACTION_ICON_STATE for all four types, which hides every item and, through
     * hideMenuItem, the cart badge.
     */
    private fun hideAllIcons() {
        setIconState(ToolbarIconTypes.SEARCH, NO_ACTION_ICON_STATE)
        setIconState(ToolbarIconTypes.PERSISTENT_CART, NO_ACTION_ICON_STATE)
        setIconState(ToolbarIconTypes.MESSAGE, NO_ACTION_ICON_STATE)
        setIconState(ToolbarIconTypes.CALL, NO_ACTION_ICON_STATE)
    }

    /**
     * Hides the call icon now; when the argument is true it also keeps every later visible call
     * state hidden until called again with false.
     */
    fun setupCallbackToolbarIcons(shouldCallIconStayInvisible: Boolean = false) {
        TmoLog.d("<Toolbar> Setup CallBack icons!!! (hide messaging and call icons)")
        callIconHidden = shouldCallIconStayInvisible
        setIconState(ToolbarIconTypes.CALL, NO_ACTION_ICON_STATE)
    }

    /**
     * Same as the call variant, for the chat icon.
     */
    fun setupMessagingToolbarIcons(shouldChatIconStayInvisible: Boolean = false) {
        TmoLog.d("<Toolbar> Chat icon should be hidden - $shouldChatIconStayInvisible")
        messagingIconHidden = shouldChatIconStayInvisible
        setIconState(ToolbarIconTypes.MESSAGE, NO_ACTION_ICON_STATE)
    }

    /**
     * Needs both an ON cart flag and a HomeActivity stored by the last on_resume; with a null
     * activity this is false.
     */
    private fun isPersistentCartEnabled() = persistentCartFlag?.action == FeatureFlag.Action.ON && activity is HomeActivity

    private fun shouldShowMessageBadge(event: BusEvent?): Boolean {
        // A missing event, missing data or null showBadge all count as no badge.
        return event?.getData(BusEventsCallAndMessaging.Data::class.java)?.showBadge ?: false
    }

    /**
     * Derives an icon state from stored flags and the optional arguments, then hands it to
     * setIconState. Each argument is read only for its own icon type; the others ignore it.
     */
    fun updateIcon(
        iconType: ToolbarIconTypes,
        isSearchAvailable: Boolean? = null,
        hasMessageBadge: Boolean? = null,
        cartItemCount: Int? = null
    ) {
        when (iconType) {
            ToolbarIconTypes.MESSAGE -> {
                // Both ON and OUTAGE keep the chat icon; any other action or a null flag gives
                // NO_ACTION_ICON_STATE and hides it.
                val iconState = if (messagingFlag?.action == FeatureFlag.Action.ON ||
                    messagingFlag?.action == FeatureFlag.Action.OUTAGE
                ) {
                    // An explicit true badges the icon (NO_ICON_STATE); false gives the plain or
                    // outage state. For example ON with false gives ON_ICON_STATE, and OUTAGE with
                    // false gives OUTAGE_ICON_STATE.
                    if (hasMessageBadge != null) {
                        if (hasMessageBadge) {
                            NO_ICON_STATE
                        } else {
                            getOutageIconState(messagingOutage)
                        }
                    } else {
                        // No badge information: if the last state was badged it stays badged,
                        // otherwise it is recomputed from the outage flag.
                        if (messageIconState != NO_ICON_STATE) {
                            getOutageIconState(messagingOutage)
                        } else {
                            NO_ICON_STATE
                        }
                    }
                } else {
                    NO_ACTION_ICON_STATE
                }
                // Saved before drawing so the next call without badge information can read it.
                messageIconState = iconState
                setIconState(
                    ToolbarIconTypes.MESSAGE,
                    iconState,
                    null
                )
            }
            ToolbarIconTypes.CALL -> {
                // ON gives plain or badged depending on a stored appointment id, OUTAGE routes
                // taps to the outage screen, and anything else, null included, hides the icon.
                val callUsIconState = when (callFlag?.action) {
                    FeatureFlag.Action.ON -> {
                        if (Strings.isNullOrEmpty(scheduleCallModel.appointmentId)) ON_ICON_STATE else NO_ICON_STATE
                    }
                    FeatureFlag.Action.OUTAGE -> {
                        OUTAGE_ICON_STATE
                    }
                    else -> NO_ACTION_ICON_STATE
                }
                setIconState(
                    ToolbarIconTypes.CALL,
                    callUsIconState,
                    null
                )
            }
            ToolbarIconTypes.SEARCH -> {
                // Only an explicit true shows search; null and false both hide it.
                val iconState = if (isSearchAvailable == true) {
                    ON_ICON_STATE
                } else {
                    NO_ACTION_ICON_STATE
                }
                setIconState(
                    ToolbarIconTypes.SEARCH,
                    iconState,
                    null
                )
            }
            ToolbarIconTypes.PERSISTENT_CART -> {
                // A null count is treated as 0 both for the state and for the badge number.
                val itemCount = cartItemCount ?: 0
                TmoLog.d("<TmoAppWeb> <PersistentCart>  updatePersistentCartIcon. cartItemCount: $cartItemCount")
                // For example, an enabled cart with 3 items gives NO_ICON_STATE and a badge
                // showing 3, while 0 items gives ON_ICON_STATE with the badge hidden.
                val iconState = if (isPersistentCartEnabled()) {
                    if (itemCount > 0) {
                        NO_ICON_STATE
                    } else {
                        ON_ICON_STATE
                    }
                } else {
                    NO_ACTION_ICON_STATE
                }
                setIconState(
                    ToolbarIconTypes.PERSISTENT_CART,
                    iconState,
                    itemCount
                )
            }
        }
    }

    /**
     * Maps a state to the menu: OUTAGE shows chat or call with an outage action, NO_ICON and ON
     * show the badged or plain drawable, and NO_ACTION hides the item. Any other integer falls
     * through with no change.
     */
    fun setIconState(iconType: ToolbarIconTypes, iconState: Int, persistentCartItemCount: Int? = null) {
        TmoLog.d("<Toolbar> icon state handler. iconType: $iconType, iconState: $iconState")
        when (iconState) {
            OUTAGE_ICON_STATE -> {
                // Search and cart have no outage form, so an outage state leaves them as they are.
                when (iconType) {
                    ToolbarIconTypes.CALL -> {
                        showMenuItemWithAction(R.id.callMenuItem, R.drawable.ic_call_us)
                    }
                    ToolbarIconTypes.MESSAGE -> {
                        showMenuItemWithAction(R.id.chatMenuItem, R.drawable.ic_chat_us)
                    }
                    else -> {
                        /* do nothing */
                    }
                }
            }
            NO_ICON_STATE, ON_ICON_STATE -> {
                // NO_ICON_STATE means badged here: it picks the _badged drawable for chat and call
                // and lets the cart show its number.
                val iconResBadged = when (iconState) {
                    NO_ICON_STATE -> true
                    else -> false
                }
                when (iconType) {
                    ToolbarIconTypes.MESSAGE -> {
                        // The sticky hide switch wins over any visible state.
                        if (messagingIconHidden) {
                            hideMenuItem(R.id.chatMenuItem)
                        } else {
                            updateMenuItem(
                                R.id.chatMenuItem,
                                if (iconResBadged) {
                                    R.drawable.ic_chat_us_badged
                                } else {
                                    R.drawable.ic_chat_us
                                }
                            )
                        }
                    }
                    ToolbarIconTypes.CALL -> {
                        if (callIconHidden) {
                            hideMenuItem(R.id.callMenuItem)
                        } else {
                            updateMenuItem(
                                R.id.callMenuItem,
                                if (iconResBadged) {
                                    R.drawable.ic_call_us_badged
                                } else {
                                    R.drawable.ic_call_us
                                }
                            )
                        }
                    }
                    ToolbarIconTypes.SEARCH -> {
                        updateMenuItem(R.id.searchMenuItem, R.drawable.ic_search)
                    }
                    ToolbarIconTypes.PERSISTENT_CART -> {
                        updateMenuItem(R.id.persistentCartMenuItem, R.drawable.ic_persistent_cart, iconState, persistentCartItemCount)
                    }
                }
            }
            NO_ACTION_ICON_STATE -> {
                when (iconType) {
                    ToolbarIconTypes.MESSAGE -> {
                        hideMenuItem(R.id.chatMenuItem)
                    }
                    ToolbarIconTypes.CALL -> {
                        hideMenuItem(R.id.callMenuItem)
                    }
                    ToolbarIconTypes.SEARCH -> {
                        hideMenuItem(R.id.searchMenuItem)
                    }
                    ToolbarIconTypes.PERSISTENT_CART -> {
                        hideMenuItem(R.id.persistentCartMenuItem)
                    }
                }
            }
        }
    }

    /**
     * Shows the count badge only when the state is NO_ICON_STATE and the count is above 0, and
     * hides it otherwise. A null count leaves the badge untouched.
     */
    private fun updatePersistentCartBadge(iconState: Int, persistentCartItemCount: Int?) {
        if (badgeDrawable == null) {
            badgeDrawable = BadgeDrawable.create(toolbar.context)
        }

        persistentCartItemCount?.let {
            val cartItemCount = persistentCartItemCount
            badgeDrawable?.let { badge ->
                var badgeVisible = false
                if (iconState == NO_ICON_STATE) {
                    if (cartItemCount > 0) {
                        badgeVisible = true
                        badge.number = cartItemCount
                    }
                }
                badge.isVisible = badgeVisible
                // Attaching is delayed by 250 ms on the main looper, and every call posts its own
                // attach.
                Handler(Looper.getMainLooper()).postDelayed({
                    BadgeUtils.attachBadgeDrawable(badge, toolbar, R.id.persistentCartMenuItem)
                }, 250)
            }
        }
    }

    /**
     * Unauthenticated users are sent to login, which needs a stored activity; everyone else sees
     * the outage screen for the given feature.
     */
    private fun openOutageScreen(outageMode: OutageMode, featureOutage: FeatureOutage?, featureName: String?) {
        if (authState.value == AuthState.UN_AUTH) {
            activity?.let { loginManager.requestLogin(it) }
        } else {
            OutageActivity.showOutage(toolbar.context, featureOutage, featureName)
        }
    }

    /**
     * Reacts to named bus events; a null event or an unknown name does nothing.
     */
    private fun handleBusEvent(event: BusEvent?) {
        event?.let {
            when (event.name) {
                "home.event.setup.page.designs" -> {
                    TmoLog.d("<Toolbar> EVENTBUS setup page design")
                    val pageDetails = event.getData(BusEventsHome.PageDetails::class.java)
                    // A null PageDetails passes a null style, so defineToolBar leaves the toolbar
                    // as it is.
                    defineToolBar(pageDetails?.chromeStyle, pageDetails?.cta)
                }

                "event.callandmessaging.update.message.icon.badge" -> {
                    TmoLog.d("<Toolbar> EVENTBUS update message icon")
                    val showBadge = shouldShowMessageBadge(event)
                    updateIcon(ToolbarIconTypes.MESSAGE, hasMessageBadge = showBadge)
                }

                "home.event.update.persistentcart.count" -> {
                    // The count is ignored while the cart is disabled, and a missing count is
                    // treated as 0.
                    if (isPersistentCartEnabled()) {
                        val cartItemCount = event.getData(BusEventsHome.PersistentCartDetail::class.java)?.cartItemCount ?: 0
                        TmoLog.d("<Toolbar> <PersistentCart> EVENTBUS update. cartItemCount: $cartItemCount ")
                        updateIcon(ToolbarIconTypes.PERSISTENT_CART, cartItemCount = cartItemCount)
                    } else {
                        TmoLog.d("<Toolbar> <PersistentCart> EVENTBUS update. feature OFF ")
                    }
                }

                "activity.event.on_destroy" -> {
                    TmoLog.d("<Toolbar> EVENTBUS on destroy")
                    activity = null
                }

                "activity.event.on_resume" -> {
                    TmoLog.d("<Toolbar> EVENTBUS on resume")
                    // The resumed activity is stored first, since the cart check and the login
                    // redirect read it later.
                    activity = event.getData(BusEventsActivityLifecycle.Data::class.java)?.activity
                    val name = MessagingActivity::class.java.name
                    // The check compares class names, so only MessagingActivity itself matches and
                    // subclasses do not; on a match all icons are hidden instead of being
                    // refreshed.
                    val equals = name == activity?.javaClass?.name
                    if (equals) {
                        TmoLog.d("<Toolbar> $name is equals to ${activity?.localClassName}")
                        hideAllIcons()
                    } else {
                        TmoLog.d("<Toolbar> $name is not equals to ${activity?.localClassName}")
                        checkToolbarIconStates()
                    }
                }

                else -> { /* nothing */ }
            }
        }
    }

    /**
     * Success redraws the cart with the response count, or 0 when it is null; an error redraws it
     * with 0, which hides the badge.
     */
    internal fun onPersistentCartCountResult(cartCountResult: RepositoryResult<*, *>) {
        when (cartCountResult) {
            is RepositoryResult.Success<*> -> {
                TmoLog.d("<Toolbar> <PersistentCart>  Success. cartItemCount:  ${(cartCountResult.data as CartItemCountResponse).cartItemCount}  ")
                updateIcon(ToolbarIconTypes.PERSISTENT_CART, cartItemCount = (cartCountResult.data as CartItemCountResponse).cartItemCount ?: 0)
            }

            is RepositoryResult.Error<*> -> {
                TmoLog.d("<Toolbar> <PersistentCart>  Error: ${cartCountResult.errorCode} ${cartCountResult.errorBody}  ")
                updateIcon(ToolbarIconTypes.PERSISTENT_CART, cartItemCount = 0)
            }
        }
    }

    /**
     * Success passes its features and Error passes null to onFeaturesFetched; any other result
     * type returns early and leaves every icon unchanged.
     */
    internal fun onFeaturesResult(featuresResult: RepositoryResult<*, *>) {
        var features: Features? = null
        when (featuresResult) {
            is RepositoryResult.Success<*> -> {
                TmoLog.d("<Toolbar> <Heimdall>  fetch Heimdall success: ${featuresResult.data}  ")
                features = featuresResult.data as Features
            }
            is RepositoryResult.Error<*> -> {
                TmoLog.d("<Toolbar> <Heimdall>  fetch Heimdall error:  ")
            }
            else -> return
        }

        onFeaturesFetched(features)
    }

    companion object {
        // shows the badged icon variant
        private const val NO_ICON_STATE = 0
        /**
         * Plain chat or call icon whose tap opens the outage screen.
         */
        private const val OUTAGE_ICON_STATE = 2
        /**
         * Plain icon without a badge.
         */
        private const val ON_ICON_STATE = 1
        // hides the menu item
        private const val NO_ACTION_ICON_STATE = 3
    }
}
