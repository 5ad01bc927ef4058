/*
 * Builds the card form for the authenticated card flows and passes its results to the host
 * activity. onCreateView inflates the binding and ties each of the six card fields to the view
 * model's shared form. It also chooses, per flow, which of the save-to-wallet, default, nickname,
 * delete and billing-address controls show. onViewCreated prefills an edited card from metadata
 * and starts observing the view model. Continue and delete only validate fields and ask the view
 * model; their outcomes return through the status and deleteStatus LiveData to handleSubmitStatus
 * and handleDeleteStatus, which drive the loading state, the error banner and the
 * AuthCardPaymentSDKCallback. The binding must exist before any of these run, and callback stays
 * null until setUpCallback finds the interface on the activity.
 */
package com.valsaro.payment.capture.authpay.ui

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
import com.valsaro.payment.capture.authpay.ui.utils.BillingAddressTextWatcher
import com.valsaro.payment.capture.authpay.ui.viewmodel.AuthCardPayViewModel
import com.valsaro.payment.capture.commons.FocusChanger
import com.valsaro.payment.capture.commons.OpenFragmentListener
import com.valsaro.payment.capture.commons.ui.CreditCardEditText
import com.valsaro.payment.capture.commons.ui.CvvView
import com.valsaro.payment.capture.commons.ui.ExpiryDateView
import com.valsaro.payment.capture.commons.ui.NameView
import com.valsaro.payment.capture.commons.ui.ZipCodeView
import com.valsaro.payment.capture.databinding.DialogDeleteSpmBinding
import com.valsaro.payment.capture.databinding.FragmentAuthCardPayBinding
import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.environment.PaymentCaptureFragmentEntryPoint
import com.valsaro.payment.capture.io.Address
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPaymentSDKCallback
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorDialogProvider
import com.valsaro.payment.capture.network.paymentcapture.utils.toCardType
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.CreditCardEditTextAccessibilityDelegate
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.clearError
import com.valsaro.payment.capture.utils.generateSyntheticNumberForInSessionEditMode
import com.valsaro.payment.capture.utils.hide
import com.valsaro.payment.capture.utils.hideKeyboardFrom
import com.valsaro.payment.capture.utils.setError as setFieldError
import com.valsaro.payment.capture.utils.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Card entry of the authenticated flows (auth, autopay, wallet management and commerce): the
 * screen the authCardPay modules serve, the card counterpart of BankPayFragment.
 */
class AuthCardPayFragment : PaymentCaptureFragmentEntryPoint(), FocusChanger {

    /**
     * Comes from Koin's viewModel delegate, so its form and LiveData outlive a recreated view of
     * this fragment.
     */
    private val authCardPayViewModel: AuthCardPayViewModel by viewModel()
    private val apiErrorDialogProvider: ApiErrorDialogProvider by inject()
    private val paymentFlowManager: PaymentFlowManager by inject()
    private val paymentHelper: PaymentHelper by inject<PaymentHelper>()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, so the helpers here must run only once the view
     * exists.
     */
    lateinit var binding: FragmentAuthCardPayBinding

    /**
     * Null until setUpCallback casts the activity. Every use is null-safe, so without a callback,
     * results and loading updates are dropped.
     */
    private var callback: AuthCardPaymentSDKCallback? = null

    /**
     * With loadingCallback set, the host draws the loading state and is only told false. Otherwise
     * the fragment's own overlay and spinner are hidden.
     */
    private fun hideLoading() {
        if (paymentCaptureConfig.loadingCallback)
            callback?.onLoadingUpdate(false)
        else {
            binding.layoutSpinner.layoutSpinner.hide()
            binding.layoutSpinner.spinner.hide()
        }
    }

