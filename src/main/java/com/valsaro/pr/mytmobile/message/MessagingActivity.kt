/*
 * Hosts the messaging screen by observing one-shot UI events from messagingViewModel and turning
 * them into screen changes. Depending on the event, it switches between the loading spinner and
 * the fragment container, attaches the conversation or error fragment, starts login, opens the
 * outage screen, or routes links the conversation asks to open. onCreate registers the event
 * observer before it calls initialize on the view model. The loginRequested flag is shared by
 * requestAuthorization, resumeAfterLogin and onResume, so a token that is still invalid after a
 * login attempt shows the error page instead of starting login again. Toolbar actions and two
 * chained debug dialogs feed back into the view model.
 */
package com.valsaro.pr.mytmobile.message

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.net.MailTo
import androidx.fragment.app.Fragment
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView
import com.valsaro.pr.messaging.ConnectionState
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.BaseActivity
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.databinding.ActivityMessageBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.error.outage.OutageActivity
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.home.OnNavigateCallback
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.DebugOptions
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event
import com.valsaro.pr.mytmobile.message.error.MessagingMessagingErrorFragment
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.toolbar.AppToolbarOnMenuItemClickListener
import com.valsaro.pr.mytmobile.utils.UiTransitionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also serves as the navigation callback for CTA-created fragments, though only
 * newFragmentCreatedFromCta does anything.
 */
@ExperimentalCoroutinesApi
class MessagingActivity : BaseActivity<ActivityMessageBinding, BaseViewModel<MessagingActivityNavigator>>(), OnNavigateCallback {

    /**
     * Resolved through Koin on first access and owned by the activity's view model store, so it
     * survives configuration changes.
     */
    internal val messagingViewModel: MessagingActivityViewModel by viewModel()
    /**
     * Stays null until onCreate assigns the binding's spinner, so every null-safe call on it
     * before then does nothing.
     */
    private var loadingView: TmoLoadingView? = null
    /**
     * Set to true when login is requested and cleared only in the login callback; onResume reads
     * it to tell a first invalid token from a failed login.
     */
    private var loginRequested: Boolean = false

    companion object {
        const val ANALYTICS_CLICK_LOCATION = "ANALYTICS_CLICK_LOCATION"
        const val IS_ICON_CLICK = "IS_ICON_CLICK"

        /**
         * Puts the page id, click location and icon-click flag on the intent; the private getters
         * below read those same keys back when the activity runs.
         */
        @JvmStatic
        fun show(
            context: Context,
            analyticsClickLocation: String,
            pageName: String,
            isIconClick: Boolean
        ) {
            TmoLog.d("<Messaging> Initializing MessagingActivity")
            Intent(context, MessagingActivity::class.java).apply {
                putExtra("PAGE_ID", pageName)
                putExtra(ANALYTICS_CLICK_LOCATION, analyticsClickLocation)
                putExtra(IS_ICON_CLICK, isIconClick)
            }.also {
                UiTransitionUtils.startActivityWithSlideAnimation(context, it)
            }
        }
    }

    private val phoneDialer by inject<PhoneDialer>()
    private val deeplinkManager by inject<DeeplinkManager>()
    /**
     * Looked up once on first access and cached, so it must not be read before the content view
     * exists.
     */
    private val messageContainer: FrameLayout by lazy {
        findViewById(R.id.message_container)
    }
    /**
     * The conversation tag is how onBackPressed finds the fragment that gets first chance at the
     * back press.
     */
    private val conversationFragmentTag = "CONVERSATION_FRAGMENT"
    private val errorFragmentTag = "ERROR_FRAGMENT"

    override val bindingVariable: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.activity_message

    override val viewModel: BaseViewModel<MessagingActivityNavigator>? get() {
        // Returns null because this screen uses the Koin-injected messagingViewModel field rather than the
        // base-class view model.
        return null
    }

    override val toolbar: Toolbar get() {
        return viewDataBinding.includeToolbar2.toolBar
    }

    override val toolbarIcon: ImageView get() {
        return viewDataBinding.includeToolbar2.homeTmoBrandIcon
    }

