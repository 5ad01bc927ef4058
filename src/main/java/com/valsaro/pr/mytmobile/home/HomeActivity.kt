/*
 * Runs the home screen. A startup view is shown first, then a tab bar bound to a view pager of tab
 * fragments, with a bottom-sheet modal layered on top. Most control arrives through event-bus
 * events in handleBusEvent and through LiveData observers on HomeActivityViewModel. The
 * startup-completed event sets the view model state, and its observer calls onStartupCompleted,
 * which builds the tabs in setupHome. Deeplinks are stored in a shared preference by the companion
 * show methods and are consumed by navigateToDeeplink only after the ready-for-deeplink event. PDF
 * downloads go from doDownload through the view model and come back to the notification helpers
 * here.
 */
package com.valsaro.pr.mytmobile.home

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Base64InputStream
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStateAtLeast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.chrome.ChromeStyle
import com.valsaro.cardengine.coredata.chrome.TabBarItem
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.views.customviews.videoview.CeApplicationLifecycleObserver
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.LocationClass
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.random.Random
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.meta.MetaBaseEvent
import com.valsaro.pr.mytmobile.analytics.meta.MetaEvent
import com.valsaro.pr.mytmobile.analytics.meta.MetaEventType
import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import com.valsaro.pr.mytmobile.appindex.AppIndexUtils
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallActivity
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.common.BaseActivity
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.cxsuppression.SessionCaptureDialog
import com.valsaro.pr.mytmobile.cxsuppression.SuppressionAnalytics
import com.valsaro.pr.mytmobile.databinding.ActivityHomeBinding
import com.valsaro.pr.mytmobile.deeplink.CampaignID
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.deeplink.handler.OnActionListener
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.extensions.getColorDrawable
import com.valsaro.pr.mytmobile.extensions.isTalkBackAccessibilityEnabled
import com.valsaro.pr.mytmobile.extensions.notificationManager
import com.valsaro.pr.mytmobile.extensions.permissionRequest
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.sendAccessibilityFocus
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.card.CardDialogListener
import com.valsaro.pr.mytmobile.home.card.CardsViewFragment
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import com.valsaro.pr.mytmobile.home.modal.ModalViewFragment
import com.valsaro.pr.mytmobile.home.modal.TmoBottomSheetBehaviour
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.payments.BusEventsPayments
import com.valsaro.pr.mytmobile.payments.pa.ui.FunctionObserver
import com.valsaro.pr.mytmobile.permissions.Permission
import com.valsaro.pr.mytmobile.preferences.shared.AnalyticsPreferences
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import com.valsaro.pr.mytmobile.toolbar.AppToolbarOnMenuItemClickListener
import com.valsaro.pr.mytmobile.utils.SuppressionUtils
import com.valsaro.pr.mytmobile.utils.TmoAnimation
import io.quarara.QuararaIO
import java.io.File
import java.io.FileOutputStream
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The activity that holds all of the fragments (tabs) for the main home content for the app.
 */