    /**
     * Mirror of hideLoading: it either tells the host true or shows the built-in overlay and
     * spinner.
     */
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
            AuthCardPayFragment().apply {
                // The config travels as fragment arguments through the generated
                // AuthCardPayFragmentArgs, so it survives recreation of the fragment.
                arguments = AuthCardPayFragmentArgs(paymentCaptureConfig).toBundle()
            }
    }

    /**
     * The card flows PaymentEntryPoint serves with the authCardPay modules.
     */
    override fun checkPaymentSdkFlow(paymentSdkFlow: PaymentSdkFlow): Boolean {
        // Seven flows return true; any other flow returns false.
        return when (paymentSdkFlow) {
            is PaymentSdkFlow.AuthCard,
            is PaymentSdkFlow.AuthCardInSessionEdit,
            is PaymentSdkFlow.AuthCardManageWallet,
            is PaymentSdkFlow.AutoPayCard,
            is PaymentSdkFlow.AutoPayCardManageWallet,
            is PaymentSdkFlow.CommerceAuthCard,
            is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> true
            else -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated without its container; the fragment manager attaches the returned
        // view.
        binding = FragmentAuthCardPayBinding.inflate(inflater)

        binding.buttons.buttonMagenta.text = paymentHelper.getMagentaButtonText()
        // Nickname is the last field in the focus chain, so its keyboard action is Done rather
        // than Next.
        binding.cardInformation.nickname.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Each of these fields hands focus moves to onMoveFocus below, which picks the next field.
        binding.cardInformation.editTextCardNumber.focusChanger = this
        binding.cardInformation.expiry.focusChanger = this
        binding.cardInformation.cvv.focusChanger = this
        binding.cardInformation.zipCode.focusChanger = this
        // The SDK carries no card scanner, so the camera entry of the card number stays hidden.
        binding.cardInformation.cameraA11yView.visibility = View.GONE

        // The six card fields write into the single form object held by the view model; the switch
        // handlers below write into it too.
        with(authCardPayViewModel.form) {
            binding.cardInformation.name.form = this
            binding.cardInformation.editTextCardNumber.form = this
            binding.cardInformation.expiry.form = this
            binding.cardInformation.cvv.form = this
            binding.cardInformation.zipCode.form = this
            binding.cardInformation.nickname.form = this
        }
        // Card number checks report through inputFeedback, whose cardNumberInputStatus is observed
        // in onViewCreated to show or clear the field error.
        binding.cardInformation.editTextCardNumber.dataValidator = authCardPayViewModel.inputFeedback
        // The card type key is read when the help is tapped, not at setup, so it reflects the
        // number typed so far.
        binding.cardInformation.cvv.openFragmentListener = OpenFragmentListener {
            CvvBottomSheetFragment.newInstance(authCardPayViewModel.form.cardType.key)
                .let { it.show(parentFragmentManager, it.javaClass.name) }
        }
        val editTextCardNumberContainer = binding.cardInformation.editTextCardNumberContainer
        editTextCardNumberContainer.hint =
            editTextCardNumberContainer.context.getString(R.string.hint_card_number)
        editTextCardNumberContainer.setTextInputAccessibilityDelegate(
            CreditCardEditTextAccessibilityDelegate(authCardPayViewModel.form, editTextCardNumberContainer)
        )

        // The white button acts as delete here and shows only when the helper allows a cancel
        // button; AutoPayCardManageWallet sets its visibility again below.
        if (paymentHelper.showCancelButton()) {
            binding.buttons.buttonWhite.visibility = View.VISIBLE
            binding.buttons.buttonWhite.text = context?.getString(R.string.payment_delete)
            binding.buttons.buttonWhite.setOnClickListener { view -> showDeleteDialog(inflater, view) }
        } else {
            binding.buttons.buttonWhite.visibility = View.GONE
        }

        binding.buttons.buttonMagenta.setOnClickListener { view -> onContinueClicked(view) }
        binding.errorBanner.errorBannerClear.setOnClickListener { view -> onErrorBannerCloseClicked(view) }
        // Hidden for every flow at first; only the two commerce flows show it, through
        // setUpBillingAddress.
        binding.billingAddressContainer.container.visibility = View.GONE

        // Per-flow layout. For example, an AuthCard that can't be saved to the wallet, outside an
        // autopay in-session edit, shows the cannot-be-saved notice and hides the wallet
        // container, default switch and nickname.
        when (val flow = paymentCaptureConfig.paymentSDKMode) {
            is PaymentSdkFlow.AuthCard, is PaymentSdkFlow.AuthCardInSessionEdit -> {
                if (paymentHelper.canSaveToWallet()) {
                    binding.pmCannotBeSaved.container.visibility = View.GONE
                    binding.saveToWalletContainer.container.visibility = View.VISIBLE
                    binding.switchSetAsDefault.visibility = View.VISIBLE
                    binding.cardInformation.nickname.visibility = View.VISIBLE
                    binding.saveToWalletContainer.switchSaveToWallet.setOnCheckedChangeListener { buttonView, isChecked -> onSaveToWalletChanged(buttonView, isChecked) }
                    binding.saveToWalletContainer.saveToWalletQuestionMark.setOnClickListener { view -> showSaveToWalletHelp(view) }
                    binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked -> onDefaultPaymentChanged(buttonView, isChecked) }
                    // Set after the listeners, so the form takes the initial states as a user
                    // toggle would.
                    binding.saveToWalletContainer.switchSaveToWallet.isChecked = true
                    binding.switchSetAsDefault.isChecked = false
                } else {
                    binding.cardInformation.nickname.visibility = View.GONE
                    binding.saveToWalletContainer.container.visibility = View.GONE
                    // An autopay in-session edit still offers the default switch and nickname,
                    // although saving to the wallet is not offered.
                    if (paymentHelper.isAutoPayInSessionEdit()) {
                        binding.pmCannotBeSaved.container.visibility = View.GONE
                        binding.switchSetAsDefault.visibility = View.VISIBLE
                        binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked -> onDefaultPaymentChanged(buttonView, isChecked) }
                        binding.cardInformation.nickname.visibility = View.VISIBLE
                    } else {
                        binding.pmCannotBeSaved.container.visibility = View.VISIBLE
                        binding.switchSetAsDefault.visibility = View.GONE
                    }
                }
            }
            is PaymentSdkFlow.AuthCardManageWallet -> {
                binding.pmCannotBeSaved.container.visibility = View.GONE
                binding.saveToWalletContainer.container.visibility = View.GONE
                binding.cardInformation.nickname.visibility = View.VISIBLE
                binding.switchSetAsDefault.visibility = View.VISIBLE
                binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked -> onDefaultPaymentChanged(buttonView, isChecked) }
            }
            is PaymentSdkFlow.AutoPayCardManageWallet -> {
                binding.pmCannotBeSaved.container.visibility = View.GONE
                binding.saveToWalletContainer.container.visibility = View.GONE
                // Nickname and default switch are hidden only when the indicator is explicitly
                // false.
                if (paymentFlowManager.storePaymentMethodIndicator() == false) {
                    binding.cardInformation.nickname.visibility = View.GONE
                    binding.switchSetAsDefault.visibility = View.GONE
                } else {
                    binding.cardInformation.nickname.visibility = View.VISIBLE
                    binding.switchSetAsDefault.visibility = View.VISIBLE
                    binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked -> onDefaultPaymentChanged(buttonView, isChecked) }
                }
                // A card that autopay runs on can't be deleted here.
                binding.buttons.buttonWhite.visibility =
                    if (!paymentFlowManager.autopayEnabledIndicator()) View.VISIBLE else View.GONE
            }
            is PaymentSdkFlow.AutoPayCard -> {
                binding.pmCannotBeSaved.container.visibility = View.GONE
                binding.saveToWalletContainer.container.visibility = View.GONE
                binding.cardInformation.nickname.visibility = View.VISIBLE
                binding.switchSetAsDefault.visibility = View.VISIBLE
                binding.switchSetAsDefault.setOnCheckedChangeListener { buttonView, isChecked -> onDefaultPaymentChanged(buttonView, isChecked) }
                binding.switchSetAsDefault.isChecked = false
            }
            is PaymentSdkFlow.CommerceAuthCard -> setUpBillingAddress(flow.shippingAddress)
            is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> setUpBillingAddress(flow.addressInfo.shippingAddress)
            else -> {}
        }
        return binding.root
    }

    /**
     * Commerce flows neither save the card nor make it default; they ask whether the billing
     * address is the shipping one, and if not, for the billing address.
     */
    private fun setUpBillingAddress(shippingAddress: Address?) {
        // Wallet, default and nickname controls are hidden before the billing section is shown.
        binding.pmCannotBeSaved.container.visibility = View.GONE
        binding.saveToWalletContainer.container.visibility = View.GONE
        binding.switchSetAsDefault.visibility = View.GONE
        binding.cardInformation.nickname.visibility = View.GONE

        with(binding.billingAddressContainer) {
            container.visibility = View.VISIBLE
            // The shipping address row appears only when an address is given.
            shippingAddressContainer.visibility = if (shippingAddress != null) View.VISIBLE else View.GONE
            shippingAddress?.let { this.shippingAddress.text = formatAddress(it) }
            // The four address fields are bound to the same form as the card fields.
            with(authCardPayViewModel.form) {
                etStreet.form = this
                etApartment.form = this
                etCity.form = this
                etZipcode.form = this
            }
            // The state field has no form binding; its text watcher copies each change into
            // billingAddressInfoForm.state instead.
            etState.addTextChangedListener(BillingAddressTextWatcher {
                authCardPayViewModel.billingAddressInfoForm.state = it
            })
            // The listener is set before isChecked, so the initial assignment runs it whenever
            // that assignment changes the state.
            switchBillingAddressSameAsShipping.setOnCheckedChangeListener { buttonView, isChecked ->
                onBillingAddressSameAsShippingChanged(buttonView, isChecked)
            }
            switchBillingAddressSameAsShipping.isChecked =
                authCardPayViewModel.billingAddressInfoForm.isBillingAddressSameAsShipping()
            // Visibility is also set directly, because CompoundButton calls the listener only on a
            // change, and an unchanged initial state would leave the billing fields as they were.
            billingAddressForm.visibility =
                if (switchBillingAddressSameAsShipping.isChecked) View.GONE else View.VISIBLE
        }
    }

    /**
     * Example: street S, a blank apartment, city C, state ST and zip Z give "S, C, ST Z". A blank
     * state with zip Z leaves "Z" after trim, and a blank state and zip drop that part.
     */
    private fun formatAddress(address: Address): String =
        listOf(address.street, address.apartment, address.city, "${address.state} ${address.zip}".trim())
            .filter { it.isNotBlank() }
            .joinToString(", ")

    /**
     * Stores the choice in billingAddressInfoForm and hides the billing fields while the shipping
     * address is reused.
     */
    private fun onBillingAddressSameAsShippingChanged(buttonView: CompoundButton, isChecked: Boolean) {
        authCardPayViewModel.billingAddressInfoForm.billingAddressSameAsShipping = isChecked
        binding.billingAddressContainer.billingAddressForm.visibility = if (isChecked) View.GONE else View.VISIBLE
    }

    /**
     * Fields are chained name to card number, then expiry, cvv, zip and, when shown, nickname.
     */
    override fun onMoveFocus(from: View): Boolean {
        // Returns false, focusing nothing, for the nickname itself, for any other view, and for
        // zip when the nickname is hidden.
        val moveFocusView = when (from) {
            is NameView -> binding.cardInformation.editTextCardNumber
            is CreditCardEditText -> binding.cardInformation.expiry
            is ExpiryDateView -> binding.cardInformation.cvv
            is CvvView -> binding.cardInformation.zipCode
            is ZipCodeView -> if (binding.cardInformation.nickname.visibility == View.VISIBLE)
                binding.cardInformation.nickname else return false
            else -> return false
        }
        moveFocusView.requestFocus()
        return true
    }

    override fun onPause() {
        super.onPause()

        // Paired with the PageViewStart sent from onResume; both are reported under pageId().
        authCardPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.PageViewStop(
                pageId(),
                AuthCardPayFragment::class.java
            )
        )
    }

    override fun onResume() {
        super.onResume()

        authCardPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.PageViewStart(
                pageId(),
                AuthCardPayFragment::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name field gets the keyboard first; an edited card moves it to the CVV below.
        binding.cardInformation.name.requestKeyboardFocus()

        // Metadata is present only when an existing card is edited; the number is known by its
        // last four digits only, so a synthetic number around them is shown.
        paymentHelper.getAuthCardPayMetadata()?.let { metadata ->
            authCardPayViewModel.form.cardType = metadata.cardInfo.cardType.toString().toCardType()
            binding.cardInformation.editTextCardNumber.setText(
                generateSyntheticNumberForInSessionEditMode(16, metadata.cardInfo.last4CardNumber)
            )
            binding.cardInformation.name.setText(metadata.cardInfo.name)
            binding.cardInformation.expiry.setText(metadata.cardInfo.expiry)
            binding.cardInformation.zipCode.setText(metadata.cardInfo.zipCode)
            binding.cardInformation.nickname.setText(metadata.cardInfo.nickName)
            // Both switches already have their listeners from onCreateView, so these values reach
            // the form whenever they change the checked state.
            binding.saveToWalletContainer.switchSaveToWallet.isChecked = metadata.isSaveToWallet
            binding.switchSetAsDefault.isChecked = metadata.isSetAsDefault
            // Prefilled only when the metadata carries address info; prefillBillingAddress itself
            // acts only in flows that show the billing section.
            metadata.addressInfo?.let { prefillBillingAddress(it.sameAsShipping, it.billingAddress) }
            // An edited card ends with focus on the CVV, overriding the name focus requested
            // above.
            binding.cardInformation.cvv.requestKeyboardFocus()
        }

        // Wallet edits keep the stored number.
        binding.cardInformation.editTextCardNumber.isEnabled = paymentFlowManager.enableCardNumberField()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered afresh with each new view.
        authCardPayViewModel.inputFeedback.cardNumberInputStatus.observe(viewLifecycleOwner, ::updateCardNumberValidity)
        authCardPayViewModel.status.observe(viewLifecycleOwner) { handleSubmitStatus(it) }
        authCardPayViewModel.deleteStatus.observe(viewLifecycleOwner) { handleDeleteStatus(it) }
        // onContinueClicked checks hideZipCodeField again, so a hidden zip is not validated.
        if (paymentFlowManager.hideZipCodeField()) {
            binding.cardInformation.zipCode.visibility = View.GONE
        }
        if (paymentFlowManager.disableNameField()) binding.cardInformation.name.enableField(false)
    }

    private fun prefillBillingAddress(sameAsShipping: Boolean, billingAddress: Address?) {
        // Only commerce flows make the container visible; other flows return here without touching
        // the switch or fields.
        if (binding.billingAddressContainer.container.visibility != View.VISIBLE) return
        // Setting the switch runs onBillingAddressSameAsShippingChanged when the state changes,
        // updating the form and the billing fields' visibility.
        binding.billingAddressContainer.switchBillingAddressSameAsShipping.isChecked = sameAsShipping
        billingAddress?.let {
            // First and last name have no fields on this screen and go straight into the form.
            authCardPayViewModel.billingAddressInfoForm.firstName = it.firstName
            authCardPayViewModel.billingAddressInfoForm.lastname = it.lastName
            binding.billingAddressContainer.etStreet.setText(it.street)
            binding.billingAddressContainer.etApartment.setText(it.apartment)
            binding.billingAddressContainer.etCity.setText(it.city)
            binding.billingAddressContainer.etState.setText(it.state)
            binding.billingAddressContainer.etZipcode.setText(it.zip)
        }
    }

    /**
     * The page id from resources labels each analytics report this fragment sends.
     */
    override fun pageId(): String {
        return getString(R.string.tmo_pay_sdk_add_card_page_id)
    }

    /**
     * If the host activity does not implement AuthCardPaymentSDKCallback the error is only
     * logged, and results reach no one.
     */
    override fun setUpCallback() {
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; only
            // a ClassCastException is caught here.
            callback = requireActivity() as AuthCardPaymentSDKCallback
        } catch (e: ClassCastException) {
            PSdkLog.e(
                "Payment sdk Auth card pay client activity must implement AuthCardPaymentSDKCallback interface.",
                e
            )
        }
    }

    /**
     * Success casts data to AuthCardPayMetadata, so data of another type throws
     * ClassCastException. Success tells the host before hiding loading. Failure hides loading,
     * shows the banner, then tells the host. Other result types are ignored.
     */
    private fun handleSubmitStatus(result: PaymentCaptureSDKResult<*>) {
        when (result) {
            is PaymentCaptureSDKResult.Success<*> -> {
                callback?.onSuccess(result.data as AuthCardPayMetadata)
                hideLoading()
            }
            is PaymentCaptureSDKResult.Failure -> {
                hideLoading()
                showError(result.error)
                callback?.onFailure(result.error)
            }
            is PaymentCaptureSDKResult.Loading -> showLoading()
            else -> {}
        }
    }

    /**
     * Same shape as handleSubmitStatus, except that success goes to the callback's onDelete.
     */
    private fun handleDeleteStatus(result: PaymentCaptureSDKResult<*>) {
        when (result) {
            is PaymentCaptureSDKResult.Success<*> -> {
                callback?.onDelete(result.data as AuthCardPayMetadata)
                hideLoading()
            }
            is PaymentCaptureSDKResult.Failure -> {
                hideLoading()
                showError(result.error)
                callback?.onFailure(result.error)
            }
            is PaymentCaptureSDKResult.Loading -> showLoading()
            else -> {}
        }
    }

    /**
     * True clears the card number error; false shows the valid-card-number message on its
     * container.
     */
    private fun updateCardNumberValidity(validAndValidated: Boolean) {
        if (validAndValidated) {
            clearError(binding.cardInformation.editTextCardNumberContainer)
        } else {
            setFieldError(binding.cardInformation.editTextCardNumberContainer,
                getString(R.string.valid_card_number))
        }
    }

    private fun showSaveToWalletHelp(view: View) {
        SaveToWalletHelpFragment.newInstance().apply {
            show(this@AuthCardPayFragment.parentFragmentManager, view.javaClass.name)
        }
    }

    private fun showError(exception: PaymentMethodException) {
        // The provider turns the exception into the banner's title and message.
        val configuration = apiErrorDialogProvider.getErrorDialog(exception)

        binding.errorBanner.errorDialogTitle.text = configuration.title
        binding.errorBanner.errorDialogMessage.text = configuration.message
        // Title and message are joined as the container's description, so a screen reader speaks
        // both.
        binding.errorBanner.errorBannerContainer.contentDescription =
            "${configuration.title} ${configuration.message}"
        // With an accessibility service on, the banner is announced and then hidden again
        if (A11yUtils.isAccessibilityServiceEnabled(requireContext())) {
            binding.errorBanner.errorBannerContainer.visibility = View.VISIBLE
            binding.errorBanner.errorBannerContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            binding.errorBanner.errorBannerContainer.visibility = View.GONE
        } else {
            // Without accessibility, the banner animates in and stays visible until closed or
            // cleared by continue or delete.
            TransitionManager.beginDelayedTransition(binding.errorBanner.errorBannerContainer)
            binding.errorBanner.errorBannerContainer.visibility = View.VISIBLE
        }
    }

    private fun showDeleteDialog(inflater: LayoutInflater, view: View) {
        // The keyboard is hidden and any earlier banner cleared before the dialog opens.
        hideKeyboardFrom(requireContext(), view)
        binding.errorBanner.errorBannerContainer.visibility = View.GONE

        // No dialog opens when the fragment has no context.
        context?.let { ctx ->
            val dialog = AlertDialog.Builder(ctx).create()
            val dialogBoxBinding = DialogDeleteSpmBinding.inflate(inflater)
            dialogBoxBinding.title.text = ctx.getString(R.string.dialog_delete_card_title)
            dialogBoxBinding.buttons.buttonWhite.setOnClickListener { dialog.dismiss() }
            dialogBoxBinding.buttons.buttonWhite.text = ctx.getString(R.string.cancel)
            dialogBoxBinding.buttons.buttonMagenta.text = ctx.getString(R.string.payment_delete)
            // Confirm dismisses the dialog before requesting the delete; cancel only dismisses.
            dialogBoxBinding.buttons.buttonMagenta.setOnClickListener { onDeleteConfirmed(dialog) }

            dialog.setView(dialogBoxBinding.root)
            dialog.show()
        }
    }

    private fun onContinueClicked(view: View) {
        hideKeyboardFrom(requireContext(), view)
        // The previous error is cleared, so only this attempt's outcome shows.
        binding.errorBanner.errorBannerContainer.visibility = View.GONE

        // Every shown field is validated, so all invalid fields show their errors at once.
        binding.cardInformation.name.validateUIField()
        binding.cardInformation.editTextCardNumber.validateUIField()
        binding.cardInformation.expiry.validateUIField()
        binding.cardInformation.cvv.validateUIField()
        if (!paymentFlowManager.hideZipCodeField()) binding.cardInformation.zipCode.validateUIField()
        // Billing fields are validated only when the section is shown and the shipping address is
        // not reused; the apartment field is not validated.
        if (binding.billingAddressContainer.container.visibility == View.VISIBLE &&
            !authCardPayViewModel.billingAddressInfoForm.isBillingAddressSameAsShipping()) {
            binding.billingAddressContainer.etStreet.validateUIField()
            binding.billingAddressContainer.etCity.validateUIField()
            binding.billingAddressContainer.etZipcode.validateUIField()
        }

        // The outcome arrives later through status and is handled in handleSubmitStatus.
        authCardPayViewModel.onContinue()
    }

    private fun onDeleteConfirmed(dialog: AlertDialog) {
        dialog.dismiss()

        // The outcome arrives through deleteStatus and is handled in handleDeleteStatus.
        authCardPayViewModel.onDelete()

        authCardPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.ButtonClick(
                getString(R.string.tmo_pay_sdk_button_delete),
                getString(R.string.tmo_pay_sdk_element_location_page),
                pageId(),
                getString(R.string.tmo_pay_sdk_otp_destination),
                AuthCardPayFragment::class.java
            )
        )
    }

    private fun onErrorBannerCloseClicked(view: View) {
        binding.errorBanner.errorBannerContainer.visibility = View.GONE
    }

    private fun onDefaultPaymentChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // onSaveToWalletChanged reads this value back when saving is turned on again.
        authCardPayViewModel.form.setAsDefaultPaymentMethod = isChecked
    }

    /**
     * A card not saved to the wallet can't be default: turning saving off clears and hides the
     * default switch.
     */
    private fun onSaveToWalletChanged(buttonView: CompoundButton, isChecked: Boolean) {
        authCardPayViewModel.form.savePaymentMethodToWallet = isChecked
        if (isChecked) {
            binding.cardInformation.nickname.visibility = View.VISIBLE
            binding.switchSetAsDefault.visibility = View.VISIBLE
            // Example: with save and default both on, turning save off unchecks the default
            // switch, whose listener sets setAsDefaultPaymentMethod to false. Turning save on
            // again restores false, so default must be checked again.
            binding.switchSetAsDefault.isChecked = authCardPayViewModel.form.setAsDefaultPaymentMethod
        } else {
            binding.switchSetAsDefault.isChecked = false
            binding.switchSetAsDefault.visibility = View.GONE
            // An autopay in-session edit keeps the nickname even when the card is not saved.
            binding.cardInformation.nickname.visibility =
                if (paymentHelper.isAutoPayInSessionEdit()) View.VISIBLE else View.GONE
        }

        // The switch event carries the new checked state.
        authCardPayViewModel.reportAnalytics(
            PaymentSdkAnalyticsReport.SwitchClick(
                getString(R.string.tmo_pay_sdk_button_save),
                getString(R.string.tmo_pay_sdk_element_location_page),
                pageId(),
                getString(R.string.tmo_pay_sdk_otp_destination),
                isChecked,
                AuthCardPayFragment::class.java
            )
        )
    }
}