    private fun getAnalyticsClickLocation(): String {
        // Falls back to an empty string when the extra is missing, so analytics always receives a
        // non-null value.
        return intent.getStringExtra(ANALYTICS_CLICK_LOCATION) ?: ""
    }

    private fun getPageIdExtra(): String {
        return intent.getStringExtra("PAGE_ID") ?: ""
    }

    private fun isIconClickIntent(): Boolean {
        // Defaults to true, so an intent built without this extra is reported as an icon click.
        return this.intent.getBooleanExtra(IS_ICON_CLICK, true)
    }

    private fun observeViewModelData() {
        // Each event is acted on only once: when getIfNotHandled returns null (already consumed),
        // the whole when block is skipped, for example on a re-delivery after rotation.
        messagingViewModel.event.observe(this, FunctionObserver { uiEvent ->
            uiEvent as UIEvent
            msgLogV("Event: ${uiEvent::class.java.simpleName}")
            uiEvent.getIfNotHandled()?.also {
                when (uiEvent) {
                    is Event.Ready -> {
                        // If the view model has no conversation fragment yet, nothing changes and
                        // the spinner stays up.
                        messagingViewModel.getConversationFragment()?.let { fragment ->
                            loadingView?.also { it.remove() }
                            messageContainer.show()
                            msgLogD("Attaching conversation fragment.")
                            replaceContentFragment(fragment, conversationFragmentTag)
                        }
                    }
                    is Event.FeatureDisabled -> showOutageScreen(uiEvent.outage, uiEvent.flag)
                    is Event.Error -> {
                        loadingView?.also { it.remove() }
                        messageContainer.show()
                        msgLogV("ErrorEvent detected: ${uiEvent.error}")
                        // A Custom error still reveals the container but places nothing in it.
                        when (val error = uiEvent.error) {
                            is ErrorEvent.Unauthorized -> requestAuthorization()
                            is ErrorEvent.NetworkError,
                            is ErrorEvent.Unknown -> showErrorPage()
                            is ErrorEvent.Custom -> { // ignored
                            }
                        }
                    }
                    is Event.Loading -> {
                        msgLogD("Showing loading view")
                        loadingView?.also { it.show() }
                        // The container is removed while loading, so only the spinner is visible
                        // until Ready or Error shows it again.
                        messageContainer.remove()
                    }
                    is Event.ConversationActive -> if (uiEvent.isConversationActive) showEndConversationItem()
                    is Event.ErrorDialog -> {
                        msgLogD("Showing error dialog")
                        // Shows the dialog from a coroutine on the main dispatcher instead of
                        // inline in the observer.
                        CoroutineScope(Dispatchers.Main).launch(
                            block = MessagingActivityObserveViewModelDataClosure1x1x2(this@MessagingActivity)
                        )
                    }
                    is Event.ChatAgent -> {
                        TmoLog.d("<Messaging> ConversationEvent - ChatAgent")
                        appToolbarController.setToolbarTitle(uiEvent.name)
                    }
                    is Event.ConversationEnded -> {
                        TmoLog.d("<Messaging> ConversationEvent - ConversationEnded")
                        finish()
                    }
                    is Event.ConversationStarted -> {
                        TmoLog.d("<Messaging> ConversationEvent - ConversationStarted")
                        // The conversation id is handed to Pririmex so survey data can be tied to
                        // this conversation.
                        tmoPririmex.evdeDexId = uiEvent.data.conversationId
                        showEndConversationItem()
                    }
                    is Event.ConversationWantsToOpen -> {
                        val uriStr = uiEvent.uriStr
                        TmoLog.d("<Messaging> ConversationEvent - ConversationWantsToOpen - $uriStr")

                        // The checks run in order, so a mailto link goes to email before any other
                        // test. For a tel link, care is called through phoneDialer, and the number
                        // in the URI is not used.
                        val uri = Uri.parse(uriStr)
                        when {
                            MailTo.isMailTo(uri) -> sendEmail(uri)
                            uri.isTelUri -> phoneDialer.callCare(this)
                            // The deeplink is converted to the app's own link form before
                            // navigation; anything else falls through to a generic view intent.
                            uri.isAppDeeplink -> deeplinkManager.navigateToPage(this, deeplinkManager.convertDeeplinkToAppLinks(uri))
                            else -> openUri(uri)
                        }
                    }
                }
            }
        })
    }

