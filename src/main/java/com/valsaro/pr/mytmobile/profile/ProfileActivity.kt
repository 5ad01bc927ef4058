/*
 * Hosts the profile section: a caller starts it with a CTA URL and an optional contract code, and
 * each start state the view model emits decides which screen the navigation host shows. A start
 * destination is mapped from the URL to a feature screen, a line-selection screen or a web
 * fragment, depending on a feature flag and whether a contract code is known. Most paths replace
 * the whole graph with a new start destination; a contract code chosen through the line selector,
 * or a disabled flag, pushes a screen onto the stack instead. The toolbar title, back button and
 * search, cart, call and chat actions are set up here, with call and chat depending on
 * authentication. The Koin profile module is loaded in onCreate before the lazily injected view
 * model is first read, and unloaded in onDestroy.
 */
package com.valsaro.pr.mytmobile.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallActivity
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.databinding.ActivityProfileBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.profile.di.profileModule
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.toolbar.AppToolbarController
import com.valsaro.pr.mytmobile.toolbar.AppToolbarOnMenuItemClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class ProfileActivity : TMobileAppCompatActivity(), NavigateToFragmentCallback {

    companion object {
        /**
         * Keys shared by the intent extras and the fragment argument bundles built below.
         */
        const val CTA_URL = "ctaUrl"
        const val PAGE_TITLE = "title"
        const val PAGE_DESCRIPTION = "pageDescription"
        const val PAGE_ID = "pageId"
        const val CONTRACT_CODE = "contractCode"
        const val PRIMARY_BUTTON_LABEL = "primaryButtonLabel"
        const val VIA_LINE_SELECTOR = "viaLineSelector"
        const val PROFILE_BLOCKING_GROUP = "profileBlockingGroup"
        const val LINE_NAME = "lineName"
        const val LINE_NUMBER = "lineNumber"

        /**
         * The contract code is copied only when additionalParam is a Bundle holding a non-null
         * CONTRACT_CODE, and is stored as its toString() text; any other additionalParam is
         * ignored.
         */
        fun show(context: Context, profileCta: CeCta, additionalParam: Any? = null) {
            context.startActivity(
                Intent(context, ProfileActivity::class.java).apply {
                    putExtra(CTA_URL, profileCta.url)
                    (additionalParam as? Bundle)?.let {
                        if (it.get(CONTRACT_CODE) != null) putExtra(
                            CONTRACT_CODE,
                            it.get(CONTRACT_CODE).toString()
                        )
                    }
                }
            )
        }
    }

    private lateinit var binding: ActivityProfileBinding
    private lateinit var appToolbarController: AppToolbarController
    val authMode: AuthMode by inject()
    val phoneDialer: PhoneDialer by inject()
    val deeplinkSharedPreference: DeeplinkSharedPreference by inject()
    private val deeplinkManager: DeeplinkManager by inject()
    /**
     * Koin resolves this lazily, so the first read must come after loadKoinModules in onCreate;
     * observeStartState is the first reader.
     */
    val viewModel: ProfileActivityViewModel by viewModel()

    /**
     * Lazy, so the NavHostFragment is looked up only after setContentView has inflated the layout;
     * the cast throws if that container holds another fragment type.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        navHostFragment.navController
    }
    /**
     * Sent as the source screen name to the search, call and chat screens.
     */
    private val screenName = "profile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded before the binding and observers so the view model's Koin definitions exist when
        // observeStartState first reads viewModel.
        loadKoinModules(profileModule)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarController()
        observeStartState()
    }

    override fun onDestroy() {
        // Paired with the load in onCreate so each created activity registers and removes the
        // module once.
        unloadKoinModules(profileModule)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a title set earlier is replaced with the profile title whenever
        // the activity returns to the foreground.
        setToolbarTitle(R.string.profile_title)
    }

    fun setToolbarTitle(@StringRes titleResId: Int) {
        setToolbarTitle(getString(titleResId))
    }

    /**
     * Always shows the back button with its default listener, which overwrites any listener from
     * setToolbarBackIconListener; a null subtitle removes the view instead of leaving empty text.
     */
    fun setToolbarTitle(titleText: String, subTitleText: String? = null) {
        showBackButton(true)

        binding.toolbar.run {
            this.title.text = titleText
            this.title.show()

            if (subTitleText != null) {
                this.subTitle.text = subTitleText
                this.subTitle.show()
            } else {
                this.subTitle.remove()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav controller pops its own back stack first; only when it has nothing to pop does
        // default up handling run.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    fun setToolbarBackIcon(@DrawableRes iconId: Int) {
        binding.toolbar.iconBack.setImageResource(iconId)
    }

    fun setToolbarBackIconListener(listener: View.OnClickListener) {
        binding.toolbar.iconBack.setOnClickListener(listener)
    }

    fun showBackButton(display: Boolean) {
        binding.toolbar.run {
            if (display) {
                iconBack.show()
                // Replaces any custom back listener with plain onBackPressed.
                iconBack.setOnClickListener { onBackPressed() }
            } else {
                iconBack.remove()
            }
        }
    }

    /**
     * Arguments for the line-selection screen.
     */
    private fun buildPageBundle(pageUrl: String?, pageTitle: String?, pageDescription: String?) =
        Bundle().apply {
            putString(CTA_URL, pageUrl)
            putString(PAGE_TITLE, pageTitle)
            putString(PAGE_DESCRIPTION, pageDescription)
        }

    private fun buildLineBundle(
        viaLineSelector: Boolean,
        ctaUrl: String?,
        contractCode: String?,
        name: String?,
        number: String?,
        pageDescription: String? = null
    ) = Bundle().apply {
        putString(CTA_URL, ctaUrl)
        putString(CONTRACT_CODE, contractCode)
        putString(LINE_NAME, name)
        putString(LINE_NUMBER, number)
        putBoolean(VIA_LINE_SELECTOR, viaLineSelector)
        // A page description is stored only when the screen was not reached through the line
        // selector.
        if (!viaLineSelector) putString(PAGE_DESCRIPTION, pageDescription)
    }

    private fun navigateToGraph(destinationId: Int, bundle: Bundle?) {
        // A fresh graph is inflated on each call, so setGraph discards the current back stack and
        // starts over at destinationId with bundle as its arguments.
        val navGraph = navController.navInflater.inflate(R.navigation.profile_navigation)
        navGraph.setStartDestination(destinationId)
        navController.setGraph(navGraph, bundle)
    }

    fun navigateToFeature(
        featureFlag: Boolean?,
        featureFragment: Int,
        lineSelectorFragment: Int,
        viaLineSelector: Boolean,
        ctaUrl: String?,
        contractCode: String?,
        lineName: String?,
        lineNumber: String?,
        pageTitle: String?,
        pageDescription: String?
    ) {
        // A non-blank code picked via the line selector is pushed onto the current stack, so back
        // returns to the selector. A blank code falls through: with the flag on, "" is non-null
        // and still takes the feature branch below.
        if (viaLineSelector && !contractCode.isNullOrBlank()) {
            val lineBundle = buildLineBundle(
                viaLineSelector, ctaUrl, contractCode, lineName, lineNumber
            )
            navController.navigate(featureFragment, lineBundle)
        } else {
            // Only true counts as enabled; a null flag behaves like false and opens the web
            // fragment.
            if (featureFlag == true) {
                if(contractCode != null) {
                    val lineBundle = buildLineBundle(
                        viaLineSelector, ctaUrl, contractCode, lineName, lineNumber
                    )
                    navigateIfNeeded(featureFragment, lineBundle)
                } else {
                    val lineSelectorBundle = buildPageBundle(
                        ctaUrl,
                        pageTitle,
                        pageDescription
                    )
                    navigateIfNeeded(lineSelectorFragment, lineSelectorBundle)
                }
            } else {
                // Pushed with no arguments on top of whatever is shown.
                navController.navigate(R.id.profileWebFragment)
            }
        }
    }

    fun navigateToSubFlow(
        heimdallFeatures: Features?,
        viaLineSelector: Boolean,
        ctaUrl: String,
        contractCode: String?,
        lineName: String? = null,
        lineNumber: String? = null,
        featureStartDestination: Int? = R.id.profileLineSelectionFragment
    ) {
        // Any exception from flag lookup, string loading or navigation is logged and swallowed,
        // leaving the current screen as it was.
        try {
            val action: Boolean
            val featureFragment: Int
            val lineSelectorFragment: Int
            val pageTitle: String
            val pageDescription: String

            when (ctaUrl) {
                "profile/blocking" -> {
                    // True only when the flag exists and its action is ON; null features or a
                    // missing flag give false, which leads to the web fragment.
                    action = heimdallFeatures?.getFeatureFlag(Features.FeatureFlagName.PROFILE_BLOCKING)?.action == FeatureFlag.Action.ON
                    featureFragment = R.id.profileBlockingDetailsFragment
                    lineSelectorFragment = R.id.profileLineSelectionFragment
                    pageTitle = getString(R.string.profile_blocking)
                    pageDescription = getString(R.string.profile_blocking_description)
                }

                "profile/notifications" -> {
                    action = heimdallFeatures?.getFeatureFlag(Features.FeatureFlagName.PROFILE_NOTIFICATIONS)?.action == FeatureFlag.Action.ON
                    featureFragment = R.id.profileNotificationFragment
                    lineSelectorFragment = R.id.profileLineSelectionFragment
                    pageTitle = getString(R.string.profile_notifications)
                    pageDescription = getString(R.string.profile_notification_description)
                }

                "profile/marketing" -> {
                    action = heimdallFeatures?.getFeatureFlag(Features.FeatureFlagName.PROFILE_MARKETING)?.action == FeatureFlag.Action.ON
                    featureFragment = R.id.profileMarketingCommunicationDetailsFragment
                    lineSelectorFragment = R.id.profileLineSelectionFragment
                    pageTitle = getString(R.string.profile_marketing_communication)
                    pageDescription = getString(R.string.profile_marketing_description)
                }

                else -> {
                    // Unrecognised URLs skip the flag check: the graph starts at the requested
                    // destination, or the line selector when it is null, with the activity's own
                    // intent extras as arguments.
                    navigateIfNeeded(featureStartDestination ?: R.id.profileLineSelectionFragment, intent.extras)
                    return
                }
            }

            navigateToFeature(
                action,
                featureFragment,
                lineSelectorFragment,
                viaLineSelector,
                ctaUrl,
                contractCode,
                lineName,
                lineNumber,
                pageTitle,
                pageDescription
            )
        } catch (ex: Exception) {
            TmoLog.e("<Profile>  navigateToSubFlow $ex")
        }
    }

    /**
     * Rather than navigating here, hands the bundle back to the starting activity as an OK result
     * and closes this one.
     */
    override fun launchFragment(bundle: Bundle) {
        val returnIntent = Intent()
        returnIntent.putExtra("bundle", bundle)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun observeStartState() {
        // On each start state, the spinner's visibility is updated first, then navigation runs
        // only when a destination is present.
        collectFlow(viewModel.startState) { startState ->
            binding.tmoSpinner.showOrRemoveIf(ProfileActivityObserveStateClosure1x1(startState))

            startState.startDestination?.let { startDestinationId ->
                navigateToSubFlow(
                    startState.heimdallFeatures,
                    false,
                    intent.extras?.getString(CTA_URL).orEmpty(),
                    intent.extras?.getString(CONTRACT_CODE),
                    "",
                    "",
                    startDestinationId
                )
            }
        }
    }

    // Rebuilds the graph only when nothing is shown yet or the start destination changes
    private fun navigateIfNeeded(destinationId: Int, bundle: Bundle?) {
        // For example, if the graph already starts at the line selector, a second request for it
        // leaves the back stack alone and the new bundle is dropped.
        if (navController.currentDestination == null || navController.graph.startDestinationId != destinationId) navigateToGraph(
            destinationId,
            bundle
        )
    }

    private fun setupToolbarController() {
        // Tied to the activity lifecycle; the toolbar root comes from the binding, so this must
        // run after inflation in onCreate.
        appToolbarController = AppToolbarController(binding.toolbar.root, lifecycle, null)

        appToolbarController.setToolbarClickListener(
            AppToolbarOnMenuItemClickListener()
                .addSearchActionCallback {
                    TmoLog.d("<Toolbar>  ProfileActivity - add Search callback ")
                    SearchActivity.startSearch(
                        this,
                        this.getString(R.string.navigation_bar),
                        screenName
                    )
                }
                .addPersistentCartActionCallback {
                    deeplinkManager.navigateToPersistentCartPage(this)
                }.addCallActionCallback {
                    // Signed-in users go to the call scheduler; others are sent straight to the
                    // care dialer.
                    if (authMode.isAuth()) {
                        TmoLog.d("<Toolbar>  ProfileActivity - add Call callback")
                        ScheduleCallActivity.show(
                            this,
                            this.getString(R.string.navigation_bar),
                            screenName,
                            true
                        )
                    } else {
                        phoneDialer.callCare(this)
                    }
                }.addChatActionCallback {
                    // Signed-in users open messaging; others go through the login page instead.
                    if (authMode.isAuth()) {
                        TmoLog.d("<Toolbar>  ProfileActivity - add Chat callback")
                        MessagingActivity.show(
                            this,
                            this.getString(R.string.navigation_bar),
                            screenName,
                            true
                        )
                    } else {
                        // The chat link is saved and the force flag set before the login page is
                        // opened, so both are stored by the time navigation begins.
                        deeplinkSharedPreference.saveDeeplinkUri(Uri.parse("https://www.carrier.example/mobileapp/chat"))
                        deeplinkSharedPreference.setForceDeeplink(true)
                        deeplinkManager.navigateToPage(this, Uri.parse("https://www.carrier.example/mobileapp/login"))
                    }
                }
        )

        // Called after the click listener is attached, once per onCreate.
        appToolbarController.setupCallbackToolbarIcons(true)
    }
}
