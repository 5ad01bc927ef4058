/*
 * Runs the AutoPay setup and manage screens inside one fragment container, acting as the screen
 * side of an AutoPayController that it creates in onCreate. The controller reports loading, errors
 * and finished setup, update or cancel through the IAutoPayController callbacks, and the activity
 * answers by swapping fragments, fading the container and showing or hiding the toolbar. Fragments
 * read their page data through IAutoPayActivity getters that forward to the controller, so those
 * getters work only after onCreate has set it. isSetupFlow, set in onInitializeFinished, then
 * picks page IDs, analytics labels and fragment arguments for the rest of the flow. The add and
 * edit screens also store overridePSDKPageID, which the toolbar and analytics read afterwards.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.databinding.ActivityPaymentBinding
import com.valsaro.pr.mytmobile.databinding.TmoToolbarBinding
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayCancelDialogAndSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupSuccessPageDataModel
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayFaqFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayMigrationFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySelectPaymentFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayTermsFragment
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentFailurePageData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPLaunchMode
import com.valsaro.pr.mytmobile.utils.TmoAnimation
import com.valsaro.pr.mytmobile.utils.UiTransitionUtils
import com.valsaro.pr.mytmobile.utils.toolbar.ToolbarCacheFragmentActivity
import kotlin.LazyThreadSafetyMode

class AutoPayActivity : ToolbarCacheFragmentActivity(), IAutoPayController, IAutoPayActivity {

    private lateinit var binding: ActivityPaymentBinding
    private lateinit var autoPayController: AutoPayController
    /**
     * Stays false until onInitializeFinished delivers the real value, so any page ID or fragment
     * built before then uses the manage variant.
     */
    private var isSetupFlow: Boolean = false

    /**
     * SYNCHRONIZED lazy mode builds the analytics instance once, on first access, and every later
     * report shares it.
     */
    private val analytics: AutoPayAnalytics by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AutoPayActivitySpecialInlinedInjectDefaultClosure(this, null, null)
    )

    companion object {

        // Opens a fresh instance with a slide-up transition; onManageAutoPayClicked also uses it
        // to restart this screen.
        @JvmStatic
        fun show(sourceActivity: Activity) =
            UiTransitionUtils.startActivitySlideUpAnimation(sourceActivity, Intent(sourceActivity, AutoPayActivity::class.java), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created after setContentView, so controller callbacks that fade
        // binding.fragmentContainer find the view already inflated; the activity fills both
        // constructor arguments.
        autoPayController =
            AutoPayController(this, this)
    }

    /**
     * The flag is stored before the first fragment is shown so that later callbacks and getPageId
     * see the right flow; the first screen appears without a transition and then fades in.
     */
    override fun onInitializeFinished(fragment: Fragment, isSetupFlow: Boolean) {
        this.isSetupFlow = isSetupFlow
        showFragment(fragment, false)
        TmoAnimation.fade(binding.fragmentContainer, true)
    }

    /**
     * Container and toolbar are hidden together while loading and come back together when it ends.
     */
    override fun onLoadingUpdate(isLoading: Boolean) {
        TmoAnimation.fade(binding.fragmentContainer, !isLoading)
        if (isLoading) hideToolbar() else showToolbar()
    }

    override fun onError(fragment: Fragment) {
        showFullScreenFragment(fragment)
    }

    override fun onTermsRequested() {
        showFragment(AutoPayTermsFragment.newInstance(isSetupFlow))
    }

    override fun onSetupFinished(fragment: Fragment) {
        showFullScreenFragment(fragment)
    }

    /**
     * Starts a new instance and finishes this one, so the manage flow loads again from onCreate.
     */
    override fun onManageAutoPayClicked() {
        show(this)
        finish()
    }

    /**
     * OTP starts before close so that the slide-down exit animation applies to this activity as it
     * leaves.
     */
    override fun openOTP() {
        OTPActivity.show(this, OTPLaunchMode.REGULAR)
        close()
    }

    /**
     * The container stays hidden until a controller callback such as onSetupFinished or onError
     * fades a fragment back in.
     */
    override fun onEnrollRequested() {
        hideFragmentContainer()
        autoPayController.setupAutoPay()
    }

    override fun onCancellationFinished(fragment: Fragment) {
        showFullScreenFragment(fragment)
    }

    override fun onCancelRequested() {
        autoPayController.onCancelRequested()
        analytics.reportCancelAutoPayClick(this)
    }

    override fun onCancelProcess() {
        hideFragmentContainer()
        autoPayController.cancelAutoPay()
    }

    fun hideFragmentContainer() {
        hideToolbar()
        TmoAnimation.fade(binding.fragmentContainer, false)
    }

    override fun updateAutoPay() {
        hideFragmentContainer()
        autoPayController.updateAutoPay()
    }

    override fun setupSuccessPageData(): AutoPaySetupSuccessPageDataModel = autoPayController.getSetupSuccessPageData()

    override fun done() = close()

    override fun manageLandingPageData(): AutoPayManageLandingPageDataModel = autoPayController.getManageLandingPageData()

    override fun manageSuccessPageData(): AutoPayManageSuccessPageDataModel = autoPayController.getManageSuccessPageData()

    /**
     * Forwards to the controller and asserts non-null, so it throws if read before the controller
     * has set failurePageData.
     */
    override val failurePageData: PaymentFailurePageData get() = autoPayController.failurePageData!!

    override fun selectMethodPageData(): PaymentSelectMethodData = autoPayController.getSelectMethodPageData()

    override fun setupLandingPageData(): AutoPaySetupLandingPageDataModel = autoPayController.getSetupLandingPageData()

    override fun cancelDialogAndSuccessPageData(): AutoPayCancelDialogAndSuccessPageDataModel = autoPayController.getCancelSuccessPageData()

    /**
     * Only the categories REJECTED_TRANSACTION and HARD_DECLINE show the server's own title and
     * message; any other category gets the generic dialog. Either way the content is made visible
     * again, since a spinner may have hidden it.
     */
    override fun displayErrorDialog(response: PaymentGenericErrorResponse) {
        when (response.category) {
            "REJECTED_TRANSACTION", "HARD_DECLINE" -> showPaymentErrorDialog(response)
            else -> showDefaultErrorDialog()
        }
        setContentVisible(true)
    }

    override fun showPririmexSurvey(surveyUrl: String) = Browser.open(surveyUrl)

    /**
     * For REJECTED_TRANSACTION the positive button reads "edit info" and calls editMethod(true);
     * for HARD_DECLINE both buttons read "go back", and the positive one still calls
     * editMethod(false), which reopens the select-payment screen.
     */
    fun showPaymentErrorDialog(error: PaymentGenericErrorResponse) {
        val isRejected = error.category == "REJECTED_TRANSACTION"
        val buttonTextRes =
            if (isRejected) R.string.payments_landing_dialog_button_edit_info else R.string.payments_go_back

        AnalyticsDialog(this, getString(R.string.page_id_otp_landing)).apply {
            setTitle(error.title)
            setMessage(error.description)
            setPositiveButton(buttonTextRes) { d, _ ->
                d.dismiss()
                this@AutoPayActivity.editMethod(isRejected)
            }
            setNegativeButton(R.string.payments_go_back) { d, _ -> d.dismiss() }
        }.show()
    }

    /**
     * goBack routes here as well, so a toolbar back press on the first screen closes the activity
     * with its slide-down transition.
     */
    override fun onBackPressed() {
        // If has only one fragment in the stack, just close the activity
        if (supportFragmentManager.backStackEntryCount == 1) {
            close()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The migration fragment receives both the details flag and the current flow, and the click is
     * reported with the flow.
     */
    override fun showSprintMigrationScreen(showMoreMigrationDetails: Boolean) {
        showFragment(AutoPayMigrationFragment.newInstance(showMoreMigrationDetails, isSetupFlow))
        analytics.reportSprintMigrationClick(this, isSetupFlow)
    }

    /**
     * isCard is ignored; the controller only records the chosen method.
     */
    override fun selectMethod(method: PaymentMethod, isCard: Boolean) {
        autoPayController.setSelectedPaymentMethod(method)
    }

    /**
     * Wraps the caller's callback so that the spinner is cleared on both success and failure
     * before the caller is told.
     */
    override fun deleteMethod(method: PaymentMethod, isCreditCard: Boolean, callback: IPaymentDeleteCallback) {
        showSpinner(true)
        autoPayController.deleteMethod(method, isCreditCard, object : IPaymentDeleteCallback {
            override fun onDeleteSuccess() {
                showSpinner(false)
                callback.onDeleteSuccess()
            }

            override fun onDeleteFailure() {
                showSpinner(false)
                callback.onDeleteFailure()
            }
        })
    }

    /**
     * Analytics page ID follows the flow: the setup main page when isSetupFlow is true, otherwise
     * the manage main page.
     */
    fun showDefaultErrorDialog() {

        AnalyticsDialog(this, if (isSetupFlow)
            getString(R.string.page_id_auto_pay_setup_main)
        else getString(R.string.page_id_auto_pay_manage_main)).apply {
            setTitle(R.string.payments_landing_dialog_default_title)
            setMessage(R.string.payments_landing_dialog_default_message)
            setPositiveButton(R.string.payments_go_back) { d, _ -> d.dismiss() }
        }.show()
    }

    /**
     * The spinner shows by hiding the content; an accessibility announcement is sent only when it
     * turns on.
     */
    fun showSpinner(enable: Boolean) {
        setContentVisible(!enable)
        if (enable) binding.tmoSpinner.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    }

    fun setContentVisible(visible: Boolean) {
        TmoAnimation.fade(binding.fragmentContainer, visible)
        if (visible) showToolbar() else hideToolbar()
    }

    override fun editMethod(method: PaymentMethod, isCreditCard: Boolean, isWalletFull: Boolean) {
        // Intentionally empty
    }

    /**
     * Builds the edit-mode page ID first, because the analytics report, the back-icon analytics
     * and the toolbar all read overridePSDKPageID.
     */
    override fun editMethod(method: PaymentMethod, isCreditCard: Boolean, isWalletFull: Boolean, isCurrentAutoPayMethod: Boolean) {
        val pageId = getPageId(isCreditCard, true)
        overridePSDKPageID = pageId
        analytics.reportButtonEditMethod(this, getString(if (isSetupFlow) R.string.page_id_auto_pay_setup_method else R.string.page_id_auto_pay_manage_method),
                                         overridePSDKPageID!!)

        // Edit Screen
        autoPayController.getEditMethodFragment(method, isCurrentAutoPayMethod)?.let { showFragment(it) }

        // Toolbar Set Up
        setToolbarSubTitle(null)
        // A method counts as saved when it has a walletId or when autopayEnabledIndicator is
        // anything but false, including null. Example: a card with walletId null, indicator false
        // and a full wallet gets the "pay card" title; the same card with room in the wallet gets
        // "add card".
        @StringRes val titleRes: Int =
            if (isCreditCard)
                if (method.walletId != null || method.autopayEnabledIndicator != false) {
                    // Saved in the wallet or not explicitly disabled for AutoPay
                    R.string.payments_method_sdk_title_edit_card
                } else {
                    // Not saved yet: pay when the wallet is full, otherwise add
                    if (isWalletFull) R.string.payments_method_sdk_title_pay_card else R.string.payments_method_sdk_title_add_card
                }
            else
                if (method.walletId != null || method.autopayEnabledIndicator != false) {
                    // Saved in the wallet or not explicitly disabled for AutoPay
                    R.string.payments_method_sdk_title_edit_bank
                } else {
                    // Not saved yet: pay when the wallet is full, otherwise add
                    if (isWalletFull) R.string.payments_method_sdk_title_pay_bank else R.string.payments_method_sdk_title_add_bank
                }

        setToolbarTitle(getString(titleRes))
        setToolbarBackIconAnalyticsPageId(overridePSDKPageID)
        setToolbarBackIcon(com.valsaro.cardengine.page.R.drawable.ic_arrow_back_black)
        // Back from the edit screen goes through onBackPressed, so it pops one screen or closes
        // when only one remains.
        setToolbarBackIconListener {
            goBack()
        }
    }

    /**
     * Uses the add-mode bank page ID, setup_add_bank or manage_add_bank depending on the flow, for
     * the toolbar and for analytics.
     */
    override fun onAddBankRequested() {

        val pageId = getPageId(false, false)
        overridePSDKPageID = pageId

        // Go to Add a Bank Screen
        showFragment(autoPayController.getAddBankFragment())

        // Toolbar Set Up
        setToolbarSubTitle(null)
        setToolbarTitle(getString(R.string.payments_method_sdk_title_add_bank))
        setToolbarBackIconAnalyticsPageId(overridePSDKPageID)
        setToolbarBackIcon(com.valsaro.cardengine.page.R.drawable.ic_arrow_back_black)
        setToolbarBackIconListener {
            goBack()
        }

        analytics.reportButtonAddBank(this, getString(if (isSetupFlow) R.string.page_id_auto_pay_setup_method else R.string.page_id_auto_pay_manage_method),
                                      overridePSDKPageID!!)

    }

    /**
     * Calls goBack twice, and each call runs onBackPressed once; if the stack is already down to
     * one entry, that call closes the activity instead of popping.
     */
    override fun onSuccess(result: BankPayMetadata) {
        TmoLog.v("onSuccessBank: $result")
        autoPayController.handlePaymentsSdkBankSuccessResult(result)
        goBack()
        goBack()
    }

    /**
     * A single pop leaves the bank screen after the controller removes the method.
     */
    override fun onDelete(result: BankPayMetadata) {
        autoPayController.deleteBankMethod(result)
        goBack()
    }

    /**
     * Same steps as onAddBankRequested, but with the card page ID and the "add card" title.
     */
    override fun onAddCardRequested() {

        val pageId = getPageId(true, false)
        overridePSDKPageID = pageId

        // Go to Add a Card Screen
        showFragment(autoPayController.getAddCardFragment())

        // Toolbar Set Up
        setToolbarSubTitle(null)
        setToolbarTitle(getString(R.string.payments_method_sdk_title_add_card))
        setToolbarBackIconAnalyticsPageId(overridePSDKPageID)
        setToolbarBackIcon(com.valsaro.cardengine.page.R.drawable.ic_arrow_back_black)
        setToolbarBackIconListener {
            goBack()
        }

        analytics.reportButtonAddCard(this, getString(if (isSetupFlow) R.string.page_id_auto_pay_setup_method else R.string.page_id_auto_pay_manage_method),
                                      overridePSDKPageID!!)

    }

    /**
     * Mirrors the bank onSuccess: the controller takes the card result, then two back steps
     * follow.
     */
    override fun onSuccess(result: AuthCardPayMetadata) {
        TmoLog.v("onSuccessCard: $result")
        autoPayController.handlePaymentsSdkCardSuccessResult(result)
        goBack()
        goBack()
    }

    override fun onDelete(result: AuthCardPayMetadata) {
        autoPayController.deleteCardMethod(result)
        goBack()
    }

    /**
     * Reports the select-screen click, then opens the selection list; autoOpenSelected is passed
     * to the fragment as given.
     */
    override fun editMethod(autoOpenSelected: Boolean) {
        analytics.reportButtonSelectScreen(this, isSetupFlow)
        showFragment(AutoPaySelectPaymentFragment.newInstance(autoOpenSelected, isSetupFlow))
    }

    override fun goBack() = onBackPressed()

    override fun onFaqRequested() {
        analytics.reportFAQClick(this, isSetupFlow)
        showFragment(AutoPayFaqFragment.newInstance(isSetupFlow))
    }

    /**
     * Hides the toolbar, swaps the fragment without a transition and fades it in after 150 ms. Any
     * exception thrown on the way is logged and not rethrown, so the screen may remain as it was.
     */
    fun showFullScreenFragment(fragment: Fragment) {
        try {
            hideToolbar()
            showFragment(fragment, false)
            binding.fragmentContainer.postDelayed({ TmoAnimation.fade(binding.fragmentContainer, true) }, 150)
        } catch (e: Exception) {
            TmoLog.e("<AutoPay> showFullScreenFragmentWithNoAnimation: " + e.message)
        }
    }

    /**
     * Animation is on by default; initial and full-screen pages pass false.
     */
    fun showFragment(fragment: Fragment, withAnimation: Boolean = true) =
        replaceFragment(R.id.fragment_container, fragment, withAnimation)

    /**
     * The transition is overridden after finish so that this activity slides down while the one
     * beneath stays still.
     */
    fun close() {
        finish()
        overridePendingTransition(R.anim.layout_stay_animation, R.anim.layout_animation_slide_down)
    }

    /**
     * Payment SDK failures are only logged; nothing on screen changes.
     */
    override fun onFailure(paymentMethodException: PaymentMethodException) = TmoLog.d("<AutoPay> Payment SDK Failure " + paymentMethodException.paymentCaptureErrorMessage)

    override fun toolbar(): TmoToolbarBinding = binding.toolbar

    /**
     * This gets the PageId to be used to override the PSDK Page ID
     *
     * @param paymnetMethodIsCreditCard If the payment method being paid with is a Credit Card.
     * @param isEditMode                If this is for the Edit a Card/Bank mode
     * @return The Page ID that is used for the string value of overridePSDKPageID
     */
    fun getPageId(paymnetMethodIsCreditCard: Boolean, isEditMode: Boolean): String =
        getString(if (isSetupFlow)
                       // Setup
                       if (paymnetMethodIsCreditCard) if (isEditMode) R.string.page_id_auto_pay_setup_edit_card else R.string.page_id_auto_pay_setup_add_card
                       else if (isEditMode) R.string.page_id_auto_pay_setup_edit_bank else R.string.page_id_auto_pay_setup_add_bank
                  else
                      // Manage
                      if (paymnetMethodIsCreditCard) if (isEditMode) R.string.page_id_auto_pay_manage_edit_card else R.string.page_id_auto_pay_manage_add_card
                      else if (isEditMode) R.string.page_id_auto_pay_manage_edit_bank else R.string.page_id_auto_pay_manage_add_bank)

}