    /**
     * Links with the app's scheme count only when they are not tab deeplinks; tab deeplinks fall
     * through to openUri.
     */
    private val Uri.isAppDeeplink: Boolean
        get() = deeplinkManager.isTmoappSchemeDeeplink(this) && !deeplinkManager.isTabDeeplink(this)

    // Uri.getScheme() returns the scheme without the trailing colon
    private val Uri.isTelUri: Boolean
        get() = scheme?.equals("tel", ignoreCase = true) ?: false

    /**
     * If no installed activity resolves the intent, it is logged and dropped instead of being
     * started, which would throw ActivityNotFoundException.
     */
    private fun launchIntent(intent: Intent) {
        if (intent.resolveActivity(packageManager) != null) {
            TmoLog.d("<Messaging> Launching Intent: $intent")
            startActivity(intent)
        } else {
            TmoLog.e("<Messaging> Launching Intent FAILED! $intent")
        }
    }

    private fun openUri(uri: Uri) {
        launchIntent(Intent(Intent.ACTION_VIEW).apply {
            data = uri
        })
    }

    /**
     * Only the recipient from the mailto link is forwarded. For a link with a subject and body,
     * those parts are lost, and the rfc822 type limits the chooser to mail apps.
     */
    private fun sendEmail(uri: Uri) {
        launchIntent(Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(MailTo.parse(uri).to))
            type = "message/rfc822"
        })
    }

    override fun newTabPosition(position: Int?) {
        // no-op
    }

    override fun showModalPageFromCta(fragment: Fragment, pageTitle: String) {
        // no-op
    }

    override fun showDialogFromCta(cta: CeCta) {
        // no-op
    }

    /**
     * The page title is both the back-stack name and the fragment tag, so Back pops this fragment
     * and restores the previous content.
     */
    override fun newFragmentCreatedFromCta(fragment: Fragment, pageTitle: String) {
        supportFragmentManager.beginTransaction().addToBackStack(pageTitle).replace(R.id.message_container, fragment, pageTitle).commit()
    }

    override fun removeAllFragmentsOnTab() {
        // no-op
    }

    /**
     * Order matters here: the page id and Pririmex name are set first, the spinner reference is
     * bound before events can reach it, and the observer is registered before initialize runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageId(getString(R.string.chat_page_id))
        tmoPririmex.pageName = getString(R.string.chat_page_id)
        loadingView = viewDataBinding.tmoSpinner
        observeViewModelData()
        messagingViewModel.initialize()
        setupToolbar()
        messagingViewModel.displayedEventAnalytics(this, isIconClickIntent(), getAnalyticsClickLocation(), getPageIdExtra())
    }

    /**
     * Each resume has three possible outcomes: start a login if none is pending, show the error
     * page if a login was already tried and the token is still invalid, or re-check the connection
     * when authorization is fine.
     */
    override fun onResume() {
        super.onResume()
        if (messagingViewModel.shouldRequestAuthorization()) {
            if (!loginRequested) {
                msgLogD("Auth token is not valid")
                requestAuthorization()
            } else {
                msgLogD("Authorization request failed")
                showErrorPage()
            }
        } else {
            messagingViewModel.checkConnection()
        }
    }

    private fun requestAuthorization() {
        msgLogD("Requesting authorization")
        loginRequested = true
        // The callback clears the flag and reloads state, so a later resume with a valid token
        // goes to checkConnection.
        loginManager.requestLogin(this) { resumeAfterLogin(this) }
    }

    /**
     * Fetches Heimdall messaging state again after login.
     */
    private fun resumeAfterLogin(activity: MessagingActivity) {
        activity.loginRequested = false
        activity.messagingViewModel.getHeimdallMessagingState()
    }

    private fun setupToolbar() {
        appToolbarController.setToolbarTitle(R.string.lp_default_agent_name)
        appToolbarController.setupMessagingToolbarIcons(true)
        appToolbarController.setupCallbackToolbarIcons(true)
        appToolbarController.setToolbarClickListener(
            AppToolbarOnMenuItemClickListener()
                .addSearchActionCallback {
                    SearchActivity.startSearch(
                        this,
                        getString(R.string.navigation_bar),
                        getPageIdExtra()
                    )
                }
                .addPersistentCartActionCallback {
                    deeplinkManager.navigateToPersistentCartPage(this)
                }
                .addDoneActionCallback {
                    messagingViewModel.finishConversation()
                }
                .addDebugActionCallback {
                    showDebugOptionsDialog()
                }
        )
    }

    /**
     * Indexes 0 to 2 of checkedItems must follow the option order built in showDebugOptionsDialog.
     */
    private fun showConnectionStateDialog(checkedItems: BooleanArray) {
        // Starts at the CONNECTED ordinal and is updated by each radio selection. The chosen index
        // maps back through values(), so selecting index 0 yields the first declared state.
        var connectionState = ConnectionState.CONNECTED.ordinal
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.messaging_debug_initialization)
            setSingleChoiceItems(
                ConnectionState.values().map { it.toString() }.toTypedArray(),
                connectionState
            ) { _, i -> connectionState = i }
            setPositiveButton(R.string.messaging_debug_initialization_proceed) { _, _ ->
                val options = DebugOptions(
                    heimdallStatus = checkedItems[0],
                    heimdallError = checkedItems[1],
                    isMessagingEnabled = checkedItems[2],
                    connectionState = ConnectionState.values()[connectionState],
                )
                msgLogD("Debug options: $options")
                // Re-runs initialization with the simulated debug options in place of real data.
                messagingViewModel.initialize(debugOptions = options)
            }
            setNegativeButton(R.string.messaging_debug_initialization_cancel, null)
        }
        builder.create().show()
    }

    private fun showDebugOptionsDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.messaging_debug_initialization)

            val options = arrayOf(
                getString(R.string.messaging_debug_initialization_heimdall_status),
                getString(R.string.messaging_debug_initialization_simulate_heimdall_error),
                getString(R.string.messaging_debug_initialization_configuration_status),
            )
            // The defaults have Heimdall status and configuration checked and the simulated error
            // unchecked. Each tick writes into this same array, which is then passed on to the
            // second dialog.
            val checkedItems = booleanArrayOf(true, false, true)
            setMultiChoiceItems(options, checkedItems) { _, i, b -> checkedItems[i] = b }

            setPositiveButton(R.string.messaging_debug_initialization_continue) { _, _ ->
                showConnectionStateDialog(checkedItems)
            }
            setNegativeButton(R.string.messaging_debug_initialization_cancel, null)
        }
        builder.create().show()
    }

    /**
     * Hides the toolbar and puts the error fragment in the container, replacing any conversation
     * fragment held there.
     */
    private fun showErrorPage() {
        msgLogV("Showing messaging error page")
        appToolbarController.hideToolbar()
        replaceContentFragment(MessagingMessagingErrorFragment(), errorFragmentTag)
        loadingView?.also { it.remove() }
        messageContainer.show()
    }

    private fun replaceContentFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.message_container, fragment, tag)
            .commit()
    }

    /**
     * Finishes right after launching the outage screen so that Back does not return to an unusable
     * chat.
     */
    private fun showOutageScreen(outageInfo: FeatureOutage?, featureName: String) {
        msgLogV("Showing outage screen")
        OutageActivity.showOutage(this, outageInfo, featureName)
        finish()
    }

    private fun showEndConversationItem() {
        toolbar.menu.findItem(R.id.action_end_conversation).isVisible = true
    }

    /**
     * The conversation fragment, if attached, gets first chance to consume Back; the default
     * behaviour runs only when that fragment is absent or its handler returns false.
     */
    override fun onBackPressed() {
        CoroutineScope(Dispatchers.Main).launch {
            var handled = false
            supportFragmentManager.findFragmentByTag(conversationFragmentTag)?.also {
                handled = messagingViewModel.handleBackPressedInConversationFragment(it)
            }
            if (!handled) {
                super.onBackPressed()
            }
        }
    }
}
