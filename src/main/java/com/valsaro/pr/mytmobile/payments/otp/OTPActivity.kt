/*
 * Runs a one-time payment flow: the static show methods start this activity with a launch mode,
 * and possibly installment extras, in the intent, and onCreate hands those extras to an
 * OTPController. The controller reports loading, data and failures back here, and those callbacks
 * pick which fragment of the inflated navigation graph starts the flow. Fragments call the
 * IOTPController and IOTPActivity methods to navigate, read page data and trigger payment. Card
 * and bank SDK results come back through the callback overrides and are forwarded to the
 * controller. A web redirect asked for while the activity is open is stored and only broadcast in
 * onDestroy.
 */
package com.valsaro.pr.mytmobile.payments.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.bank.BankPaymentSDKCallback
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPaymentSDKCallback
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.dialog.TmoMaterialDialog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.LoadTimeManager
import com.valsaro.pr.mytmobile.databinding.ActivityPaymentBinding
import com.valsaro.pr.mytmobile.databinding.TmoToolbarBinding
import com.valsaro.pr.mytmobile.extensions.broadcast
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.payments.BusEventsPayments
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentFailurePageData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPAmountData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPLandingPageData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSelectDateData
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuccessPageData
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPDigitalPAInterceptFragmentDirections
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPLandingFragmentDirections
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPSelectMethodFragmentDirections
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPLandingPageValidationOutcome
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.utils.TmoAnimation
import com.valsaro.pr.mytmobile.utils.UiTransitionUtils
import com.valsaro.pr.mytmobile.utils.toolbar.ToolbarCacheFragmentActivity

/**
 * One instance acts as navigator for the controller, as data source for the fragments, and as
 * listener for both the card and the bank payment SDK.
 */
class OTPActivity: ToolbarCacheFragmentActivity(), IOTPController, IOTPActivity, AuthCardPaymentSDKCallback, BankPaymentSDKCallback {
    private lateinit var binding: ActivityPaymentBinding
    /**
     * Assigned in onCreate, and nearly every override delegates to it, so calling those overrides
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var otpController: OTPController
    /**
     * Set by redirectToWeb and read in onDestroy, so the link is sent only after the activity has
     * finished.
     */
    private var pendingWebRedirect: BusEventsPayments.OpenWithLink? = null

    private lateinit var navController: NavController
    /**
     * Kept after inflation so that setNavStartDestination can change its start destination and
     * assign it to navController again.
     */
    private lateinit var navGraph: NavGraph
    /**
     * The start time is stored in onCreate, and the time is reported from onDataObtained when the
     * landing page is chosen.
     */
    private var loadTimeManager = LoadTimeManager()

    companion object {
        fun show(sourceActivity: Activity, launchMode: OTPLaunchMode) {
            startWithIntent(sourceActivity = sourceActivity, intent = Intent(sourceActivity, OTPActivity::class.java), launchMode = launchMode)
        }

        // The three values go in as intent extras, and onCreate passes intent.extras to
        // OTPController, which receives them with the PA_INSTALLMENT launch mode.
        fun show(
            sourceActivity: Activity,
            installmentDate: String,
            installmentAmount: Float,
            landingBannerContent: String,
        ) {
            val intent = Intent(sourceActivity, OTPActivity::class.java)
                .putExtra("installment_date", installmentDate)
                .putExtra("installment_amount", installmentAmount)
                .putExtra("installment_banner", landingBannerContent)
            startWithIntent(sourceActivity = sourceActivity, intent = intent, launchMode = OTPLaunchMode.PA_INSTALLMENT)
        }

        fun startWithIntent(sourceActivity: Activity, intent: Intent, launchMode: OTPLaunchMode) {
            // Stored as the enum's ordinal Int, so whoever reads it must map it back by position
            // in OTPLaunchMode.
            intent.putExtra("launch_mode", launchMode.ordinal)
            UiTransitionUtils.startActivitySlideUpAnimation(sourceActivity, intent, true)
        }
    }

