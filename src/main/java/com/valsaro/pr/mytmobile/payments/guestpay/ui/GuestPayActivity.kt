/*
 * Hosts the guest payment flow. On creation it inflates the layout, sets up the connection SDK,
 * asks the view model for a feature flag and observes the answer. An On result builds the
 * guest_pay_graph navigation graph starting at the account fragment, and a WebView result opens a
 * web page and closes this screen. Payment SDK callbacks send either the mapped metadata or the
 * exception to the view model, and only success also navigates back. The loading state switches
 * the toolbar and the spinner together.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.payment.capture.io.guestpay.GuestPaymentSDKCallback
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.ActivityGuestpayBinding
import com.valsaro.pr.mytmobile.databinding.TmoToolbarBinding
import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.payments.guestpay.model.GuestPayMetadataCoreMapper
import com.valsaro.pr.mytmobile.payments.guestpay.utils.IGuestPayController
import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel
import com.valsaro.pr.mytmobile.utils.TmoAnimation
import com.valsaro.pr.mytmobile.utils.toolbar.ToolbarCacheFragmentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuestPayActivity : ToolbarCacheFragmentActivity(), IGuestPayController, GuestPaymentSDKCallback {

	internal lateinit var binding: ActivityGuestpayBinding

	override val lifecycleStateEventBusRegistration = Lifecycle.State.CREATED

	private val viewModel: GuestPayViewModel by viewModel()

	private val connectionSdkManager: ConnectionSdkManager by inject()

	/**
	 * This is resolved on first use, so the nav host fragment must already be in the inflated
	 * layout; setNavGraph is its only user here.
	 */
	private val navController: NavController by lazy {
		val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.guest_pay_nav_host_fragment) as NavHostFragment
		navHostFragment.navController
	}

	override fun onBackPressed() {
		super.onBackPressed()
		// Back navigation always clears the loading state, so the toolbar and content reappear
		// even if a spinner was showing.
		onLoadingUpdate(false)
	}

	private fun observeFeatureFlagAction() {
		viewModel.featureFlagAction.observe(this) {
			// Values whose ifNotHandled is null are skipped, so an action already acted on is not
			// applied again.
			if (it.ifNotHandled != null) {
				handleFeatureFlagAction(it)
			}
		}
	}

	override fun handleBusEvent(event: BusEvent) {
		when (event.name) {
			"login.event.login_completed" -> finish()
			else -> super.handleBusEvent(event)
		}
	}

	override fun handleFeatureFlagAction(featureFlagAction: FeatureFlagAction) =
		when (featureFlagAction) {
			is FeatureFlagAction.On -> {
				setNavGraph(R.id.guestPayTMOAccountFragment)
			}
			is FeatureFlagAction.WebView -> {
				commonFeatureFlagAction.launchWebView(
					this,
					featureFlagAction,
					getString(R.string.guest_pay_title),
					getString(R.string.page_id_guest_pay_web)
				)
				// Finishing means the web view replaces this screen instead of stacking on top of
				// it.
				finish()
			}
			else -> super.handleFeatureFlagAction(featureFlagAction)
		}

	private fun setNavGraph(startDestination: Int, bundle: Bundle? = null) {
		val navGraph = navController.navInflater.inflate(R.navigation.guest_pay_graph)
		// The start destination must be set before setGraph, because setGraph navigates to it at
		// once, passing bundle as its arguments.
		navGraph.setStartDestination(startDestination)
		navController.setGraph(navGraph, bundle)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityGuestpayBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// The connection SDK is set up before the feature flag request.
		connectionSdkManager.setConnectionSdk()
		viewModel.getFeatureFlag()
		observeFeatureFlagAction()
	}

	override fun initializeToolbar() {
		showToolbar()
		setToolbarTitle(getString(R.string.guest_pay_title))
		setToolbarSubTitle(null)
		// The analytics page id comes from the shared view model, where the current fragment
		// stores it in onViewCreated.
		setToolbarBackIconAnalyticsPageId(viewModel.pageId)
		setToolbarBackIcon(R.drawable.ic_close_black)
		setToolbarBackIconListener { onBackPressed() }
	}

	private fun updateCardResponse(result: Any?) {
		viewModel.updateCardResponse(result)
	}

	override fun moveBack() {
		onBackPressed()
	}

	/**
	 * Hides the toolbar while loading, shows it otherwise, and toggles the spinner
	 */
	override fun onLoadingUpdate(isLoading: Boolean) {
		if (isLoading) {
			hideToolbar()
		} else {
			showToolbar()
		}
		// The main content fades out while loading and fades back in when loading ends.
		showSpinner(isLoading)
	}

	/**
	 * If user is logged in close GuestPayActivity.
	 *
	 * If user is not logged in then start login flow
	 */
	override fun showLoginOrFinish() {
		if (loginManager.isUserLoggedIn()) {
			finish()
		} else {
			loginManager.requestLogin(this)
		}
	}

	/**
	 * Show and hide fragment progress bar
	 */
	override fun showSpinner(enable: Boolean) {
		TmoAnimation.fade(binding.mainContainer, !enable)
		if (enable) {
			// The spinner is announced only when it is shown, so screen readers report the loading
			// state.
			binding.tmoSpinner.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
		}
	}

	override fun toolbar(): TmoToolbarBinding = binding.toolbar

	override fun onSuccess(result: GuestPayMetadata) {
		// On success the mapped metadata is stored before going back, so the previous screen can
		// read it.
		updateCardResponse(GuestPayMetadataCoreMapper.map(result))
		onBackPressed()
	}

	override fun onFailure(paymentMethodException: PaymentMethodException) {
		// On failure the exception is stored and the user stays on the current screen.
		updateCardResponse(paymentMethodException)
	}
}
