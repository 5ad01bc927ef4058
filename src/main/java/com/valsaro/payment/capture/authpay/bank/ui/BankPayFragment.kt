/*
 * Hosts the screen where a user enters bank account details (name, routing number, account number,
 * nickname) for the bank payment flows, and passes submit and delete actions to a Koin-provided
 * view model. onCreateView inflates the binding, attaches the shared view-model form to every
 * input field, and picks which wallet controls to show from the configured flow. onViewCreated
 * then prefills fields from any existing bank metadata and observes the submit and delete status
 * streams. Each Loading, Success or Failure result drives the spinner or host loading callback,
 * the error banner, and the host activity's BankPaymentSDKCallback, in that order.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.analytics.PaymentSdkAnalyticsReport
import com.valsaro.payment.capture.authpay.bank.BankFlowManager
import com.valsaro.payment.capture.authpay.bank.ui.viewmodel.BankPayViewModel
import com.valsaro.payment.capture.authpay.ui.SaveToWalletHelpFragment
import com.valsaro.payment.capture.commons.FocusChanger
import com.valsaro.payment.capture.commons.OpenFragmentListener
import com.valsaro.payment.capture.databinding.DialogDeleteSpmBinding
import com.valsaro.payment.capture.databinding.FragmentBankPayBinding
import com.valsaro.payment.capture.environment.PaymentCaptureFragmentEntryPoint
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.bank.BankPaymentSDKCallback
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorDialogProvider
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.generateSyntheticNumberForInSessionEditMode
import com.valsaro.payment.capture.utils.hide
import com.valsaro.payment.capture.utils.hideKeyboardFrom
import com.valsaro.payment.capture.utils.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankPayFragment : PaymentCaptureFragmentEntryPoint(), FocusChanger {

    /**
     * Koin resolves the view model and injected helpers lazily on first access, so they are only
     * created once a lifecycle method or click handler uses them.
     */
    private val bankPayViewModel: BankPayViewModel by viewModel()
    private val apiErrorDialogProvider: ApiErrorDialogProvider by inject()
    private val bankFlowManager: BankFlowManager by inject()
    private val paymentHelper: PaymentHelper by inject<PaymentHelper>()
    /**
     * Assigned in onCreateView; every method that touches a view assumes onCreateView has already
     * run.
     */
    lateinit var binding: FragmentBankPayBinding

    /**
     * Stays null if setUpCallback finds the host activity does not implement the interface, in
     * which case every callback?. call below does nothing.
     */
    private var callback: BankPaymentSDKCallback? = null

    /**
     * When the config's loadingCallback flag is set, loading state goes to the host instead of the
     * built-in spinner, so the host owns the loading UI. Otherwise both the spinner container and
     * the spinner itself are toggled.
     */
    private fun hideLoading() {
        if (paymentCaptureConfig.loadingCallback)
            callback?.onLoadingUpdate(false)
        else {
            binding.layoutSpinner.layoutSpinner.hide()
            binding.layoutSpinner.spinner.hide()
        }

    }

    private fun showLoading() {
        if (paymentCaptureConfig.loadingCallback)
            callback?.onLoadingUpdate(true)
        else {
            binding.layoutSpinner.layoutSpinner.show()
            binding.layoutSpinner.spinner.show()
        }
    }

    companion object {
        /**
         * If Client Using navigation component, then its rather preferred to navigate using Navigation component.Client should navigate to 'auth_card_pay_navigation_graph'.
         */
        @Deprecated(message = "If Client Using navigation component, then its rather preferred to navigate using Navigation component.Client should navigate to 'auth_card_pay_navigation_graph'. ")
        fun getInstance(paymentCaptureConfig: PaymentCaptureConfig): Fragment =
            BankPayFragment().apply {
                // The config is stored in the arguments under the "config" key.
                val args = Bundle()
                args.putParcelable("config", paymentCaptureConfig)
                arguments = args
            }
    }

    /**
     * Returns true for any of the five bank flows (AuthBank, AutoPayBank, AuthBankInSessionEdit,
     * AuthBankManageWallet, AutoPayBankManageWallet) and false for all others.
     */
    override fun checkPaymentSdkFlow(paymentSdkFlow: PaymentSdkFlow): Boolean {
        return (paymentSdkFlow is PaymentSdkFlow.AuthBank) or (paymentSdkFlow is PaymentSdkFlow.AutoPayBank) or
                (paymentSdkFlow is PaymentSdkFlow.AuthBankInSessionEdit) or
                (paymentSdkFlow is PaymentSdkFlow.AuthBankManageWallet) or
                (paymentSdkFlow is PaymentSdkFlow.AutoPayBankManageWallet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = FragmentBankPayBinding.inflate(inflater)

        binding.buttons.buttonMagenta.text = paymentHelper.getMagentaButtonText()
        binding.cardInformation.nickname.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Registers this fragment so the routing and account fields can hand focus on through
        // onMoveFocus.
        binding.cardInformation.routingNumber.focusChanger = this@BankPayFragment
        binding.cardInformation.accountNumber.focusChanger = this@BankPayFragment

        // All four input views share one form object, so edits in any field and the switch
        // handlers below update the same state that onContinue submits.
        with(bankPayViewModel.form) {
            binding.cardInformation.name.form = this
            binding.cardInformation.routingNumber.form = this
            binding.cardInformation.accountNumber.form = this
            binding.cardInformation.nickname.form = this
        }

        // The delete button gets its text and listener only here; the AutoPayBankManageWallet
        // branch below may change its visibility again.
        if (paymentHelper.showCancelButton()) {
            binding.buttons.buttonWhite.visibility = View.VISIBLE
            binding.buttons.buttonWhite.text = context?.getString(R.string.payment_delete)
            binding.buttons.buttonWhite.setOnClickListener { view -> showDeleteDialog(inflater, view) }
        } else {
            binding.buttons.buttonWhite.visibility = View.GONE
        }

        binding.buttons.buttonMagenta.setOnClickListener { view -> onContinueClicked(view) }
        binding.errorBanner.errorBannerClear.setOnClickListener { view -> onErrorBannerCloseClicked(view) }
        binding.cardInformation.accountNumber.openFragmentListener = OpenFragmentListener {
            AccountNumberHelpFragment.newInstance().apply {
                show(this@BankPayFragment.parentFragmentManager, this::class.java.name)
            }
        }

        // Only the wallet-related controls vary by flow. For example, AuthBank with
        // canSaveToWallet true shows save-to-wallet, set-as-default and nickname, while AuthBank
        // with it false and no auto-pay in-session edit hides those and shows the "cannot be
        // saved" notice instead.
        when (val flow = paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AuthBank, is PaymentSdkFlow.AuthBankInSessionEdit -> {
                if (paymentHelper.canSaveToWallet()) {
                    binding.pmCannotBeSaved.container.visibility = View.GONE
                    binding.saveToWalletContainer.container.visibility = View.VISIBLE
                    binding.switchSetAsDefault.visibility = View.VISIBLE
                    binding.cardInformation.nickname.visibility = View.VISIBLE
                    binding.saveToWalletContainer.switchSaveToWallet.setOnCheckedChangeListener { buttonView, isChecked -> onSaveToWalletChanged(buttonView, isChecked) }
                    binding.saveToWalletContainer.saveToWalletQuestionMark.setOnClickListener { view -> showSaveToWalletHelp(view) }
                    binding.switchSetAsDefault.setOnCheckedChangeListener {buttonView, isChecked ->onDefaultPaymentChanged(buttonView, isChecked)}
                    // The listeners are attached before these assignments, so any state change
                    // fires onSaveToWalletChanged and onDefaultPaymentChanged and writes the
                    // values into the form.
                    binding.saveToWalletContainer.switchSaveToWallet.isChecked = true
                    binding.switchSetAsDefault.isChecked = false
                } else {
                    binding.cardInformation.nickname.visibility = View.GONE
                    binding.saveToWalletContainer.container.visibility = View.GONE
                    if (paymentHelper.isAutoPayInSessionEdit()) {
                        binding.pmCannotBeSaved.container.visibility = View.GONE
                        binding.switchSetAsDefault.visibility = View.VISIBLE
                        binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked ->
                            onInSessionDefaultChanged(
                                buttonView,
                                isChecked
                            )
                        }
                        binding.cardInformation.nickname.visibility = View.VISIBLE
                    } else {
                        binding.pmCannotBeSaved.container.visibility = View.VISIBLE
                        binding.switchSetAsDefault.visibility = View.GONE
                    }
                }
            }
            is PaymentSdkFlow.AuthBankManageWallet -> {
                binding.pmCannotBeSaved.container.visibility = View.GONE
                binding.saveToWalletContainer.container.visibility = View.GONE
                binding.cardInformation.nickname.visibility = View.VISIBLE
                binding.switchSetAsDefault.visibility = View.VISIBLE
                binding.switchSetAsDefault.setOnCheckedChangeListener {buttonView, isChecked ->onAuthManageWalletDefaultChanged(buttonView, isChecked)}
            }
            is PaymentSdkFlow.AutoPayBankManageWallet -> {
                binding.pmCannotBeSaved.container.visibility = View.GONE
                binding.saveToWalletContainer.container.visibility = View.GONE
                // The save indicator can be null; only an explicit false hides nickname and
                // default controls. A null or true value keeps them visible.
                if (bankFlowManager.storePaymentMethodIndicator() != null && !bankFlowManager.storePaymentMethodIndicator()!!) {
                    binding.cardInformation.nickname.visibility = View.GONE
                    binding.switchSetAsDefault.visibility = View.GONE
                } else {
                    binding.cardInformation.nickname.visibility = View.VISIBLE
                    binding.switchSetAsDefault.visibility = View.VISIBLE
                    binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked ->
                        onManageWalletDefaultChanged(
                            buttonView,
                            isChecked
                        )
                    }
                }
                // Overrides the delete-button visibility chosen earlier: visible when auto-pay is
                // not enabled, hidden when it is.
                if (!bankFlowManager.autopayEnabledIndicator()) {
                    binding.buttons.buttonWhite.visibility = View.VISIBLE
                } else {
                    binding.buttons.buttonWhite.visibility = View.GONE
                }
            }
            is PaymentSdkFlow.AutoPayBank -> {
                binding.pmCannotBeSaved.container.visibility = View.GONE
                binding.saveToWalletContainer.container.visibility = View.GONE
                binding.cardInformation.nickname.visibility = View.VISIBLE
                binding.switchSetAsDefault.visibility = View.VISIBLE
                binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked ->
                    onAutoPayDefaultChanged(
                        buttonView,
                        isChecked
                    )
                }
                // Set after the listener, so a change here clears the form's default flag through
                // onAutoPayDefaultChanged.
                binding.switchSetAsDefault.isChecked = false
            }
            else -> {}
        }
        return binding.root
    }

    /**
     * Moves focus routing number → account number → nickname. Returning false tells the caller
     * focus was not moved for any other view.
     */
    override fun onMoveFocus(from: View): Boolean {
        when (from) {
            is RoutingNumberView -> binding.cardInformation.accountNumber.requestFocus()
            is AccountNumberView -> binding.cardInformation.nickname.requestFocus()
            else -> return false
        }

        return true
    }

    /**
     * Pairs with the PageViewStart report in onResume, so each visible period of this page is
     * reported as a start and stop.
     */
    override fun onPause() {
        super.onPause()

        bankPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.PageViewStop(
                pageId(),
                BankPayFragment::class.java
            )
        )
    }

    override fun onResume() {
        super.onResume()

        bankPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.PageViewStart(
                pageId(),
                BankPayFragment::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Checking whether SDK is in session edit mode OR not
        val mode = paymentHelper.provideBankPayMetadata()
        // Metadata is present when existing bank details are being edited. The account number is
        // rebuilt from length 10 and the stored last four digits, so the full number is never put
        // in the field.
        mode?.apply {
            binding.cardInformation.routingNumber.setText(bankInfo.routingNumber)
            binding.cardInformation.accountNumber.setText(generateSyntheticNumberForInSessionEditMode(10, bankInfo.accountNumberLast4Digits))
            binding.cardInformation.accountNumber.maskData(false)
            // These switch listeners were attached in onCreateView, so prefilled values that
            // change the switch state also flow into the form and, for save-to-wallet, adjust
            // visibility and send a SwitchClick report.
            binding.saveToWalletContainer.switchSaveToWallet.isChecked = this.isSaveToWallet
            binding.switchSetAsDefault.isChecked = this.isSetAsDefault
            binding.cardInformation.name.setText(this.bankInfo.name)
            binding.cardInformation.nickname.setText(this.bankInfo.nickName)
        }

        binding.cardInformation.name.requestKeyboardFocus()

        // Routing, account and name fields may be read-only depending on the flow manager, for
        // example when existing details are edited.
        binding.cardInformation.routingNumber.enableField(bankFlowManager.enableRoutingNumberField())
        binding.cardInformation.accountNumber.enableField(bankFlowManager.enableAccountNumberField())

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so handlers
        // never touch a binding whose view is gone.
        bankPayViewModel.status.observe(viewLifecycleOwner) { handleSubmitStatus(it) }
        bankPayViewModel.deleteStatus.observe(viewLifecycleOwner) { handleDeleteStatus(it) }
        if (bankFlowManager.disableNameField()) binding.cardInformation.name.enableField(false)
    }

    override fun pageId(): String {
        return getString(R.string.tmo_pay_sdk_add_bank_page_id)
    }

    /**
     * Requires the host activity to implement BankPaymentSDKCallback. A ClassCastException is
     * logged instead of thrown, leaving callback null.
     */
    override fun setUpCallback() {
        try {
            callback = requireActivity() as BankPaymentSDKCallback
        } catch (e: ClassCastException) {
            PSdkLog.e(
                "Payment sdk Bank pay client activity must implement BankPaymentSDKCallback interface.",
                e
            )
        }
    }

    /**
     * Success data must be BankPayMetadata, or the cast throws. On Success the host is notified
     * before loading is hidden; on Failure loading is hidden and the banner shown before the host
     * hears of the error. Other result types are ignored.
     */
    private fun handleSubmitStatus(result: PaymentCaptureSDKResult<*>) {
        when {
            result is PaymentCaptureSDKResult.Success<*> -> {
                val method = result.data as BankPayMetadata
                callback?.onSuccess(method)
                hideLoading()
            }

            result is PaymentCaptureSDKResult.Failure -> {
                hideLoading()
                showError(result.error)
                callback?.onFailure(result.error)
            }
            result is PaymentCaptureSDKResult.Loading -> showLoading()
        }
    }

    /**
     * Mirrors handleSubmitStatus but reports success through onDelete, using the same cast and
     * banner handling.
     */
    private fun handleDeleteStatus(result: PaymentCaptureSDKResult<*>) {
        when {
            result is PaymentCaptureSDKResult.Success<*> -> {
                callback?.onDelete(result.data as BankPayMetadata)
                hideLoading()
            }

            result is PaymentCaptureSDKResult.Failure -> {
                hideLoading()
                showError(result.error)
                callback?.onFailure(result.error)
            }
            result is PaymentCaptureSDKResult.Loading -> showLoading()
        }
    }

    private fun showSaveToWalletHelp(view: View) {
        SaveToWalletHelpFragment.newInstance().apply {
            // The tag is the clicked view's class name, not the dialog's.
            show(this@BankPayFragment.parentFragmentManager, view.javaClass.name)
        }
    }

    /**
     * Banner title and message come from the error dialog provider. The container's content
     * description joins them with a space, so a screen reader reads both as one message.
     */
    private fun showError(exception: PaymentMethodException) {
        val configuration = apiErrorDialogProvider.getErrorDialog(exception)

        binding.errorBanner.errorDialogTitle.text = configuration.title
        binding.errorBanner.errorDialogMessage.text = configuration.message
        binding.errorBanner.errorBannerContainer.contentDescription =
            "${configuration.title} ${configuration.message}"
        // With an accessibility service on, the banner is announced and then hidden again
        if (A11yUtils.isAccessibilityServiceEnabled(requireContext())) {
            binding.errorBanner.errorBannerContainer.visibility = View.VISIBLE
            binding.errorBanner.errorBannerContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            binding.errorBanner.errorBannerContainer.visibility = View.GONE
        } else {
            // Without an accessibility service, the banner stays visible with an animated
            // transition until the user closes it or another action hides it.
            TransitionManager.beginDelayedTransition(binding.errorBanner.errorBannerContainer)
            binding.errorBanner.errorBannerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Only dismisses the dialog; the view argument is not used.
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Hides the keyboard and any open error banner first. If the fragment has no context, no
     * dialog is built.
     */
    private fun showDeleteDialog(inflater: LayoutInflater, view: View) {
        hideKeyboardFrom(requireContext(), view)
        binding.errorBanner.errorBannerContainer.visibility = View.GONE

        context?.let { ctx ->
            val dialog = AlertDialog.Builder(ctx).create()
            val dialogBoxBinding = DialogDeleteSpmBinding.inflate(inflater)
            dialogBoxBinding.title.text = ctx.getString(R.string.dialog_delete_bank_title)
            // Cancel just dismisses. Delete goes to onDeleteConfirmed, which dismisses and then
            // starts the delete.
            dialogBoxBinding.buttons.buttonWhite.setOnClickListener { view -> dismissDialog(dialog, view) }
            dialogBoxBinding.buttons.buttonWhite.text = ctx.getString(R.string.cancel)
            dialogBoxBinding.buttons.buttonMagenta.text = ctx.getString(R.string.payment_delete)
            dialogBoxBinding.buttons.buttonMagenta.setOnClickListener { view -> onDeleteConfirmed(dialog, view) }

            dialog.setView(dialogBoxBinding.root)
            dialog.show()
        }
    }

    /**
     * Clears any previous error banner, then validates name, routing and account fields (not the
     * nickname) before asking the view model to continue. The outcome arrives through the status
     * observer, not a return value.
     */
    private fun onContinueClicked(view: View) {
        hideKeyboardFrom(requireContext(), view)
        binding.errorBanner.errorBannerContainer.visibility = View.GONE

        binding.cardInformation.name.validateUIField()
        binding.cardInformation.routingNumber.validateUIField()
        binding.cardInformation.accountNumber.validateUIField()

        bankPayViewModel.onContinue()
    }

    /**
     * The dialog is closed before the delete starts. The result comes back through deleteStatus,
     * and the ButtonClick report is sent whatever the outcome.
     */
    private fun onDeleteConfirmed(dialog: AlertDialog, view: View) {
        dialog.dismiss()

        bankPayViewModel.onDelete()

        bankPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.ButtonClick(
                getString(R.string.tmo_pay_sdk_button_delete),
                getString(R.string.tmo_pay_sdk_element_location_page),
                getString(R.string.tmo_pay_sdk_add_bank_page_id),
                getString(R.string.tmo_pay_sdk_otp_destination),
                BankPayFragment::class.java
            )
        )
    }

    private fun onErrorBannerCloseClicked(view: View) {
        binding.errorBanner.errorBannerContainer.visibility = View.GONE
    }

    /**
     * Each flow registers its own default-switch handler, but all of these write the same form
     * flag.
     */
    private fun onManageWalletDefaultChanged(buttonView: CompoundButton, isChecked: Boolean) {
        bankPayViewModel.form.setAsDefaultPaymentMethod = isChecked
    }

    private fun onAuthManageWalletDefaultChanged(buttonView: CompoundButton, isChecked: Boolean) {
        bankPayViewModel.form.setAsDefaultPaymentMethod = isChecked
    }

    private fun onInSessionDefaultChanged(buttonView: CompoundButton, isChecked: Boolean){
        bankPayViewModel.form.setAsDefaultPaymentMethod = isChecked
    }

    private fun onAutoPayDefaultChanged(buttonView: CompoundButton, isChecked: Boolean) {
        bankPayViewModel.form.setAsDefaultPaymentMethod = isChecked
    }

    private fun onDefaultPaymentChanged(buttonView: CompoundButton, isChecked: Boolean) {
        bankPayViewModel.form.setAsDefaultPaymentMethod = isChecked
    }

    private fun onSaveToWalletChanged(buttonView: CompoundButton, isChecked: Boolean) {
        bankPayViewModel.form.savePaymentMethodToWallet = isChecked
        if(binding.saveToWalletContainer.switchSaveToWallet.isChecked){
            binding.cardInformation.nickname.visibility = View.VISIBLE
            binding.switchSetAsDefault.visibility = View.VISIBLE
            binding.switchSetAsDefault.isChecked = bankPayViewModel.form.setAsDefaultPaymentMethod
        }else{
            binding.switchSetAsDefault.isChecked = false
            binding.switchSetAsDefault.visibility = View.GONE
            // In auto-pay in-session edit the nickname stays visible even when the method is not
            // saved, matching the onCreateView branch for that case.
            if(paymentHelper.isAutoPayInSessionEdit()){
                binding.cardInformation.nickname.visibility = View.VISIBLE
            }else{
                binding.cardInformation.nickname.visibility = View.GONE
            }
        }

        // Reports the switch's current state, including changes made in code rather than by a user
        // tap.
        bankPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.SwitchClick(
                getString(R.string.tmo_pay_sdk_button_save),
                getString(R.string.tmo_pay_sdk_element_location_page),
                getString(R.string.tmo_pay_sdk_add_bank_page_id),
                getString(R.string.tmo_pay_sdk_otp_destination),
                binding.saveToWalletContainer.switchSaveToWallet.isChecked,
                BankPayFragment::class.java
            )
        )

    }
}
