/*
 * Shows a settings screen with one consent toggle, whose texts and starting state come from the
 * view model's location rules. On creation it loads a Koin module, registers observers on the view
 * model's LiveData, attaches the toggle listener and then asks the view model to check its cached
 * suppression data. The module is unloaded again in onDestroy. Posted states drive a spinner, the
 * content container and an error dialog, while toggle changes go back to the view model through
 * sendCxUserConsent. Toolbar actions for search, cart, call and chat branch on whether the user is
 * authenticated.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallActivity
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.cxsuppression.di.sessionCaptureModule
import com.valsaro.pr.mytmobile.databinding.SessionCaptureBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.toolbar.AppToolbarController
import com.valsaro.pr.mytmobile.toolbar.AppToolbarOnMenuItemClickListener
import com.valsaro.pr.mytmobile.utils.SuppressionUtils

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class SessionCaptureActivity : TMobileAppCompatActivity(), KoinComponent {

    private val viewModel: SessionCaptureViewModel by viewModel()
    private val phoneDialer: PhoneDialer by inject()
    private val authMode: AuthMode by inject()
    private val deeplinkSharedPreference: DeeplinkSharedPreference by inject()
    private val suppressionAnalytics: SuppressionAnalytics by inject()
    private val deeplinkManager: DeeplinkManager by inject()

    companion object {
        // Starts this activity from any caller with a plain explicit intent and no extras.
        fun show(sourceActivity: Activity) {
            val intent = Intent(
                sourceActivity,
                SessionCaptureActivity::class.java
            )
            sourceActivity.startActivity(intent)
        }
    }

    /**
     * Passed as the screen name to search, call scheduling and messaging so those screens get the
     * origin of the request.
     */
    private val screenName = "sessionCapture"

    /**
     * Assigned in setupAppToolbarController during onCreate and held for the activity's lifetime.
     */
    private lateinit var appToolbarController: AppToolbarController

    /**
     * Inflated first in onCreate; onResume, onStop and every observer read views through it, so
     * none of them may run before onCreate.
     */
    private lateinit var binding: SessionCaptureBinding
    var isdefault: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SessionCaptureBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setupAppToolbarController()

        // The view model delegate is lazy and is first touched in observeData, so loading the
        // module here comes before any lookup that depends on its definitions.
        loadKoinModules(sessionCaptureModule)
        // Visible until the first Consent, LocationRules or Error state hides it.
        binding.tmoSpinner.visibility = View.VISIBLE

        // Observers and the toggle listener are set up before the cache check, so any state that
        // check posts is delivered to them.
        observeData()
        setupToggleListener()

        viewModel.checkCxSuppressionCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the loadKoinModules call in onCreate so the module's definitions are removed
        // when this screen is destroyed.
        unloadKoinModules(sessionCaptureModule)
    }

    override fun onResume() {
        super.onResume()

        binding.toolbar.run {

            // Set in onResume, so the title and back handler are reapplied each time the screen
            // returns to the foreground.
            title.text = "Session capture tool"
            title.show()
            subTitle.remove()

            iconBack.setOnClickListener(::onBackClicked)
        }
    }

    override fun onStop() {
        super.onStop()

        val isOptIn = binding.toggleSwitch.isChecked
        // Runs on every stop, including when another activity covers this one, not only when the
        // user leaves with back.
        suppressionAnalytics.trackSettingsExitAction(
            R.string.fusion_suppression_do_not_track_optin, R.string.fusion_suppression_settings_page_exit_name)
    }

    /**
     * Only this one startup event triggers a location rules fetch; every other event goes to the
     * base class handler.
     */
    override fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "startup.event.get_state_cx_suppression" -> {
                viewModel.getLocationRules()
            }
            else -> super.handleBusEvent(event)
        }
    }

    private fun observeData() {

        // A true value makes the activity fetch location coordinates with the settings-page flag;
        // false is ignored.
        viewModel.getCoordinates.observe(this) {
            if (it)
                getLocationCoordinates(isSettingsPage = true)
        }

        viewModel.state.observe(this) {
            when (it) {
                is SessionCaptureViewModel.State.Consent -> {
                    binding.tmoSpinner.visibility = View.GONE
                }
                is SessionCaptureViewModel.State.LocationRules -> {
                    binding.tmoSpinner.visibility = View.GONE
                    binding.contentContainer.visibility = View.VISIBLE
                    // pair.first carries the description object used for the body text, toggle
                    // name and toggle description; pair.second is the title.
                    val consentDescription = it.pair.first

                    binding.consentTitleText.text = it.pair.second
                    binding.description.text =
                        SuppressionUtils.getSpannableString(
                            consentDescription,
                            applicationContext,
                            com.valsaro.pr.androidcommon.ui.R.color.tmo_text_primary_enabled,
                            R.string.fusion_channel_suppression_settings,
                            R.string.fusion_sub_section_suppression_settings
                        )
                    // Without this movement method, links inside the spannable description would
                    // not respond to taps.
                    binding.description.movementMethod = LinkMovementMethod.getInstance()

                    binding.toggleText.text = consentDescription.toggleName
                    binding.toggleDescription.text = consentDescription.toggleDescription

                    val isOptIn = it.consentValue == ConsentValue.OptIn

                        // Runs before the switch is updated below, so it reads the previous switch
                        // state: the view model's default flag is cleared only when the switch was
                        // off and the new value is not OptIn.
                        if(!binding.toggleSwitch.isChecked && isOptIn.not()) viewModel.isDefaultConsentEnabled = false

                    // Changing isChecked from code fires the listener from setupToggleListener
                    // whenever the value actually changes, so sendCxUserConsent is called with the
                    // value just received.
                    binding.toggleSwitch.isChecked = isOptIn

                    // Sent on each LocationRules state, so a repeated state produces another page
                    // event.
                    suppressionAnalytics.trackSuppressionSettingsPage()
                }
                is SessionCaptureViewModel.State.Loading -> binding.tmoSpinner.visibility = View.VISIBLE

                is SessionCaptureViewModel.State.Error -> {
                    binding.tmoSpinner.visibility = View.GONE
                    SessionCaptureErrorDialog().show(supportFragmentManager, "sessionCaptureErrorDialog")
                }
                // The LiveData value is null before any state is posted, and nothing is done in
                // that case.
                null -> Unit
            }
        }
    }

    private fun setupToggleListener() {
        // Every change to the switch, whether made by the user or by code, is forwarded to the
        // view model together with this activity.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.sendCxUserConsent(isChecked, this)
        }
    }

    private fun setupAppToolbarController() {
        appToolbarController = AppToolbarController(
            toolbar = binding.toolbar.root,
            lifecycle = lifecycle,
            toolbarImageView = null
        ).apply {
            setToolbarClickListener(
                AppToolbarOnMenuItemClickListener()
                    .addSearchActionCallback {
                        TmoLog.d("<Toolbar>  SessionCaptureActivity - add Search callback ")
                        SearchActivity.startSearch(
                            this@SessionCaptureActivity,
                            this@SessionCaptureActivity.getString(R.string.navigation_bar),
                            screenName
                        )
                    }
                    .addPersistentCartActionCallback {
                        deeplinkManager.navigateToPersistentCartPage(this@SessionCaptureActivity)
                    }
                    .addCallActionCallback {
                        // Unauthenticated users go to the phone dialer through callCare;
                        // authenticated users open the schedule-call screen instead.
                        if (authMode.isAuth().not()) {
                            phoneDialer.callCare(this@SessionCaptureActivity)
                        } else {
                            TmoLog.d("<Toolbar>  SessionCaptureActivity - add Call callback")
                            ScheduleCallActivity.show(
                                this@SessionCaptureActivity,
                                this@SessionCaptureActivity.getString(R.string.navigation_bar),
                                screenName,
                                true
                            )
                        }
                    }
                    .addChatActionCallback {
                        if (authMode.isAuth().not()) {
                            // Remember the chat destination, then send the user to log in first
                            deeplinkSharedPreference.apply {
                                saveDeeplinkUri(Uri.parse("https://www.carrier.example/app/chat"))
                                setForceDeeplink(true)
                            }
                            deeplinkManager.navigateToPage(
                                this@SessionCaptureActivity,
                                Uri.parse("https://www.carrier.example/app/login")
                            )
                        } else {
                            TmoLog.d("<Toolbar>  SessionCaptureActivity - add Chat callback")
                            // Authenticated users open messaging directly, with the same
                            // navigation bar label and screen name used by the call action.
                            MessagingActivity.show(
                                this@SessionCaptureActivity,
                                getString(R.string.navigation_bar),
                                screenName,
                                true
                            )
                        }
                    }
            )
            setupCallbackToolbarIcons(true)
        }
    }

    /**
     * Bound as a View.OnClickListener reference in onResume; the view argument is not used and the
     * call falls through to the default back handling.
     */
    private fun onBackClicked(v: View) {
        onBackPressed()
    }
}
