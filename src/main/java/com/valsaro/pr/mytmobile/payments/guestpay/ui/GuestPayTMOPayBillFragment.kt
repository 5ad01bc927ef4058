/*
 * Runs the guest bill-payment screen, which collects an amount, an optional email and a payment
 * card, then submits the payment. initializeUI wires the validators, click handlers and a single
 * reusable warning banner, and it observes payment SDK results for the current view. Tapping the
 * payment method checks the DAT, registers the state and event observers once per view, and asks
 * the view model for an Apigee token; the state observer then starts card capture with that token.
 * Submitting re-checks the view model's validity flags, starts the payment and observes
 * unAuthResponse, which leads to the success screen, the failure screen or a banner.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.braavos.model.guestpay.GuestPayMetadata
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.databinding.FragmentGuestpayTmoPaybillBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType
import com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.guestpay.utils.validation.GuestPayMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import org.koin.android.ext.android.inject

class GuestPayTMOPayBillFragment : GuestPayBaseFragment() {
    private val analytics by inject<GuestPayAnalytics>()
    private val datRepository by inject<DatRepository>()

    lateinit var binding: FragmentGuestpayTmoPaybillBinding

    private var banner: Banner? = null
    /**
     * Set to true only by showAddedCard and reset on each view creation. It chooses the add or
     * edit analytics destination and decides whether the error dialog flashes the payment row;
     * submission itself checks viewModel.cardPresent instead.
     */
    private var cardAdded = false
    /**
     * Guards observeResults so the state and event observers are added once per view lifecycle
     * rather than once per tap.
     */
    private var resultsObserved = false

    override val pageId: String
        get() = getString(R.string.page_id_guest_bill)

    override val backArrowDestination: String
        get() = getString(R.string.page_id_guest_account)

    /**
     * The lateinit binding is assigned only here, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGuestpayTmoPaybillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        viewModel.updateCardResponse(null)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
    }

    private fun initializeUI() {
        iGuestPayController.setToolbarTitle(getString(R.string.guest_pay_bill_title))
        iGuestPayController.setToolbarBackIconAnalyticsPageId(pageId)
        binding.run {
            viewModel.setupAmountValidation(editAmount, editAmountContainer)

            val msisdn = viewModel.msisdn

            // Values of account-number length are shown unchanged, and anything else is formatted
            // as a phone number for the US region.
            textMsisdn.text = if (GuestPayMsisdnAccountNumberValidator.isAccountNumberLength(msisdn)) {
                getString(R.string.guest_pay_bill_msisdn, msisdn)
            } else {
                getString(R.string.guest_pay_bill_msisdn, PhoneNumberUtils.formatNumber(msisdn, "US"))
            }

            textDate.text = getString(R.string.guest_pay_bill_time, DateTimeUtils.getTodayString())

            paymentMethodLayout.setOnClickListener { onPaymentMethodClick(it) }

            viewModel.setupEmailValidation(editEmail, editAmountContainer)

            textDial.setOnClickListener { onDialBalClick(it) }

            buttonAgreeSubmit.setSingleOnClickListener { submitPaymentIfValid() }

            textTerms.setOnClickListener { onTermsClick(it) }

            // This is the only Banner instance. Later errors call update() on it to swap in their
            // message instead of creating new banners.
            banner = Banner(
                type = BannerType.WARNING,
                container = bannerContainer.root,
                message = getString(R.string.auto_pay_error_no_internet_title),
                pageId = pageId,
                null,
            )
            // Both flags are reset here because each new view gets a new viewLifecycleOwner, and
            // the observers tied to the old one are gone.
            cardAdded = false
            resultsObserved = false
        }
        // Card-capture results arrive through this LiveData and are handled by onPaymentSdkResult.
        viewModel.paymentSDKResponse.observe(viewLifecycleOwner) {
            onPaymentSdkResult(it)
        }
    }

    private fun onPaymentMethodClick(view: View) {
        startAddPaymentMethod()
    }

    private fun onDialBalClick(view: View) {
        TMOPayments.dialBAL(requireContext())
    }

    private fun onTermsClick(view: View) {
        findNavController().navigate(R.id.action_guestPayTMOPayBillFragment_to_guestPayTMOTermsFragment)
    }

    /**
     * Only two result types are acted on: a PaymentMethodException is logged, and GuestPayMetadata
     * fills in the card row. Null or any other value is ignored.
     */
    private fun onPaymentSdkResult(any: Any?) {
        when (any) {
            is PaymentMethodException -> TmoLog.e("<GuestPay> Payment method exception: ${any.paymentCaptureErrorMessage}")
            is GuestPayMetadata -> {
                TmoLog.d("<GuestPay> Add payment method success: $any")
                showAddedCard(any.cardInfo.last4CardNumber, any.cardInfo.cardType)
            }
        }
    }

    private fun startAddPaymentMethod() {
        // The click is reported before the DAT check, so it is recorded even when the flow stops
        // with a generic error.
        analytics.reportMethodClick(pageId, getPaymentMethodDestination())

        // if the DAT isn't set, then we can't do anything
        if (datRepository.getCurrentDat().isEmpty()) {
            TmoLog.e("<GuestPay> DAT token is not available")
            showGenericError()
        } else {
            // Observers are registered before getApigee() so the state and event it produces are
            // seen here; they are added once per view lifecycle.
            if (!resultsObserved) {
                observeResults(this)
                resultsObserved = true
            }
            // The state and event produced by this call are handled in observeResults.
            viewModel.getApigee()
        }
    }

    /**
     * The failure screen opens only for a PaymentErrorResponse whose userMessage and systemMessage
     * are both null or empty. Any other data, including a response that carries a message, shows
     * the generic banner and reports "API Failure".
     */
    private fun showPaymentFailure(data: Any?) {
        if (data is PaymentErrorResponse &&
            data.userMessage.isNullOrEmpty() &&
            data.systemMessage.isNullOrEmpty()
        ) {
            // The error is stored on the view model before navigating, so it is already set when
            // the failure destination opens.
            viewModel.assignPaymentFailureData(data)
            TMOPayments.navigateToFragment(
                this,
                GuestPayTMOPayBillFragmentDirections.actionGuestPayTMOPayBillFragmentToGuestPayTMOFailureFragment()
            )
        } else {
            // Otherwise show the generic error banner
            banner?.update(
                type = BannerType.WARNING,
                message = getString(R.string.guest_pay_generic_error),
                null,
            )
            banner?.display()
            analytics.reportPaymentFailure("API Failure")
        }
    }

    private fun onPaymentSuccess(data: PaymentProcessResponse) {
        // Dismisses any earlier warning, such as a network failure from a previous attempt, before
        // leaving for the success screen.
        banner?.dismiss()
        viewModel.assignPaymentData(data)
        analytics.reportPaymentSuccess()

        TMOPayments.navigateToFragment(
            this,
            GuestPayTMOPayBillFragmentDirections.actionGuestPayTMOPayBillFragmentToGuestPayTMOSuccessFragment()
        )
    }

    private fun getPaymentMethodDestination(): String {
        // With cardAdded true the edit destination is reported; otherwise, for example on the
        // first tap, the add destination is reported.
        return when (cardAdded) {
            true -> getString(R.string.button_edit_payment_method_destination)
            else -> getString(R.string.button_add_payment_method_destination)
        }
    }

    /**
     * The fragment argument is handed to addGuestPayCard. Every state emission hides the spinner
     * first, whatever the outcome.
     */
    fun observeResults(fragment: Fragment) {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            iGuestPayController.showSpinner(false)
            // The DAT is checked again because the state can be emitted after the click-time
            // check. A missing apigeeToken takes the same error path as an empty DAT.
            if (datRepository.getCurrentDat().isNotEmpty() && state.apigeeToken != null) {
                TMOPayments.addGuestPayCard(viewModel.msisdn, fragment, viewModel.guestPayMetadata, false, state.apigeeToken)
            } else {
                TmoLog.e("<GuestPay> DAT token is null")
                showGenericError()
            }
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            event.getIfNotHandled()?.let {
                if (event is GuestPayViewModel.Event.Error) {
                    iGuestPayController.showSpinner(false)
                    showGenericError()
                    TmoLog.e("API failed. $it")
                } else if (event is GuestPayViewModel.Event.Loading) {
                    iGuestPayController.showSpinner(true)
                }
            }
        }
    }

    private fun processPayment() {
        val email = binding.editEmail.text.toString()
        val amount = binding.editAmount.text.toString().toDouble()

        viewModel.processGuestPayment(email, amount)

        // A new observer is added each time this method runs. It is registered after
        // processGuestPayment has been called.
        viewModel.unAuthResponse.observe(viewLifecycleOwner) {
            when (it) {
                is UnAuthApiController.NetworkFailure -> {
                    iGuestPayController.showSpinner(false)
                    banner?.update(
                        type = BannerType.WARNING,
                        message = getString(R.string.auto_pay_error_no_internet_title),
                        null,
                    )
                    banner?.display()
                    analytics.reportPaymentFailure("Network Failure")
                }

                is UnAuthApiController.Failure -> {
                    iGuestPayController.showSpinner(false)
                    showPaymentFailure(it.data)
                }

                is UnAuthApiController.Success<*> -> {
                    iGuestPayController.showSpinner(false)
                    // The Success payload is cast to PaymentProcessResponse, and a payload of any
                    // other type would throw ClassCastException here.
                    onPaymentSuccess(it.data as PaymentProcessResponse)
                }

                is UnAuthApiController.Loading -> {
                    iGuestPayController.showSpinner(true)
                }
            }
        }
    }

    private fun showGenericError() {
        banner?.update(type = BannerType.WARNING, message = getString(R.string.guest_pay_generic_error), null)
        banner?.display()
    }

    /**
     * When the dialog closes, the keyboard opens on the first field to fix: the amount if it is
     * invalid, otherwise the email only if it is non-empty and invalid. Separately, a missing card
     * shows its error.
     */
    private fun showErrorDialog(errorTitle: String, errorText: String) {
        requireContext().run {
            AnalyticsDialog(this).apply {
                setTitle(errorTitle)
                setMessage(errorText)
                setPositiveButton(R.string.guest_pay_more_details_dialog_button) { dialog, _ ->
                    // Dismiss the dialog
                    dialog.dismiss()
                }
                setOnDismissListener {
                    if (!viewModel.isAmountValid) {
                        binding.editAmount.showSoftKeyboard()
                    } else if (!binding.editEmail.text.isNullOrEmpty() && !viewModel.isEmailValid) {
                        binding.editEmail.showSoftKeyboard()
                    }
                    if (!cardAdded) {
                        binding.paymentMethodError.show()
                        binding.paymentMethodLayout.isPressed = true
                        // The payment row is pressed and then released after 300 ms on the main
                        // looper, which gives it a brief highlight that draws the eye.
                        Handler(Looper.getMainLooper()).postDelayed({ binding.paymentMethodLayout.isPressed = false }, 300)
                    }
                }
                show()
            }
        }
    }

    /**
     * Marks the card as added and shows it masked, so "1234" is displayed as "****1234". The
     * card-type icon goes at the start and the arrow at the end.
     */
    private fun showAddedCard(lastFourNumber: CharSequence, cardType: CharSequence) {
        cardAdded = true
        binding.run {
            paymentMethodError.hide()
            addCardTitle.text = getString(R.string.guest_pay_bill_added_card_title)

            paymentMethod.text = String.format("****%s", lastFourNumber)
            paymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(
                TMOPaymentUtils.getCreditCardIconResId(cardType.toString()),
                0,
                R.drawable.ic_arrow_right_magenta,
                0
            )

            // The accessibility text combines the card-type name with the last four digits passed
            // through TMOPaymentUtils.separateDigits.
            paymentMethod.contentDescription = getString(
                R.string.guest_pay_card_ending_in,
                getString(TMOPaymentUtils.getCardTypeA11Text(cardType.toString())),
                TMOPaymentUtils.separateDigits(lastFourNumber.toString())
            )
        }
    }

    /**
     * Payment proceeds only when amount, email and card are all valid. Otherwise one dialog lists
     * every failing reason on its own line; for example, a bad amount plus no card gives two
     * lines.
     */
    private fun submitPaymentIfValid() {
        viewModel.run {
            if (isAmountValid && isEmailValid && cardPresent) {
                processPayment()
            } else {
                with(StringBuilder()) {
                    if (!isAmountValid) {
                        append(getString(R.string.guest_pay_invalid_amount))
                        append(System.lineSeparator())
                    }
                    if (!cardPresent) {
                        append(getString(R.string.guest_pay_invalid_payment_method))
                        append(System.lineSeparator())
                    }
                    // An empty email field adds no line here, matching the rule that the email
                    // field is only flagged when it has text.
                    if (!binding.editEmail.text.isNullOrEmpty() && !isEmailValid) {
                        append(getString(R.string.guest_pay_invalid_email))
                    }
                    showErrorDialog(getString(R.string.guest_pay_lets_try_again), this.toString())
                }
            }
        }
    }
}