    private fun initNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController
        // Inflating does not attach the graph: it reaches navController only when
        // setNavStartDestination assigns it.
        navGraph = navController.navInflater.inflate(R.navigation.otp_navigation)
    }

    override fun openTermsAndConditions() {
        navController.navigate(OTPLandingFragmentDirections.actionOtpTermsFragment())
    }

    override fun openLanding() {
        // Hiding first lets the updateContainerVisibility call below fade the container back in
        // over the new landing fragment.
        binding.fragmentContainer.hide()
        navController.navigate(OTPDigitalPAInterceptFragmentDirections.actionOtpLandingFragment())
        updateContainerVisibility(show = true, toolbarHidden = false)
    }

    override fun openSelectDate() {
        navController.navigate(OTPLandingFragmentDirections.actionOtpSelectDateFragment())
        updateContainerVisibility(show = true, toolbarHidden = false)
    }

    override fun onPaySuccess() {
        navController.navigate(OTPLandingFragmentDirections.actionOtpSuccessFragment())
        // The toolbar is hidden on the success page even though the container is shown.
        updateContainerVisibility(show = true, toolbarHidden = true)
    }

    override fun moveBack() {
        navController.popBackStack()
    }

    private fun popToLandingFragment() {
        // With inclusive set to false, everything above the landing fragment is popped and the
        // landing fragment itself stays.
        navController.popBackStack(R.id.otp_landing_fragment, false)
    }

    override fun redirectToWeb(redirectEvent: BusEventsPayments.OpenWithLink) {
        showToast("[Debug] Redirecting to Web with CTA: ${redirectEvent.link}")
        // Stored rather than broadcast now; the activity finishes in close(false), and onDestroy
        // sends the event.
        pendingWebRedirect = redirectEvent
        close(false)
    }

    override fun close(updateCardEngine: Boolean) {
        if (updateCardEngine) {
            // The card update event is broadcast before finish, while lifecycleScope is still
            // active.
            lifecycleScope.broadcast(eventBus, BusEvent("payments.update_payment_card"))
        }
        finish()
        overridePendingTransition(R.anim.layout_stay_animation, R.anim.layout_animation_slide_down)
    }

    override fun showFailureScreen() {
        // This can be reached before navigation is set up, so the controller and graph are
        // initialised on demand to avoid a lateinit exception in setNavStartDestination.
        if (this::navController.isInitialized.not()) {
            initNavigation()
        }
        setNavStartDestination(R.id.otp_failure_fragment)
        updateContainerVisibility(show = true, toolbarHidden = true)
    }

    override fun selectMethod(method: PaymentMethod, isCard: Boolean) {
        // Only the method reaches the controller; isCard is not passed on.
        otpController.setPaymentMethod(method)
    }

    override fun reopen() {
        // Starts a fresh instance in DIGITAL_PA_WITHOUT_INTERCEPT mode and then finishes this one,
        // so the flow restarts without the intercept page.
        show(this, OTPLaunchMode.DIGITAL_PA_WITHOUT_INTERCEPT)
        finish()
    }

    override fun addCard(isWalletFull: Boolean) {
        // The destination receives the controller's card configuration as its navigation argument.
        navController.navigate(OTPSelectMethodFragmentDirections.actionOtpAuthCard(otpController.addCardPaymentConfig))
        updateContainerVisibility(true, false)

        // A full wallet changes the title from "add card" to "pay card", and the back icon then
        // pops one screen through moveBack.
        setToolbarTitle(getString(if (isWalletFull) R.string.payments_method_sdk_title_pay_card else R.string.payments_method_sdk_title_add_card))
        setToolbarBackIconAnalyticsPageId(null)
        setToolbarBackIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
        setToolbarBackIconListener {
            moveBack()
        }
    }

    override fun onSuccess(result: AuthCardPayMetadata) {
        TmoLog.v("<OTP> onSuccessCard: $result")
        otpController.handlePaymentsSdkCardSuccessResult(result)
        // The controller handles the result first, and then the SDK screen and anything above
        // landing are popped, so landing shows the new method.
        popToLandingFragment()
    }

    override fun onDelete(result: AuthCardPayMetadata) {
        otpController.deleteCardMethod(result)
        // The controller removes the card, and moveBack pops the SDK screen.
        moveBack()
    }

    override fun onFailure(paymentMethodException: PaymentMethodException) {
        // Card SDK failures are only logged, and the user stays on the SDK screen, whereas the
        // bank failure callback below switches to the failure page.
        TmoLog.d("<OTP> Payment SDK Failure ${paymentMethodException.paymentCaptureErrorMessage}")
    }

    override fun addBank(isWalletFull: Boolean) {
        navController.navigate(OTPSelectMethodFragmentDirections.actionOtpAuthBank(otpController.addBankPaymentConfig))
        updateContainerVisibility(true, false)

        setToolbarTitle(getString(if (isWalletFull) R.string.payments_method_sdk_title_pay_bank else R.string.payments_method_sdk_title_add_bank))
        setToolbarBackIconAnalyticsPageId(null)
        setToolbarBackIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
        setToolbarBackIconListener {
            moveBack()
        }
    }

    override fun onSuccess(result: BankPayMetadata) {
        TmoLog.v("<OTP> onSuccessBank: $result")
        otpController.handlePaymentsSdkBankSuccessResult(result)
        popToLandingFragment()
    }

    override fun onFailure() {
        // Assigning the graph again with the failure fragment as start destination restarts
        // navigation there, and the toolbar stays hidden.
        setNavStartDestination(R.id.otp_failure_fragment)
        updateContainerVisibility(show = true, toolbarHidden = true)
    }

    override fun onDelete(result: BankPayMetadata) {
        otpController.deleteBankMethod(result)
        moveBack()
    }

    override fun editMethod(method: PaymentMethod, isCreditCard: Boolean, isWalletFull: Boolean) {
        // If the controller returns no config, nothing is navigated, but the container is still
        // shown and the toolbar is still set below.
        otpController.getEditMethodPaymentConfig(method)?.let {
            // The card or bank screen is chosen by whether method.creditCard is set, while the
            // title below follows the isCreditCard argument.
            val directions = if (method.creditCard != null) {
                OTPSelectMethodFragmentDirections.actionOtpAuthCard(it)
            } else {
                OTPSelectMethodFragmentDirections.actionOtpAuthBank(it)
            }
            navController.navigate(directions)
        }
        updateContainerVisibility(true, false)

        // A method with no walletId gets an add or pay title, and one already in the wallet gets
        // an edit title. Example: isCreditCard true, walletId null and isWalletFull true give
        // payments_method_sdk_title_pay_card.
        val toolbarTitle = if (isCreditCard) {
            if (method.walletId == null) {
                if (isWalletFull) R.string.payments_method_sdk_title_pay_card else R.string.payments_method_sdk_title_add_card
            } else {
                R.string.payments_method_sdk_title_edit_card
            }
        } else {
            if (method.walletId == null) {
                if (isWalletFull) R.string.payments_method_sdk_title_pay_bank else R.string.payments_method_sdk_title_add_bank
            } else {
                R.string.payments_method_sdk_title_edit_bank
            }
        }
        setToolbarTitle(getString(toolbarTitle))
        setToolbarBackIconAnalyticsPageId(null)
        setToolbarBackIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
        setToolbarBackIconListener { moveBack() }
    }

    override fun deleteMethod(method: PaymentMethod, isCreditCard: Boolean, callback: IPaymentDeleteCallback) {
        // The spinner hides the container, and the wrapped callback hides the spinner again before
        // passing success or failure on to the caller's callback.
        showSpinner(true)
        otpController.deleteMethod(method, isCreditCard, object : IPaymentDeleteCallback {
            override fun onDeleteFailure() {
                showSpinner(false)
                callback.onDeleteFailure()
            }

            override fun onDeleteSuccess() {
                showSpinner(false)
                callback.onDeleteSuccess()
            }
        })
    }

    override fun editMethod(autoOpenSelected: Boolean) {
        // autoOpenSelected is passed as a navigation argument to the select payment fragment.
        navController.navigate(OTPLandingFragmentDirections.actionOtpSelectPaymentFragment(autoOpenSelected))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initNavigation, because that looks up fragment_container
        // in the fragment manager.
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initNavigation()
        setToolbarSubTitle(null)

        // The controller is built after navigation is ready, because its callbacks,
        // onLoadingUpdate and onDataObtained, use navController and navGraph.
        otpController = OTPController(this, this, intent?.extras)
        loadTimeManager.storeLoadStartTime()
    }

    override fun onLoadingUpdate(isLoading: Boolean) {
        // While loading, the container is faded out and the toolbar hidden; when loading ends both
        // return.
        updateContainerVisibility(show = !isLoading, toolbarHidden = false)
    }

    override fun onDataObtained(showDigitalPaIntercept: Boolean) {
        if (showDigitalPaIntercept) {
            // The intercept page becomes the first screen, and openLanding later navigates from it
            // to landing.
            setNavStartDestination(R.id.otp_digital_pa_intercept_fragment)
        } else {
            setNavStartDestination(R.id.otp_landing_fragment)
            //for debugging
            if (DebugSettingsPreferences().shouldOverrideQuantumMetrics) {
                loadTimeManager.reportLoadTimeAndReset("one_time_payment_landing")
                return
            } else if (otpController.quantumMetricsFeatureFlag?.action == FeatureFlag.Action.ON) {
                loadTimeManager.reportLoadTimeAndReset("one_time_payment_landing")
            }
        }
        updateContainerVisibility(show = true, toolbarHidden = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This uses the event bus's default scope rather than lifecycleScope, as close does,
        // because lifecycleScope is cancelled once the activity is destroyed.
        pendingWebRedirect?.let { redirect ->
            eventBus.broadcastDefaultScope(event = BusEvent(name = "payments.open_bill_tab_with_link", data = redirect))
        }
    }

    override fun handleFeatureFlagAction(featureFlagAction: FeatureFlagAction) {
        // Only the On action starts the controller's data loading. WebView opens the OTP web page
        // and finishes this activity, and any other action goes to the base class.
        if (featureFlagAction is FeatureFlagAction.On) {
            otpController.initialize()
        } else if (featureFlagAction is FeatureFlagAction.WebView) {
            val pageID = getString(R.string.page_id_otp_web)
            val webviewTitle = getString(R.string.otp_landing_toolbar_title)
            commonFeatureFlagAction.launchWebView(
                context = this,
                webView = featureFlagAction,
                title = webviewTitle,
                pageId = pageID
            )
            finish()
        } else {
            super.handleFeatureFlagAction(featureFlagAction)
        }
    }

    /**
     * The toolbar is shown only when the container is shown and toolbarHidden is false. Example:
     * show true with toolbarHidden true, as on the success page, fades the container in and hides
     * the toolbar.
     */
    private fun updateContainerVisibility(show: Boolean, toolbarHidden: Boolean) {
        TmoAnimation.fade(binding.fragmentContainer, show)
        if (show && !toolbarHidden) {
            showToolbar()
        } else {
            hideToolbar()
        }
    }

    override fun pay() {
        // The container and toolbar are hidden during payment; the controller's later callbacks
        // decide what is shown next.
        updateContainerVisibility(show = false, toolbarHidden = true)
        otpController.pay()
    }

    override fun isOTPDataManagerInitialized(): Boolean = otpController.isOTPDataManagerInitialized()

    private fun showPaymentErrorDialog(paymentError: PaymentGenericErrorResponse) {
        var positiveButton: Int? = null
        var negativeButton: Int? = null
        var isEditingMethod: Boolean? = null

        // Each known category sets button labels, whether a positive button reopens method
        // selection, and an analytics event. A category with no match here gets a dialog with no
        // buttons.
        when (paymentError.category) {
            "HARD_DECLINE" -> {
                positiveButton = R.string.otp_landing_dialog_error_button_change_method
                negativeButton = R.string.payments_go_back // 'Go Back' negative button
                isEditingMethod = false
                otpController.trackPaymentFailedError()
            }
            "REJECTED_TRANSACTION" -> {
                positiveButton = R.string.payments_landing_dialog_button_edit_info
                negativeButton = R.string.payments_go_back // 'Go Back' negative button
                isEditingMethod = true
                otpController.trackPaymentDetailsError()
            }
            "BANK_REJECTED_TRANSACTION", "DUPLICATE_TRANSACTION" -> {
                // These categories get only an OK button and no follow-up action.
                negativeButton = R.string.otp_landing_dialog_button_ok
                otpController.trackOverpaymentError()
            }
        }

        val dialog = TmoMaterialDialog(this)
        dialog.setTitle(paymentError.title)
        dialog.setMessage(paymentError.description)

        negativeButton?.let { negButton ->
            dialog.setNegativeButton(negButton) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }

        positiveButton?.let { posButton ->
            dialog.setPositiveButton(posButton) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // HARD_DECLINE reopens method selection with autoOpenSelected false, and
                // REJECTED_TRANSACTION with true.
                isEditingMethod?.let { editMethod(it) }
            }
        }

        dialog.show()
    }

    fun showDefaultErrorDialog() {
        val dialog = TmoMaterialDialog(this)
        dialog.setTitle(R.string.payments_landing_dialog_default_title)
        dialog.setMessage(R.string.payments_landing_dialog_default_message)

        dialog.setPositiveButton(R.string.payments_go_back) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        dialog.show()
        // The container and toolbar come back so the user is on the previous page under the
        // dialog, and a general error is tracked.
        updateContainerVisibility(true, false)
        otpController.trackGeneralError()
    }

    override fun showPaymentProcessErrorDialog(otpPaymentError: PaymentGenericErrorResponse) {
        // Only these four categories get the tailored dialog; every other category, including
        // null, gets the default one.
        when (otpPaymentError.category) {
            "BANK_REJECTED_TRANSACTION",
            "HARD_DECLINE",
            "REJECTED_TRANSACTION",
            "DUPLICATE_TRANSACTION" -> {
                showPaymentErrorDialog(otpPaymentError)
            }
            else -> {
                showDefaultErrorDialog()
            }
        }
        // Both dialog paths end by showing the container and toolbar again, after pay() hid them.
        updateContainerVisibility(show = true, toolbarHidden = false)
    }

    fun showSpinner(enable: Boolean) {
        // Turning the spinner on hides the container and toolbar. The announcement lets screen
        // readers report the spinner.
        updateContainerVisibility(show = !enable, toolbarHidden = false)
        if (enable) {
            binding.tmoSpinner.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }
    }

    private fun setNavStartDestination(startDestination: Int) {
        navGraph.setStartDestination(startDestination)
        // Reassigning the graph makes the controller navigate to the new start destination.
        navController.graph = navGraph
    }

    override fun toolbar(): TmoToolbarBinding = binding.toolbar

    override fun selectMethodPageData(): PaymentSelectMethodData = otpController.selectMethodPageData
    override fun getLandingPageData(): OTPLandingPageData = otpController.landingPageData
    override fun getAmountComponentData(): OTPAmountData = otpController.amountData
    override fun getAmountPastDueDialogData(): OTPDetailsPastDueDialogData = otpController.getOTPDetailsPastDueDialogData()
    override fun getAmountTotalBalanceDialogData(): OTPDetailsTotalBalanceDialogData = otpController.getOTPDetailsTotalBalanceDialogData()
    /**
     * Non-null is asserted, so reading this before the controller has filled failurePageData
     * throws NullPointerException.
     */
    override val failurePageData: PaymentFailurePageData get() = otpController.failurePageData!!
    /**
     * Also asserted non-null; the success fragment is reached through onPaySuccess, and its data
     * must already be set by then.
     */
    override fun getSuccessPageData(): OTPSuccessPageData = otpController.successPageData!!
    override fun getSelectDatePageData(): OTPSelectDateData = otpController.selectDateData
    override fun setUpPaFlag(): FeatureFlag? = otpController.paFeatureFlag
    override fun getLandingTidbitMessage(): String? = otpController.getTidbitMessage()

    override fun updatePaymentAmount(selectedAmount: Float, amountType: OTPAmountType) {
        // The amount and its type go together so that the controller stores both at once.
        otpController.setAmount(selectedAmount, amountType)
    }

    override fun updatePaymentDate(selectedPaymentDate: String) {
        otpController.updatePaymentDate(selectedPaymentDate)
    }

    override fun trackLandingPage() = otpController.trackLandingPage()
    override fun trackSelectPaymentMethodPage() = otpController.trackSelectPaymentMethodPage()
    override fun trackConfirmationPage() = otpController.trackConfirmationPage()

    override fun getDigitalPaAmount(): String = otpController.digitalPaAmount

    override fun openWebPa() {
        // Uses the controller's prepared link, so this follows the same stored redirect and close
        // path as redirectToWeb.
        redirectToWeb(otpController.webPaRedirectLink)
    }

    override fun validatePayRequest(): OTPLandingPageValidationOutcome {
        // The outcome comes straight from the controller; the calling fragment decides what to do
        // with it.
        return otpController.validatePayRequest()
    }
}