class HomeActivity :
    BaseActivity<ActivityHomeBinding, HomeActivityViewModel>(),
    HomeActivityNavigator,
    OnNavigateCallback,
    TabLayout.OnTabSelectedListener,
    TmoBottomSheetBehaviour.OnBottomSheetStateChangeCallback,
    OnActionListener,
    DynamicOnClickListener,
    SessionCaptureDialog.SessionCaptureDialogListener,
    QuararaIO.Unredacted {

    /**
     * Pass deeplink url information as [Uri] to start home activity.
     */
    companion object : KoinComponent {

        /**
         * Chrome icons map
         */
        private val chromeIconsMap = mapOf(
            "chrome_home" to R.drawable.ic_navigation_home,
            "chrome_account" to R.drawable.ic_navigation_account,
            "chrome_bill" to R.drawable.ic_navigation_bill,
            "chrome_shop" to R.drawable.ic_navigation_shop,
            "chrome_more" to R.drawable.ic_navigation_more
        )
        /**
         * Filled variants keyed by the same ctaIds as chromeIconsMap. getTabIcon picks this map
         * for a selected tab and the outline map otherwise, so a ctaId missing from both maps
         * leaves the tab icon unchanged.
         */
        private val chromeIconsFilledMap = mapOf(
            "chrome_home" to R.drawable.ic_navigation_home_filled,
            "chrome_account" to R.drawable.ic_navigation_account_filled,
            "chrome_bill" to R.drawable.ic_navigation_bill_filled,
            "chrome_shop" to R.drawable.ic_navigation_shop_filled,
            "chrome_more" to R.drawable.ic_navigation_more_filled
        )

        /**
         * Koin resolves this only when sharedDeeplinkPreference is first read, so the companion's
         * show methods can run before any HomeActivity instance exists.
         */
        private val deeplinkSharedPreferenceLazy = inject<DeeplinkSharedPreference>()

        private val sharedDeeplinkPreference: DeeplinkSharedPreference
            get() = deeplinkSharedPreferenceLazy.value

        /**
         * Stores the URI in the shared deeplink preference and records its campaign ID, then
         * starts the activity with FLAG_ACTIVITY_CLEAR_TOP. The link is not opened here;
         * navigateToDeeplink opens it later, after the home page broadcasts that it is ready or
         * after a new-intent broadcast.
         */
        fun show(activity: Activity, deeplinkUri: Uri) {
            sharedDeeplinkPreference.saveDeeplinkUri(deeplinkUri)
            CampaignID.setCampaignID(deeplinkUri)
            Intent(activity, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(this)
            }
        }

        /**
         * Works like the two-argument show but also stores forceDeeplink. When it is true, the
         * ready-for-deeplink handler navigates to the saved link even if the launch intent was not
         * itself a deeplink, instead of purging it.
         */
        fun show(
            activity: Activity,
            deeplinkUri: Uri,
            forceDeeplink: Boolean
        ) {
            sharedDeeplinkPreference.saveDeeplinkUri(deeplinkUri)
            sharedDeeplinkPreference.setForceDeeplink(forceDeeplink)
            CampaignID.setCampaignID(deeplinkUri)
            Intent(activity, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(this)
            }
        }

        /**
         * On Android 11 (R) and later the download starts at once. On older releases the
         * ExternalStorage permission is requested first, with an empty rationale string, and the
         * download arguments are handed to HomeActivityCompanionDownloadPdfClosure, which the
         * permission request receives as its callback.
         */
        fun downloadPdf(
            activity: HomeActivity,
            documentId: String,
            system: String,
            type: String,
            fileName: String
        ) {
            if (SDK_INT >= Build.VERSION_CODES.R) {
                activity.doDownload(documentId, system, type, fileName)
            } else {
                activity.permissionRequest(
                    arrayOf<Permission>(Permission.ExternalStorage),
                    "",
                    HomeActivityCompanionDownloadPdfClosure(activity, documentId, system, type, fileName)
                )
            }
        }

        /**
         * Returns a pair only when both query parameters are present. A link ending in
         * ?orderNumber=123&invitationCode=ab gives Pair("123", "ab"); if either parameter is
         * missing the result is null, and the Giffen handlers treat that as no match.
         */
        fun getOrderNumberAndInvitationCodeFromLink(deepLink: Uri): Pair<String, String>? =
            deepLink.getQueryParameter("orderNumber")
                ?.let { orderNumber ->
                    deepLink.getQueryParameter("invitationCode")
                        ?.let { invitationCode ->
                            Pair(orderNumber, invitationCode)
                        }
                }
    }

    /**
     * The view model is created lazily through Koin. It is exposed both as homeViewModel and
     * through the base class's viewModel override, so both names refer to the same instance.
     */
    private val viewModelLazy = viewModel<HomeActivityViewModel>()
    internal val homeViewModel by viewModelLazy

    override val viewModel: HomeActivityViewModel get() = homeViewModel

    private val cardEngineConfigLazy = inject<CardEngineConfig>()

    /**
     * Same preference type as the companion's copy; deeplinkPreference resolves it on first use.
     */
    private val deeplinkPreferenceLazy = inject<DeeplinkSharedPreference>()

    private val deeplinkPreference get() = deeplinkPreferenceLazy.value

    /**
     * Null until setupHome builds the tabs, and null again after resetHomeContent clears them, so
     * most readers use ?. or return early.
     */
    private var pagerAdapter: HomeActivityAdapter? = null

    private val phoneDialerLazy = inject<PhoneDialer>()

    private val deeplinkManagerLazy = inject<DeeplinkManager>()

    private val chromeManagerLazy = inject<ChromeManager>()

    private val authModeLazy = inject<AuthMode>()

    private val suppressionAnalyticsLazy = inject<SuppressionAnalytics>()

    private val phoneDialer get() = phoneDialerLazy.value

    private val deeplinkManager get() = deeplinkManagerLazy.value

    private val chromeManager get() = chromeManagerLazy.value

    private val injectedAuthMode get() = authModeLazy.value

    private val suppressionAnalytics get() = suppressionAnalyticsLazy.value

    /**
     * Positions of earlier selected tabs with the most recent on top. pushTabToHistory keeps each
     * position at most once and seeds tab 0 at the bottom; goBackInTabHistory pops entries to walk
     * back through earlier tabs.
     */
    private val tabHistory: Stack<Int> = Stack()

    /**
     * tabLayout and viewPagerTabLayout are the same footer view. The getters read it from the
     * binding on every access instead of caching it.
     */
    private val tabLayout get() = viewDataBinding.homeContent.homeFooter

    private val viewPager get() = viewDataBinding.homeContent.homeTabsViewpager

    private val viewPagerTabLayout get() = tabLayout

    /**
     * The [TmoBottomSheetBehaviour] of the modal sheet view.
     */
    @VisibleForTesting
    var modalBottomSheet: TmoBottomSheetBehaviour<View>? = null

    /**
     * Index of the most recent tab other than the shop tab, updated only while the shop uses the
     * native flow. When the shop tab is selected, setupToolbarIconListeners uses this index so the
     * toolbar and page design stay those of the page behind it.
     */
    private var lastNonShopTab: Int = 0

    /**
     * An instance of the current selected cta.
     */
    private var currentCta: CeCta? = null

    /**
     * Registered in onCreate because the Activity Result API needs registration before the
     * activity starts. requestNotificationPermission launches it later.
     */
    private lateinit var requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>>

    override val layoutId: Int
        @LayoutRes get() = R.layout.activity_home

    override val bindingVariable: Int
        get() = 14

    override val lifecycleStateEventBusRegistration: Lifecycle.State = Lifecycle.State.CREATED

    /**
     * A flag that is set when a Giffen deeplink was already handled from the saved deeplink.
     */
    private var deeplinkHandled: Boolean = false

    /**
     * A flag that checks if the home page uses the redesigned tab bar or not.
     * The flag is set from [HomeActivityViewModel.isRedesignedTabBar].
     */
    private var redesignedTabBar: Boolean = false

    /**
     * Finds the page the user sees. It starts with the fragment registered for the selected tab;
     * if that is a HomeTabHostFragment with children, it takes the last entry of the child
     * fragment list, which is the most recently added page. Returns null before setupHome has
     * created the adapter.
     */
    val currentVisibleFragment: Fragment?
        get() {
            val adapter = pagerAdapter ?: return null

            var currentFragment = adapter.getRegisteredFragment(viewPagerTabLayout.selectedTabPosition)

            if (currentFragment is HomeTabHostFragment) {
                val childFragments = currentFragment.childFragmentManager.fragments
                if (!childFragments.isNullOrEmpty()) {
                    currentFragment = childFragments[childFragments.lastIndex]
                }
            }

            return currentFragment
        }

    override val toolbar: Toolbar
        get() = viewDataBinding.homeContent.includeToolbar2.toolBar

    override val toolbarIcon: ImageView
        get() = viewDataBinding.homeContent.includeToolbar2.homeTmoBrandIcon

    /**
     * A flag that checks if deeplink resource is ready to be navigated or not
     */
    private var deeplinkReady: Boolean = false

    /**
     * Set when a tab that requires authentication requested a login, so the back press after
     * the login page is closed by the user is only executed once.
     */
    private var loginRequested: Boolean = false

    /**
     * A tab counts as disabled when it has no ctaId or when its isEnabled flag is explicitly
     * false; a null isEnabled counts as enabled. For example, ctaId "chrome_bill" with isEnabled
     * null is enabled, while the same tab with isEnabled false is disabled.
     */
    private fun isTabDisabled(tabItem: TabBarItem): Boolean {
        val isTabItemEnabled = tabItem.isEnabled
        TmoLog.d("<Home>  HomeActivity :: isTabDisabled ctaId = ${tabItem.ctaId}")
        TmoLog.d("<Home>  HomeActivity :: isTabDisabled isTabItemEnabled = $isTabItemEnabled")
        return tabItem.ctaId == null || (isTabItemEnabled != null && !isTabItemEnabled)
    }

    /**
     * Checks if the modal page is currently being displayed/exists
     * @return true if the top fragment is a [ModalViewFragment]
     */
    private fun isModalPageShowing(): Boolean {
        // Only the last entry of the activity's fragment list is checked, which is where
        // showModalPageFromCta's replace leaves the modal.
        val fragments = supportFragmentManager.fragments
        return (fragments[fragments.lastIndex] is ModalViewFragment)
    }

    /**
     * Gets the [ModalViewFragment]
     * @return the [ModalViewFragment] if it is the current top fragment in the backstack heirarchy
     */
    private fun getModalViewFragment(): ModalViewFragment? {
        val fragments = supportFragmentManager.fragments
        // The safe cast yields null whenever the top fragment is any other kind of page.
        return fragments[fragments.lastIndex] as? ModalViewFragment ?: null
    }

    /**
     * Launches the Giffen related activity.
     *
     * @param cardProspectProgress the prospect progress used by the Giffen flow
     * @param orderNumber order number
     * @param invitationCode invitation code
     * @param deepLinkUri the deeplink Uri associated with the data.
     */
    private fun launchGiffenActivity(
        cardProspectProgress: String? = null,
        orderNumber: String? = null,
        invitationCode: String? = null,
        deepLinkUri: Uri?
    ) {
        // The spinner replaces the current view while the Giffen module installs. The closure
        // carries the analytics instance, this activity and all the link values for the install
        // manager's callback.
        showSpinner()
        val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        GiffenModuleInstallManger.startGiffenInstall(
            this,
            currentVisibleFragment,
            HomeActivityLaunchGiffenActivityClosure(
                firebaseAnalytics,
                this,
                cardProspectProgress,
                orderNumber,
                invitationCode,
                deepLinkUri
            )
        )
    }

    /**
     * Navigates to the saved deeplink once the home page is ready for it.
     */
    private fun navigateToDeeplink() {
        // Two gates must pass: the ready-for-deeplink event must have set deeplinkReady, and the
        // stored link must not be expired. Otherwise the link stays saved, and a later ready or
        // new-intent event can call this again.
        if (!deeplinkReady || deeplinkPreference.isDeeplinkExpired) {
            return
        }
        // A stored CTA takes precedence over a stored URI. The preference is purged before
        // navigating, so a later ready or new-intent event cannot replay the same link.
        val deepLinkCta = deeplinkPreference.deepLinkCta
        if (deepLinkCta != null) {
            deeplinkPreference.purge()
            deeplinkManager.navigateToPage(this, deepLinkCta, -1, "")
        } else {
            val deeplinkUri = deeplinkPreference.deeplinkUri ?: run {
                TmoLog.d("<Deeplink> The deeplink URI was null, cannot navigate to deeplink")
                return
            }
            deeplinkPreference.purge()
            applyDeeplink(deeplinkUri)
            // applyDeeplink records the campaign ID, analytics and the view model action first;
            // then the manager navigates to the page for the URI.
            deeplinkManager.navigateToPage(this, deeplinkUri, true, true)

            // If the URI maps to an app-indexable entry, the indexing action is reported with the
            // action token from the launch intent's extras, which may be null.
            val appIndexManager: AppIndexManager by inject()
            appIndexManager.getAppIndexableBasedOnSliceUri(deeplinkUri)?.let { appIndexable ->
                AppIndexUtils.notifyAppIndexingAction(
                    deeplinkUri,
                    appIndexable,
                    intent.getStringExtra("actions.fulfillment.extra.ACTION_TOKEN")
                )
            }
        }
    }

    /**
     * Observes the PDF download events of [HomeActivityViewModel].
     */
    private fun observePdfDownloadEvents() {
        // An event is acted on only when getIfNotHandled returns non-null. An error cancels the
        // progress notification and shows a toast; a success writes the body to disk under the
        // same notification ID.
        homeViewModel.pdfDownloadEvent.observe(
            this,
            FunctionObserver { event: HomeActivityViewModel.PdfDownloadEvent ->
                if (event.getIfNotHandled() != null) {
                    when (event) {
                        is HomeActivityViewModel.PdfDownloadEvent.Error -> showDownloadError(event.notificationId)
                        is HomeActivityViewModel.PdfDownloadEvent.Success -> writePdfResponse(event.responseBody, event.fileName, event.notificationId)
                    }
                }
            }
        )
    }

    /**
     * Runs when the view model reports the start machine completed, which follows the
     * startup-completed bus event. The tabs are built in a main-thread coroutine after the
     * prospect trial info is set. The steps after the launch do not wait for that coroutine; they
     * end with the notification permission request, which leads on to the suppression consent
     * check.
     */
    private fun onStartupCompleted() {
        TmoLog.i("App is initialized")

        /**
         * Show the bottom tabs only after the home page is displayed.
         */
        CoroutineScope(Dispatchers.Main).launch {
            homeViewModel.setProspectTrialInfo()
            setupHome()
        }

        installReferrerInfo()
        homeViewModel.setStarMachineInitializing(false)
        homeViewModel.updateConfigLoaded(true)
        requestNotificationPermission()
    }

    /**
     * Register for push and stop trace to make sure it's included in the
     * trace.
     */
    private fun registerPushAndFinishTraces() {
        tmoNotificationManager.registerForPush()

        // Closes the tab page load, bootstrap, startup, auth sequence and access token traces.
        // This runs on the completed-downloading-tab-pages bus event, after push registration has
        // started.
        TmoFirebasePerformance.apply {
            onTmoTabPageLoadTraceFinished()
            onTmoBootstrapForegroundTraceFinished()
            onTmoStartUpSequenceTraceFinished()
            onTmoAuthSequenceTraceFinished()
            onTmoAuthAccessTokenTraceFinished()
        }
    }

    /**
     * Open the root page of the current tab
     */
    private fun openRootPageOfCurrentTab() {
        // Reselecting the current tab clears its child back stack and reapplies its page design,
        // which brings the tab back to its root page.
        CoroutineScope(Dispatchers.Main).launch {
            tabLayout.let { modernTabLayout ->
                modernTabLayout.getTabAt(modernTabLayout.selectedTabPosition)?.let {
                    onTabReselected(it)
                }
            }
        }
    }

    /**
     * popBackStackImmediate is used so that fragments already reflects the state after the pop.
     * The new top fragment's cta then restyles the chrome with a null tab position; a top fragment
     * that is not a TmoViewModelFragment leaves the chrome as it is.
     */
    private fun popBackStackAndSetupPage(fragmentManager: FragmentManager) {
        fragmentManager.popBackStackImmediate()
        val resumeFragment = fragmentManager.fragments.let {
            it[it.lastIndex]
        }
        if (resumeFragment is TmoViewModelFragment)
            chromeManager.setupPageDesign(resumeFragment.cta, null)
    }

    /**
     * Runs on every onStart, before processGiffenDynamicLink. When the saved deeplink's last path
     * segment names a Giffen flow, the saved "uri" entry is removed and deeplinkHandled is set, so
     * the dynamic-link callback skips the same flow once instead of launching it twice. A segment
     * that matches nothing leaves the saved link for navigateToDeeplink.
     */
    private fun handleGiffenDeeplink() {
        val deeplinkUri = deeplinkPreference.deeplinkUri ?: return
        when (deeplinkUri.lastPathSegment ?: return) {
            "prospect_scorecard", "prospect_switching_flowresume", "prospect_trial",
            "prospect_trial_resume", "prospect_switching" -> {
                deeplinkHandled = true
                deeplinkPreference.remove("uri")
                TmoLog.d("<Deeplink> The lastPathSegment - ${deeplinkUri.lastPathSegment} matching giffen flows, launching giffen.")
                launchGiffenActivity(
                    cardProspectProgress = deeplinkUri.lastPathSegment,
                    deepLinkUri = deeplinkUri
                )
            }
            "prospect_switching_secondary", "switching" -> {
                // The secondary-line segments need both orderNumber and invitationCode. If either
                // is missing, the method returns without marking the link handled and without
                // removing it.
                val orderNumberAndInvitationCodePair = getOrderNumberAndInvitationCodeFromLink(deeplinkUri) ?: return
                deeplinkHandled = true
                deeplinkPreference.remove("uri")
                TmoLog.d("<Deeplink> Get orderNumber:${orderNumberAndInvitationCodePair.first} and invitationCode: ${orderNumberAndInvitationCodePair.second}, proceed the secondary line activation flow")
                launchGiffenActivity(
                    orderNumber = orderNumberAndInvitationCodePair.first,
                    invitationCode = orderNumberAndInvitationCodePair.second,
                    deepLinkUri = deeplinkUri
                )
            }
        }
    }

    /**
     * Asks Firebase Dynamic Links to resolve the launch intent. The listeners are registered with
     * this activity, which ties them to its lifecycle. A null result or a missing link does
     * nothing, and a failure is only logged.
     */
    private fun processGiffenDynamicLink() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                val dynamicLink = pendingDynamicLinkData?.link ?: return@addOnSuccessListener
                when (dynamicLink.lastPathSegment) {
                    "prospect_scorecard", "prospect_switching_flowresume", "prospect_trial",
                    "prospect_trial_resume", "prospect_switching" -> {
                        // A match consumes the flag. If handleGiffenDeeplink already launched this
                        // flow, the flag is cleared and this launch is skipped, so the next
                        // dynamic link is processed normally.
                        if (deeplinkHandled) {
                            // the saved deeplink already started the flow, skip the Firebase dynamic link process
                            deeplinkHandled = false
                        } else {
                            launchGiffenActivity(
                                cardProspectProgress = dynamicLink.lastPathSegment,
                                deepLinkUri = dynamicLink
                            )
                        }
                    }

                    "prospect_switching_secondary", "switching" -> {
                        // Without both query parameters this branch does nothing and leaves
                        // deeplinkHandled unchanged.
                        getOrderNumberAndInvitationCodeFromLink(dynamicLink)?.let { orderNumberAndInvitationCodePair ->
                            if (deeplinkHandled) {
                                // the saved deeplink already started the flow, skip the Firebase dynamic link process
                                deeplinkHandled = false
                            } else {
                                launchGiffenActivity(
                                    orderNumber = orderNumberAndInvitationCodePair.first,
                                    invitationCode = orderNumberAndInvitationCodePair.second,
                                    deepLinkUri = dynamicLink
                                )
                            }
                        }
                    }

                    else -> {
                        // Any other link clears the flag and goes through the general deeplink
                        // navigation.
                        deeplinkHandled = false
                        deeplinkManager.navigateToPage(this, dynamicLink)
                    }
                }
            }
            .addOnFailureListener(this) { exception ->
                TmoLog.e("Process dynamic links error = $exception")
            }
    }

    /**
     * Decodes the Base64 response body while streaming it into the app's external Downloads
     * directory under fileName, reading 4096 bytes at a time so the whole document is never held
     * in memory. An existing file with that name is overwritten. On success the notification with
     * the same ID becomes a completion notice that opens the file; any exception is logged and
     * shows the download error instead.
     */
    private fun writePdfResponse(
        responseBody: ResponseBody,
        fileName: String,
        notificationId: Int
    ) {
        val path = "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$fileName"
        val downloadFile = File(path)

        try {
            FileOutputStream(downloadFile).use { os ->
                Base64InputStream(responseBody.byteStream(), Base64.DEFAULT).use { inputStream ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val bytesRead = inputStream.read(buffer)
                        // read returns -1 at the end of the stream. Any other count may be smaller
                        // than the buffer, so exactly that many bytes are written.
                        if (bytesRead == -1) {
                            break
                        }
                        os.write(buffer, 0, bytesRead)
                    }
                }
            }
            showDownloadNotification(notificationId, fileName, downloadFile)
        } catch (e: Exception) {
            TmoLog.d("<TmoAppWeb> Exception reading response or writing output file: $e")
            showDownloadError(notificationId)
        }
    }

    /**
     * Moves the tab bar to the tab whose ctaId matches currentCta. If currentCta is no longer
     * among the chrome manager's CTAs, it is cleared and the first tab is selected. If the CTA is
     * known but no tab config lists it, or the configs are null, the index is -1 and no tab
     * changes. The selection is also left alone when the matching tab is already selected.
     */
    private fun selectCurrentCtaTab() {
        val cta = currentCta ?: return
        val ce = chromeManager.getCtas()[cta.ctaId]

        val selectedTabIndex: Int = ce?.let {
            chromeManager.getTabConfigs()?.items?.indexOfFirst {
                it.ctaId == ce.ctaId
            } ?: -1
        } ?: run {
            currentCta = null

            tabLayout.getTabAt(0)?.select()
            return
        }

        val currentTabIndex = tabLayout.selectedTabPosition

        if (selectedTabIndex > -1 && selectedTabIndex != currentTabIndex) {
            tabLayout.getTabAt(selectedTabIndex)?.select() ?: return
        }
    }

    private fun focusToolbarForTalkBack() {
        /* force focus to Toolbar so talkback will read it as user navigates to home page */
        if (!accessibilityManager.isTalkBackAccessibilityEnabled()) {
            // Skipped unless TalkBack is on. Otherwise both an accessibility focus action and a
            // focus event go to the toolbar, so the new page's title is read after a tab click.
            return
        }
        val toolbar = toolbar
        toolbar.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        toolbar.sendAccessibilityFocus()
    }

    /**
     * function to set the selectable state for tab
     */
    private fun setTabEnabledState(isEnabled: Boolean, tabSelectedLayout: LinearLayout) {
        TmoLog.d("<Home>  HomeActivity :: setTabEnabledState isEnabled = $isEnabled")
        // Setting both clickable and enabled means a disabled tab neither takes clicks nor reports
        // itself as enabled to accessibility services.
        tabSelectedLayout.apply {
            isClickable = isEnabled
            this.isEnabled = isEnabled
        }
    }

    /**
     * Select a [TabLayout.Tab] item programmatically given a [TabBarItem]
     * ctaId (note other tab properties are ignored).
     *
     * @param ctaId represents navigation item id of tab button to be selected programmatically.
     */
    internal fun selectTabByCtaId(ctaId: String) {
        // The position comes from the chrome manager's tab config, and only the upper bound is
        // checked against tabCount. An index past the last tab logs one warning; a position with
        // no tab logs the other.
        val tabIndex = chromeManager.getTabPositionFromCtaId(ctaId)
        if (tabLayout.tabCount > tabIndex) {
            tabLayout.getTabAt(tabIndex)?.select()
                ?: TmoLog.w("No tab at selected position")
        } else {
            TmoLog.w("Tab index out of bound")
        }
    }

    /**
     * Show the bottom tab navigation.  Setup the adapter, hide spinner, get click listeners, etc..
     */
    private fun setupHome() {
        // Clears any earlier tab setup first, so this can run again after a logout reset without
        // stacking adapters or listeners.
        resetHomeContent()

        val mPagerAdapter =
            HomeActivityAdapter(supportFragmentManager)
        pagerAdapter = mPagerAdapter

        /* Turn on preload tabs if enabled in test json */
        val totalTabCount = mPagerAdapter.count
        // With preload enabled in the test JSON, every tab is kept off-screen; for example, five
        // tabs give an offscreenPageLimit of 5. Otherwise the preload count configured in the test
        // JSON is used. The view model is told the same number.
        val preloadCount =
            if (TestJsonHelper.tabPreloadEnabled()) totalTabCount else TestJsonHelper.tabPreloadCount()
        TmoLog.d("<Home> number of tabs to be preloaded $preloadCount")
        homeViewModel.setPreloadTabCount(preloadCount)
        viewPager!!.apply {
            offscreenPageLimit = preloadCount
            adapter = pagerAdapter
        }

        tabLayout.apply {
            // setupWithViewPager creates one tab per adapter page, and this activity then listens
            // for selection changes on those tabs.
            setupWithViewPager(viewPager)
            addOnTabSelectedListener(this@HomeActivity)
        }

        /**
         * this condition checks if the tabs redesign flag is true and
         * will adjust [tabLayout] style accordingly
         */
        collectFlow(homeViewModel.isRedesignedTabBar) { isTabsRedesigned: Boolean ->
            redesignedTabBar = isTabsRedesigned
            // Tabs are restyled every time the redesign flag emits. This has to come after the
            // tabs exist, because styleTabs walks the tab views created above.
            styleTabs()
        }

        // The bottom sheet is created only at this point. Until then, closeModalPage and
        // isFragmentAddedToModalView treat the null behaviour as no modal.
        initializeBottomSheet()

        // Clearing the card-engine loading flag lets the state observer registered in onResume
        // replace the spinner with home content, as long as no bus-event loading is pending and
        // the start machine is no longer initializing.
        homeViewModel.setCELoading(false)
    }

    /**
     * Requests the install referrer details.
     */
    private fun installReferrerInfo() {
        homeViewModel.installReferrerInfoDetails()
    }

    /**
     * Applies the bar colours for the current redesign flag, then walks each tab view. The first
     * child of the tab strip holds one LinearLayout per tab, and the child at index 1 of each is
     * treated as the label.
     */
    private fun styleTabs() {
        if (redesignedTabBar) {
            tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.l1_navigation_unselected),
                ContextCompat.getColor(this, R.color.l1_navigation_selected)
            )
            tabLayout.setSelectedTabIndicator(null)
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        } else {
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        }
        val tabCount = tabLayout.tabCount
        var disabledTabCount = 0
        for (counter in 0 until tabCount) {
            tabLayout.getTabAt(counter)?.let { tabBarItem ->
                val mainTabLayout = tabLayout.getChildAt(0) as ViewGroup
                val tabView = mainTabLayout.getChildAt(counter) as LinearLayout
                // The view id is set to the tab index so the click listener below can find its tab
                // again with getTabAt(view.id).
                tabView.id = counter
                tabView.scaleY = 1f
                val textView = tabView.getChildAt(1) as TextView
                if (!redesignedTabBar) {
                    textView.setTextAppearance(R.style.tab_layout_text_default)
                }
                // The label text serves as the content description until setTabContentDescription
                // replaces it with the configured accessibility hint.
                textView.contentDescription = textView.text

                /**
                 * this condition checks if the tabs redesign flag is true and
                 * will adjust [tabLayout] icons and styling accordingly
                 */
                val tabItem = chromeManager.getTabStyle(counter)
                TmoLog.d("<Home>  HomeActivity: setupTabs tabItem = $tabItem")
                // Icons are set only in the redesigned bar. The outline or filled icon is chosen
                // from whether the label is currently selected.
                if (redesignedTabBar && tabItem != null) {
                    tabItem.ctaId?.let { ctaId ->
                        getTabIcon(ctaId, textView.isSelected)?.let { icon ->
                            tabBarItem.setIcon(icon)
                        }
                    }
                }

                if (tabItem != null) {
                    TmoLog.d("<Home>  HomeActivity: setupTabs If isTabDisabled = ${isTabDisabled(tabItem)}")

                    // A tab with no config also counts as disabled; disabledTabCount is compared
                    // with tabCount below.
                    if (isTabDisabled(tabItem)) disabledTabCount++

                    setTabEnabledState(!isTabDisabled(tabItem), tabView)
                } else { // tab not configured
                    TmoLog.d("<Home>  HomeActivity: setupTabs Else")
                    disabledTabCount++
                    setTabEnabledState(false, tabView)
                }
                // If a signed-out user taps a tab that requires authentication, a login is
                // requested and loginRequested is set, so the later login-page-closed event
                // performs exactly one back press. Every click is tracked and moves TalkBack focus
                // to the toolbar.
                tabView.setOnClickListener { view ->
                    if (!authMode.isAuth() && tabItem?.requiresAuth == true) {
                        loginManager.requestLogin(this)
                        loginRequested = true
                    }
                    tabLayout.getTabAt(view.id)?.let { tab ->
                        trackTabClick(tab)
                    }
                    focusToolbarForTalkBack()
                }
                // Navigation is disabled only when every tab counted so far is disabled. After the
                // last tab the value covers the whole bar; for example, five tabs with all five
                // disabled give false.
                ChromeManager.isNavigationEnabled = (disabledTabCount != tabCount)

                // These calls run on every pass of the loop, so after the last tab the current
                // CTA's tab is selected and the toolbar actions match the fully styled bar.
                selectCurrentCtaTab()
                setupToolbarIconListeners()
            }
        }
    }

    /**
     * Setup all of the toolbar callbacks and the tab button callbacks.
     */
    private fun setupToolbarIconListeners() {
        // In the native shop flow, the shop tab uses the last non-shop tab's CTA. currentCta and
        // the page design are updated even when the CTA is null; only the toolbar callbacks are
        // skipped in that case.
        var selectedTab = tabLayout.selectedTabPosition
        if (chromeManager.isShopNativeFlow() && selectedTab == chromeManager.getTabPositionFromCtaId("chrome_shop")) {
            selectedTab = lastNonShopTab
        }
        val cta = chromeManager.getCtas()[pagerAdapter!!.getTabCtaId(selectedTab)]
        currentCta = cta

        chromeManager.setupPageDesign(cta, selectedTab)

        if (cta == null) return

        // The callbacks read currentCta when they are tapped instead of capturing cta here, so a
        // later tab click that changes currentCta also changes the URL passed to search, call and
        // chat.
        appToolbarController.setToolbarClickListener(
            AppToolbarOnMenuItemClickListener()
                .addSearchActionCallback {
                    TmoLog.d("<Toolbar> HomeActivity - add Search callback ")

                    SearchActivity.startSearch(this, getString(R.string.navigation_bar), currentCta!!.url)
                }
                .addPersistentCartActionCallback {
                    deeplinkManager.navigateToPersistentCartPage(this)
                }
                .addCallActionCallback {
                    // Signed-in users get the schedule-call screen; signed-out users are sent to
                    // the phone dialer for care.
                    if (authMode.isAuth()) {
                        TmoLog.d("<Toolbar> HomeActivity - add Call callback")

                        ScheduleCallActivity.show(this, getString(R.string.navigation_bar), currentCta!!.url, true)
                    } else {
                        phoneDialer.callCare(this)
                    }
                }
                .addChatActionCallback {
                    if (injectedAuthMode.isAuth()) {
                        TmoLog.d("<Toolbar> HomeActivity - add Chat callback")

                        MessagingActivity.show(this, getString(R.string.navigation_bar), currentCta!!.url, true)
                    } else {
                        // A signed-out chat tap saves the chat link as a forced deeplink and then
                        // opens login. Because the link is forced, the ready-for-deeplink handler
                        // navigates to it instead of purging it.
                        deeplinkPreference.apply {
                            saveDeeplinkUri(Uri.parse("https://www.carrier.example/app/chat"))
                            setForceDeeplink(true)
                        }
                        deeplinkManager.navigateToPage(this, Uri.parse("https://www.carrier.example/app/login"))
                    }
                }
        )
    }

    private fun showSessionCaptureDialog() {
        // The fragment tag stops a second dialog from opening while one is already showing. The
        // analytics page event is sent only when a new dialog is actually created.
        if (supportFragmentManager.findFragmentByTag("sessionCapture") == null) {
            val dialog = SessionCaptureDialog()
            suppressionAnalytics.trackSuppressionDialogPage()
            dialog.show(supportFragmentManager, "sessionCapture")
        }
    }

    /**
     * Seeds tab 0 on first use, then moves the given position to the top so it appears only once.
     * For example, selecting tab 2 turns [0, 2, 3] into [0, 3, 2].
     */
    private fun pushTabToHistory(tab: TabLayout.Tab) {
        if (tabHistory.empty()) tabHistory.push(0)

        if (tabHistory.contains(tab.position)) tabHistory.remove(tab.position)
        tabHistory.push(tab.position)
    }

    /**
     * Shows the spinner and removes the startup screen.
     */
    private fun showSpinner() {
        with(viewDataBinding) {
            val startupView = startupContent.root
            startupView.remove()

            val homeView = homeContent.homeContainer
            val tmoSpinnerView = tmoSpinner

            TmoAnimation.crossfade(homeView, tmoSpinnerView, this@HomeActivity)
        }
    }

    /**
     * Checks if the modal page view is visible and closes it if it is
     *
     * @returns true if the view was closed otherwise returns false
     */
    @VisibleForTesting
    fun closeModalPage(): Boolean {
        // All three conditions must hold: a behaviour exists, the container is visible and the
        // sheet reports itself visible. The sheet is hidden, the modal's back-stack transaction
        // from showModalPageFromCta is popped and the container is hidden, in that order. The
        // result tells onBackPressed whether the press was used up.
        val bottomSheet = modalBottomSheet
        if (bottomSheet != null &&
            viewDataBinding.modalSheetContainer.root.visibility == View.VISIBLE &&
            bottomSheet.isVisible
        ) {
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            supportFragmentManager.popBackStack()
            viewDataBinding.modalSheetContainer.root.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Finishes the bootstrap traces.
     */
    private fun finishBootstrapTraces() {
        TmoLog.d("<FirebaseTracing>  HOME ")
        TmoFirebasePerformance.apply {
            onTmoBootstrapForegroundTraceFinished()
            onTmoStartUpSequenceTraceFinished()
            onTmoAuthSequenceTraceFinished()
        }
    }

    /**
     * Sets the startup layout string.
     *
     * @param id the string id to use to populate the startup screen.
     */
    private fun setStartupText(@StringRes id: Int) = viewDataBinding.startupContent.startupText.setText(id)

    /**
     * Begins the download operation.
     *
     * @param documentId the document ID to download.
     * @param system the system passed to the API endpoint
     * @param type the type passed to the API endpoint
     * @param fileName the filename to save the result to on disk.
     */
    fun doDownload(documentId: String, system: String, type: String, fileName: String) {
        // A random notification ID ties the progress notification to the view model's later
        // success or error event, which carries the same ID back.
        val notificationId = Random.nextInt()
        showDownloadNotification(notificationId, fileName)
        homeViewModel.downloadPdfBill(documentId, system, type, fileName, notificationId)
    }

    /**
     * Apply chrome style.
     */
    private fun applyChromeStyleToPage(chromeStyle: ChromeStyle?): Unit = chromeStyle?.let {
        // With a style, the closure decides whether the tab bar is shown or removed; with no
        // style, the tab bar is shown.
        tabLayout.showOrRemoveIf(HomeActivityApplyChromeStyleToPageClosure1x1(chromeStyle))
    } ?: tabLayout.show()

    /**
     * Setup the meta analytics.
     */
    private fun startMetaTracking() {
        // The launch event is added on every call, and a first install adds two events before it.
        // A first install sends [APP_INSTALL, CustomizeProduct, APP_LAUNCH]; any other launch
        // sends only [APP_LAUNCH].
        lifecycleScope.launch {
            val metaEventList = ArrayList<MetaEvent>()
            if (AnalyticsPreferences().isFirstInstallMeta()) {
                metaEventList.add(MetaEvent(MetaEventType.CUSTOM, MetaBaseEvent.APP_INSTALL.value))
                metaEventList.add(MetaEvent(MetaEventType.STANDARD, "CustomizeProduct"))
            }

            metaEventList.add(MetaEvent(MetaEventType.CUSTOM, MetaBaseEvent.APP_LAUNCH.value))
            tmoMetaAnalytics.addMetaEvents(metaEventList, true)
        }
    }

    /**
     * Sets the tab content description
     */
    private fun setTabContentDescription(tabBarItem: TabBarItem?, position: Int?) {
        // When the event leaves out the tab or its position, the selected tab and its configured
        // style are used. The label view at child index 1 gets the accessibility hint, replacing
        // the label text that styleTabs set.
        val tabPosition = position ?: tabLayout.selectedTabPosition

        val tabItem = tabBarItem ?: chromeManager.getTabStyle(tabPosition)
        if (tabItem == null) {
            TmoLog.d("TabItem was null, could not display tab")
            return
        }

        val mainTabLayout = tabLayout.getChildAt(0) as ViewGroup
        val tabView = mainTabLayout.getChildAt(tabPosition) as LinearLayout
        val tabTextView = tabView.getChildAt(1) as TextView
        tabTextView.contentDescription = tabItem.accessibilityHint
    }

    /**
     * Send tab click analytics event and broadcast the tab click.
     */
    private fun trackTabClick(tab: TabLayout.Tab) {
        // The clicked tab's CTA replaces currentCta before tracking, so the toolbar callbacks use
        // it. The analytics event is sent only when the CTA has a payload, using an empty title
        // when the title is null. The tab-clicked broadcast is sent in every case.
        currentCta = chromeManager.getCtas()[pagerAdapter?.getTabCtaId(tab.position)]
        currentCta?.ctaPayload?.let {
            Analytics.tabClickEvent(
                it.title ?: "",
                getString(R.string.tab_bar),
                currentCta!!.url,
                currentCta!!.url,
                HomeActivity::class.java,
                null
            )
        }

        eventBus.broadcastDefaultScope(BusEvent("tabs.event.tab_clicked"))
    }

    private fun showDownloadNotification(notificationId: Int, fileName: String, downloadFile: File? = null) {
        // Without a file, the notification shows download progress and has no tap action. With a
        // file, a FileProvider content URI under the package's fileprovider authority is opened as
        // application/pdf, with read permission granted to the viewer.
        val intent = downloadFile?.let {
            val authority = "$packageName.fileprovider"
            val uri = FileProvider.getUriForFile(this@HomeActivity, authority, it)

            Intent().apply {
                action = Intent.ACTION_VIEW
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, "application/pdf")
            }
        }

        // The pending intent is immutable and uses request code 0 with FLAG_CANCEL_CURRENT, so an
        // earlier matching pending intent is cancelled and replaced.
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                this@HomeActivity,
                0,
                it,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // doDownload and the success path pass the same notification ID, so the completion notice
        // replaces the progress one in place.
        val icon = if (downloadFile != null) android.R.drawable.stat_sys_download_done else android.R.drawable.stat_sys_download
        val tickerText = getString(if (downloadFile != null) R.string.pdf_download_complete else R.string.download)

        val notification = NotificationCompat.Builder(this@HomeActivity, getString(R.string.default_notification_channel_id))
            .setLargeIcon(BitmapFactory.decodeResource(this@HomeActivity.resources, icon))
            .setSmallIcon(icon)
            .setContentTitle(fileName)
            .setColor(ContextCompat.getColor(this, R.color.magenta))
            .setContentText(tickerText)
            .setAutoCancel(true)
            .apply {
                pendingIntent?.let {
                    setContentIntent(it)
                }
                setPriority(4)
            }

        notificationManager.notify(notificationId, notification.build())
    }

    /**
     * On Android 13 and later, when notification permission is missing, the launcher asks for it
     * and its result callback runs the consent check. In every other case the consent check runs
     * at once and the list stays empty, so nothing is launched.
     */
    private fun requestNotificationPermission() {
        val permissionsToRequest: MutableList<String> = mutableListOf()
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            checkSuppressionConsent()
        }
        if (permissionsToRequest.any()) {
            requestMultiplePermissionsLauncher.launch(permissionsToRequest.toTypedArray())
        }
    }

    /**
     * The peek height is the full screen height, so the COLLAPSED state set in
     * showModalPageFromCta opens the sheet at full height. State changes come back to this
     * activity, and onDestroy removes the callback.
     */
    fun initializeBottomSheet() {
        modalBottomSheet = TmoBottomSheetBehaviour.fromView(viewDataBinding.modalSheetContainer.root)
        // Add the callback to the modal bottom sheet to track the different states.
        modalBottomSheet?.let {
            it.setBottomSheetStateChangeCallback(this)
            it.peekHeight = Screen.getScreenHeight(this)
        }
    }

    /**
     * Returns true when a settled, visible modal is on top; the new page then goes into the modal
     * instead of the tab. If the page's state is already saved, it is not added, but true is still
     * returned so the caller does not add it to the tab either.
     */
    @VisibleForTesting
    fun isFragmentAddedToModalView(fragment: Fragment, pageTitle: String): Boolean {
        val bottomSheet = modalBottomSheet
        if (bottomSheet != null && bottomSheet.isVisible && !bottomSheet.isSettling) {
            val modalViewFragment = getModalViewFragment()
            if (modalViewFragment != null) {
                if (!fragment.isStateSaved) {
                    modalViewFragment.addFragment(fragment, pageTitle, true, false)
                }
                return true
            }
        }
        return false
    }

    /**
     * The dialog appears only when the CxRSuppression rule puts the user in scope and no consent
     * answer has been saved. Any saved value, including the NoConsent stored when the dialog is
     * closed, stops it from appearing again.
     */
    private fun checkSuppressionConsent() {
        val suppressionRule = suppressionCachePreference.getSuppressionRule("CxRSuppression")
        if (suppressionRule?.locationClass == LocationClass.InScope && suppressionCachePreference.getCxUserConsent() == null) {
            showSessionCaptureDialog()
        }
    }

    /**
     * Clear home content including home view pager tab.
     */
    private fun resetHomeContent() {
        // Detaches the adapter and tab listeners before setupHome rebuilds them. Setting
        // card-engine loading to true makes the onResume observer show the spinner, and clearing
        // bus-event loading leaves the rebuild as the only thing holding it.
        viewPager.adapter = null
        pagerAdapter = null
        tabLayout.apply {
            setupWithViewPager(null)
            clearOnTabSelectedListeners()
        }
        appToolbarController.setToolbarTitle("")
        homeViewModel.setCELoading(true)
        homeViewModel.setBusEventLoading(false)
    }

    private fun applyDeeplink(linkUri: Uri) {
        // Records the campaign ID and a deeplink analytics event, then passes the link to the view
        // model; navigateToDeeplink calls this just before navigating.
        CampaignID.setCampaignID(linkUri)
        Analytics.deepLinkEvent(linkUri, HomeActivity::class.java)
        homeViewModel.deepLinkAction(linkUri)
    }

    /**
     * Acts only when the selected tab is not the first one. It pops the current entry and moves to
     * the entry now on top; for example, history [0, 2, 3] while on tab 3 becomes [0, 2] and the
     * pager shows tab 2. Returns false on the first tab or with empty history, and onBackPressed
     * then moves the task to the background.
     */
    private fun goBackInTabHistory(): Boolean {
        if (tabLayout.selectedTabPosition != 0) {
            if (tabHistory.isNotEmpty()) tabHistory.pop() else return false
            val index = tabHistory.lastElement()
            tabLayout.setScrollPosition(index, 0f, false)
            viewPager.currentItem = index
            return true
        }
        return false
    }

    /**
     * Dispatches bus events by name. Unknown names and several login events also go to the base
     * class, after or around the local handling shown in each branch.
     */
    override fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "tabs.event.completed_downloading_tab_pages" -> registerPushAndFinishTraces()
            "home.event.show.spinner" -> homeViewModel.setBusEventLoading(true)
            "payments.open_pa" -> {
                // The payment event's CTA opens through the deeplink manager; if the payload has
                // no data, only a log line is written.
                val data = event.getData(BusEventsPayments.OpenWithLink::class.java)
                if (data != null) {
                    deeplinkManager.navigateToPage(this, data.cta, null, "")
                } else {
                    TmoLog.d("Could not open pa web wrapped page, data did not contain cta.")
                }
            }
            "home.event.setup.page.designs" -> {
                TmoFirebasePerformance.onTmoBootstrapForegroundTraceFinished()
                // The page-details payload sets the tab's accessibility hint and the tab bar
                // visibility, and passes on its CTA when there is one.
                event.getData(BusEventsHome.PageDetails::class.java)?.let { data ->
                    setTabContentDescription(data.tabBarItem, data.tabPosition)
                    applyChromeStyleToPage(data.chromeStyle)
                    data.cta?.let { cta ->
                        setCurrentPageCta(cta)
                    }
                }
            }
            "home.event.ready.for.deeplink" -> {
                // Readiness is recorded first, so later new-intent broadcasts can navigate. If the
                // launch was not itself a deeplink, any stored link is dropped unless it was
                // stored as forced.
                deeplinkReady = true
                if (!launchIntentRepository.isDeepLink() && !deeplinkPreference.isForceDeeplink) {
                    deeplinkPreference.purge()
                } else {
                    navigateToDeeplink()
                }
            }
            "deeplink.event.new_intent" -> navigateToDeeplink()
            "login.event.user_logout_complete" -> {
                // After the base class handles the logout, the tabs are torn down, deeplinks wait
                // for readiness again and the start machine flag is reset, so the next
                // startup-completed event rebuilds home.
                super.handleBusEvent(event)
                resetHomeContent()
                deeplinkReady = false
                currentCta = null
                homeViewModel.setStartMachineCompleted(false)
            }
            "startup.event.startup_completed" -> {
                // Closes the bootstrap traces and marks the start machine complete; the
                // liveDataStartMachineState observer then calls onStartupCompleted.
                finishBootstrapTraces()
                homeViewModel.setStartMachineCompleted(true)
            }
            "payments.update_payment_card" -> pagerAdapter?.refreshWebViewTabs()
            "tabs.event.notify_page_data_downloaded" -> homeViewModel.trackTabPageDataDownloaded()
            "home.event.hide.modal.page" -> closeModalPage()
            "home.event.open_shop" -> {
                // Only CTAs whose id contains chrome_shop are opened; any other CTA is just
                // logged.
                event.getData(BusEventsHome.PageDetails::class.java)?.cta?.let { cta ->
                    if (cta.ctaId.contains("chrome_shop")) {
                        deeplinkManager.navigateToPage(this, cta, null, "")
                    } else {
                        TmoLog.d("Could not open native shop page")
                    }
                }
            }
            "home.event.hide.spinner" -> homeViewModel.setBusEventLoading(false)
            "home.event.open.root.tab.page" -> openRootPageOfCurrentTab()
            "startup.event.suppression_get_activity" -> {
                // Answers on the bus with this activity in the payload, for the follow-up
                // suppression-state check.
                val suppressionActivity = BusEventsHome.SuppressionActivity()
                suppressionActivity.activity = this
                eventBus.broadcastDefaultScope(BusEvent("startup.event.check_state_cx_suppression", suppressionActivity))
            }
            "startup.event.get_location_coordinates" -> {
                val data = event.getData(BusEventsHome.RuleType::class.java)
                // The rule type may be null when the payload is missing, and it is passed on as
                // is.
                getLocationCoordinates(data?.ruleType)
            }
            "login.event.login_page_closed_by_user" -> {
                appToolbarController.setToolbarTitle("")
                // The back press runs only if a tab click requested the login, and clearing the
                // flag makes a repeated close event do nothing.
                if (loginRequested) {
                    onBackPressed()
                    loginRequested = false
                }
                super.handleBusEvent(event)
            }
            "login.event.login_completed" -> {
                finishBootstrapTraces()
                loginRequested = false
                super.handleBusEvent(event)
            }
            "asdk.event.initialized" -> setStartupText(R.string.setting_you_up)
            "payments.open_bill_tab_with_link" -> {
                // A bill-tab link navigates by URI; a payload without data is only logged.
                val data = event.getData(BusEventsPayments.OpenWithLink::class.java)
                if (data != null) {
                    deeplinkManager.navigateToPage(this, data.link)
                } else {
                    TmoLog.d("Could not open bill page, data did not contain link.")
                }
            }
            else -> super.handleBusEvent(event)
        }
    }

    override fun newFragmentCreatedFromCta(fragment: Fragment, pageTitle: String) {
        // Pages go into an open modal first. Otherwise the new page replaces the content of the
        // current tab's fragment view, with slide animations and a back-stack entry named by
        // pageTitle.
        if (isFragmentAddedToModalView(fragment, pageTitle)) return

        pagerAdapter?.getRegisteredFragment(viewPager.currentItem)?.let { currentFragment ->
            currentFragment.view?.let { view ->
                TmoLog.d("New Fragment Tag title of the Page: %s", null, pageTitle)

                // The transaction is skipped once the tab fragment's state is saved, because
                // commit would not be allowed then.
                if (!currentFragment.isStateSaved) {
                    currentFragment.childFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.layout_slide_in_from_right, R.anim.layout_slide_out_from_left)
                        .addToBackStack(pageTitle)
                        .replace(view.id, fragment, pageTitle)
                        .commit()
                }
            }
        }
    }

    /**
     * Runs on the UI thread so it can be called from other threads. Any open modal is closed
     * first, then the tab strip and the pager move without animation; a null position reapplies
     * the current tab. An IllegalStateException thrown while posting or running synchronously is
     * logged.
     */
    override fun newTabPosition(position: Int?) {
        try {
            runOnUiThread {
                closeModalPage()
                val tabPosition = position ?: tabLayout.selectedTabPosition
                tabLayout.setScrollPosition(tabPosition, 0f, false)
                viewPager.setCurrentItem(tabPosition, false)
            }
        } catch (e: IllegalStateException) {
            TmoLog.e("Error newTabPosition: ${e.message}", e)
        }
    }

    /**
     * Back is handled in this order: close an open modal; otherwise pop the current tab's child
     * back stack, first going back inside a WebContentFragment's web history when it has any; at
     * the tab root, web history comes first, then tab history, and finally the task moves to the
     * background. When no tab fragment is registered, the thrown NullPointerException is caught
     * and logged like any other error.
     */
    override fun onBackPressed() {
        try {
            /**
             * This condition checks if the bottom sheet modal is displayed
             * and will be the first object to be removed from the backstack heirarchy.
             */
            if (closeModalPage()) {
                return
            }
            pagerAdapter?.getRegisteredFragment(viewPager.currentItem)?.let { currentVerticalFragment ->
                // we are going back in the vertical backstack heirarchy
                val childFragmentManager = currentVerticalFragment.childFragmentManager
                val backStackCount = childFragmentManager.backStackEntryCount
                val currentFragment = childFragmentManager.fragments[0]

                if (backStackCount > 0) {
                    if (currentFragment is WebContentFragment) {
                        currentFragment.webView?.let { webView ->
                            if (webView.canGoBack()) {
                                // Going back in the web view waits until the activity is at least
                                // RESUMED. The closure receives the web view, a lazy card-engine
                                // config and this activity.
                                val cardConfigDelegate = inject<CardEngineConfig>()
                                lifecycleScope.launch {
                                    lifecycle.whenStateAtLeast(
                                        Lifecycle.State.RESUMED,
                                        HomeActivityOnBackPressedClosure1x1x1x1(webView, cardConfigDelegate, this@HomeActivity)
                                    )
                                }
                            } else {
                                popBackStackAndSetupPage(childFragmentManager)
                            }
                        }
                    } else {
                        popBackStackAndSetupPage(childFragmentManager)
                    }
                } else if (currentFragment is WebContentFragment) {
                    currentFragment.webView?.let { webView ->
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else if (!goBackInTabHistory()) {
                            moveTaskToBack(true)
                        }
                    }
                } else {
                    if (!goBackInTabHistory()) {
                        moveTaskToBack(true)
                    }
                }
            } ?: throw NullPointerException()
        } catch (e: Exception) {
            TmoLog.e("Error in handling backStack, on user back-press: ${e.message}")
        }
    }

    /**
     * Sets the opacity when the modal bottom sheet page is completely visible to the user
     */
    override fun onBottomSheetExpanded() {
        setHomeContainerForegroundTint(getColorDrawable(R.color.modal_page_background_tint))
    }

    /**
     * Clears the tint and runs the modal close steps after the user dismisses the sheet.
     */
    override fun onBottomSheetHidden() {
        setHomeContainerForegroundTint(null)
        closeModalPage()
    }

    /**
     * Only the startup view shows at first. The home and modal containers are removed here, and
     * showHomeContent and showModalPageFromCta bring them back later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewDataBinding) {
            homeContent.homeContainer.remove()
            modalSheetContainer.root.remove()
            startupContent.root.show()
        }

        GiffenModuleInstallManger.giffenPreInstall(this)
        setStartupText(R.string.hello_there)
        CeApplicationLifecycleObserver(lifecycle, applicationContext)

        TmoFirebasePerformance.onTmoBootstrapForegroundTraceInitiated()

        // A caller can set home_cards_refresh to clear the cached cards before startup continues.
        if (intent.getBooleanExtra("home_cards_refresh", false)) {
            TmoLog.d("<Home> Cards refresh is required for Giffen, clear existing cards cache")
            homeViewModel.clearCards()
        }

        // The consent check runs once for each permission in the result map; with only
        // POST_NOTIFICATIONS requested, that is one check.
        requestMultiplePermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionResults ->
            for ((permission, granted) in permissionResults) {
                TmoLog.d("<Home>  granted $permission $granted")
                checkSuppressionConsent()
            }
        }

        // Listening to startup event.
        homeViewModel.liveDataStartMachineState.observe(
            this,
            FunctionObserver { startMachineState: HomeActivityViewModel.StartMachineState ->
                if (startMachineState.isStartMachineCompleted)
                    // Startup completion is observed, not called directly, so onStartupCompleted
                    // runs each time the view model reports the start machine completed.
                    onStartupCompleted()
            }
        )

        startMetaTracking()
        // Reports the current consent state: the saved value's name, or the opt-in string when
        // nothing has been saved.
        suppressionAnalytics.trackOSSettingsAction(
            if (suppressionCachePreference.getCxUserConsent() === null)
                getString(R.string.fusion_suppression_do_not_track_optin)
            else
                suppressionCachePreference.getCxUserConsent()!!.name
        )
    }

    /**
     * Accepting saves OptIn locally, sends it through the view model and records the button
     * analytics. It then loads configuration in a lifecycle coroutine and initializes QM with it.
     */
    override fun onCxConsentDialogAcceptClick(dialog: DialogFragment) {
        suppressionCachePreference.saveCxUserConsent(ConsentValue.OptIn)
        homeViewModel.sendCxRConsent(ConsentValue.OptIn)
        suppressionAnalytics.trackDialogButtonAction(R.string.fusion_suppression_widget_interaction_accept, R.string.fusion_suppression_do_not_track_optin)

        this@HomeActivity.lifecycleScope.launch {
            val loadConfigUseCase: LoadConfigUseCase by inject()
            SuppressionUtils.initializeQM(loadConfigUseCase(), this@HomeActivity)
        }
    }

    override fun onCxConsentDialogCloseClick(dialog: DialogFragment) {
        // Closing the dialog stores NoConsent, which still counts as an answer, so
        // checkSuppressionConsent will not show the dialog again.
        suppressionCachePreference.saveCxUserConsent(ConsentValue.NoConsent)
        homeViewModel.sendCxRConsent(ConsentValue.NoConsent)
        suppressionAnalytics.trackDialogButtonXAction(R.string.fusion_suppression_widget_interaction_x, R.string.fusion_suppression_do_not_track_optout)
        SuppressionUtils.stopQM()
    }

    override fun onCxConsentDialogRejectClick(dialog: DialogFragment) {
        // Rejecting stores OptOut, sends it and stops QM.
        suppressionCachePreference.saveCxUserConsent(ConsentValue.OptOut)
        homeViewModel.sendCxRConsent(ConsentValue.OptOut)
        suppressionAnalytics.trackDialogButtonAction(R.string.fusion_suppression_widget_interaction_reject, R.string.fusion_suppression_do_not_track_optout)
        SuppressionUtils.stopQM()
    }

    override fun onDestroy() {
        // The bottom sheet callback is removed before the base teardown, so the behaviour no
        // longer calls back into this activity.
        modalBottomSheet?.removeBottomSheetStateChangeCallback()
        super.onDestroy()
    }

    override fun onDismiss() {
        // An open modal takes priority; otherwise the visible page closes its dialog if it handles
        // card dialogs.
        if (isModalPageShowing()) {
            closeModalPage()
        } else {
            val visibleFragment = currentVisibleFragment
            if (visibleFragment is CardDialogListener) {
                visibleFragment.closeDialog()
            }
        }
    }

    /**
     * Handles the onDismissCard callback
     *
     * @param cta the cta of the dismissed card
     * @param cardPos location of the card in the adapter list
     */
    override fun onDismissCard(cta: CeCta, cardPos: Int) {
        val visibleFragment = currentVisibleFragment
        // Only a CardsViewFragment on top removes the card at cardPos; other pages ignore the
        // dismissal.
        if (visibleFragment is CardsViewFragment) {
            visibleFragment.dismissCard(cardPos)
        }
    }

    override fun onFollowUpCta(cta: CeCta) {
        // Follow-up CTAs navigate the same way as a stored deeplink CTA, with position -1 and an
        // empty title.
        deeplinkManager.navigateToPage(this@HomeActivity, cta, -1, "")
    }

    /**
     * Broadcasts a new intent event so that a pending deeplink can be handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        eventBus.broadcastDefaultScope(BusEvent("deeplink.event.new_intent"))
    }

    /**
     * Resets the timer on every resume. The state observer then picks the view: any loading flag
     * shows the spinner; with no loading and the start machine not initializing, home content
     * shows; otherwise the view stays as it is.
     */
    override fun onResume() {
        super.onResume()
        tmoPririmex.resetTimer()
        AppIndexUtils.grantSlicePermissions()
        homeViewModel.liveDataState.observe(
            this@HomeActivity,
            FunctionObserver { state: HomeActivityViewModel.State ->
                if (state.isBusEventLoading || state.isCELoading) {
                    showSpinner()
                } else if (!state.isStarMachineInitializing) {
                    showHomeContent()
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()

        // The saved Giffen deeplink is checked before the dynamic link, so deeplinkHandled is
        // already set when the asynchronous dynamic-link callback runs.
        handleGiffenDeeplink()

        processGiffenDynamicLink()
        // Bus-event loading is cleared on every start, so a spinner left by an earlier
        // show-spinner event does not persist.
        homeViewModel.setBusEventLoading(false)
        observePdfDownloadEvents()
    }

    override fun onStop() {
        // Before stopping, broadcasts a fragment pause event for the current page with the class
        // name, the CTA and its template id. Nothing is sent when the CTA has no payload.
        currentCta?.ctaPayload?.let { ctaPayload ->
            BusEventsFragment.Data().apply {
                className = HomeActivity::class.java.simpleName
                cta = currentCta
                pageType = ctaPayload.templateId
            }.also { data: BusEventsFragment.Data ->
                this@HomeActivity.eventBus.broadcastDefaultScope(BusEvent("fragment.event.on_pause", data))
            }
        }

        super.onStop()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Clears the tab's pages back to its root, then applies the page design for the tab's own
        // CTA at this position.
        removeAllFragmentsOnTab()
        chromeManager.setupPageDesign(chromeManager.getCtas()[pagerAdapter?.getTabCtaId(tab.position)], tab.position)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The last non-shop tab is remembered only in the native shop flow, for
        // setupToolbarIconListeners.
        if (chromeManager.isShopNativeFlow() && tab.position != chromeManager.getTabPositionFromCtaId("chrome_shop")) {
            lastNonShopTab = tab.position
        }

        pushTabToHistory(tab)

        var cta: CeCta? = null
        // The CTA comes from the first child of the tab's fragment. The page name is updated only
        // for a non-empty title, so a blank title keeps the previous name.
        pagerAdapter?.getRegisteredFragment(tab.position)?.let { currentFragment ->
            (currentFragment.childFragmentManager.fragments[0] as? TmoViewModelFragment)?.let { fragment: TmoViewModelFragment ->
                cta = fragment.cta
                cta?.ctaPayload?.title?.let { title ->
                    if (title.isNotEmpty()) {
                        tmoPririmex.pageName = title
                    }
                }
            }
        }
        /* Set the selected icon of the tab */
        if (redesignedTabBar && cta != null) {
            // In the redesigned bar, the selected tab switches to the filled icon from
            // chromeIconsFilledMap.
            getTabIcon(cta!!.ctaId, true)?.let { icon -> tab.setIcon(icon) }
        }
        // The page design is applied even when no CTA was found, with a null CTA.
        chromeManager.setupPageDesign(cta, tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        var cta: CeCta? = null
        // Uses the same first-child CTA lookup as onTabSelected, then switches the tab back to its
        // outline icon in the redesigned bar.
        pagerAdapter?.getRegisteredFragment(tab.position)?.let { currentFragment ->
            cta = (currentFragment.childFragmentManager.fragments[0] as? TmoViewModelFragment)?.cta
        }

        /* Set the unselected icon of the tab */
        if (redesignedTabBar && cta != null) {
            getTabIcon(cta!!.ctaId, false)?.let { icon -> tab.setIcon(icon) }
        }
    }

    override fun registerNamedReceiver(aName: String, obj: Any) {
    }

    override fun registerOperation(operation: Operation) {
    }

    /**
     * This is a clean up to remove all the fragments in the current tab.
     */
    override fun removeAllFragmentsOnTab() {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the tab's whole child back
        // stack. A hosted web page is then given its own CTA again through updateCta.
        pagerAdapter?.getRegisteredFragment(viewPager.currentItem)?.let { currentTab ->
            val fragmentManager = currentTab.childFragmentManager
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            ((currentTab as? HomeTabHostFragment)?.getHostedChildFragment() as? WebContentFragment)?.let { fragment ->
                fragment.cta?.let { cta ->
                    fragment.updateCta(cta)
                }
            }
        }
    }

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        // Card view clicks are forwarded only when the visible page handles dynamic clicks.
        val fragment = currentVisibleFragment
        if (fragment is DynamicOnClickListener) {
            fragment.routeViewClick(card, ctaInMap, isNested)
        }
    }

    /**
     * Sets a foreground tint for the whole content of home activity
     * which includes home feed content and tabs.
     *
     * @param homeContainerForegroundTint the color that will be used in the foreground
     */
    fun setHomeContainerForegroundTint(homeContainerForegroundTint: ColorDrawable?) {
        viewDataBinding.homeContent.homeContainer.foreground = homeContainerForegroundTint
    }

    override fun showDialogFromCta(cta: CeCta) {
        // Dialog requests go to the visible page only when it implements CardDialogListener.
        val fragment = currentVisibleFragment
        if (fragment is CardDialogListener) {
            fragment.fetchDialog(cta)
        }
    }

    /**
     * Makes the container visible, tints the home content and collapses the sheet, which opens it
     * at full height because of the peek height. The fragment is then swapped in with a back-stack
     * entry that closeModalPage pops. commitAllowingStateLoss lets the commit happen even after
     * state is saved, but such a transaction is not kept if state is later restored.
     */
    override fun showModalPageFromCta(fragment: Fragment, pageTitle: String) {
        viewDataBinding.modalSheetContainer.root.visibility = View.VISIBLE
        setHomeContainerForegroundTint(getColorDrawable(R.color.modal_page_background_tint))
        modalBottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.layout_animation_slide_down)
            replace(R.id.modal_sheet_container, fragment, pageTitle)
                .addToBackStack(pageTitle)
                .commitAllowingStateLoss()
        }
    }

    private fun getTabIcon(ctaId: String, isSelected: Boolean): Int? {
        // Selected tabs use the filled map; an unknown ctaId returns null and callers leave the
        // icon unchanged.
        val tabIcons = if (isSelected) chromeIconsFilledMap else chromeIconsMap
        return tabIcons[ctaId]
    }

    /**
     * Lists the tab bar and the toolbar for QuararaIO.Unredacted, building a new list on each
     * call.
     */
    override fun unredactedViews(): List<View> = mutableListOf<View>(tabLayout, toolbar)

    private fun showDownloadError(notificationId: Int) {
        // Cancels the progress notification for this download before the error toast, so no
        // download notification remains.
        notificationManager.cancel(notificationId)
        Toast.makeText(
            this,
            getString(R.string.error_title) + " " + getString(R.string.error_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Displays the home screen content
     */
    internal fun showHomeContent() {
        // Removes the startup view and crossfades from the spinner to the home container, the
        // reverse of showSpinner.
        with(viewDataBinding) {
            startupContent.root.remove()
            TmoAnimation.crossfade(tmoSpinner, homeContent.homeContainer, this@HomeActivity)
        }
    }
}
