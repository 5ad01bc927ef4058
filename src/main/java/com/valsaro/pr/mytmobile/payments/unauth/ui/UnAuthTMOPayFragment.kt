/*
 * Runs the guest bill-payment screen: it shows the number being paid and today's date, validates
 * the amount and email fields, and lets the user add a card and submit a payment. setupViews wires
 * every listener and observes the card-capture result, which comes back through paymentSDKResponse
 * and is drawn by showAddedCard. Submitting checks the view model's amount, email and card flags,
 * then observes processPayment's states to toggle the spinner and either open the success or
 * failure screen or show the banner. The banner and hasPaymentMethod are shared across these
 * methods, and the view model carries the msisdn and the payment results that the next screens
 * read.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView
import com.valsaro.pr.mytmobile.analytics.AnalyticsLink
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType
import com.valsaro.pr.mytmobile.payments.guestpay.model.GuestPayMetadataCoreMapper
import com.valsaro.pr.mytmobile.payments.unauth.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.unauth.model.PaymentProcessResponse
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthGenericError
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentError
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.unauth.utils.validation.UnAuthMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.ui.TmoMaterialDialog
import org.koin.android.ext.android.inject

/**
 * A single onClick handles the payment method row, the dial link and the terms text by comparing
 * view ids.
 */
class UnAuthTMOPayFragment : UnAuthBaseFragment(), View.OnClickListener {

    /**
     * Built in setupViews, so every use goes through ?. in case it has not been created yet.
     */
    private var banner: Banner? = null
    /**
     * Reset to false in setupViews and set true only by showAddedCard; it picks the analytics
     * destination and whether the dismiss handler flags a missing card.
     */
    private var hasPaymentMethod = false
    /**
     * Injected lazily through Koin and read only to check that a DAT exists before card capture
     * starts.
     */
    private val datRepository by inject<DatRepository>()

    override val pageId: String get() = getString(R.string.page_id_guest_bill)

    override val backArrowDestination: String get() = getString(R.string.page_id_guest_account)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_un_auth_tmo_pay, container, false)

    /**
     * setupViews calls requireView, so it must run here, after onCreateView has returned the
     * inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDetach() {
        // Clears the card response held in getViewModel() as the fragment detaches.
        getViewModel().updateCardResponse(null)
        super.onDetach()
    }

    fun setupViews() {
        iUnAuthController.setToolbarTitle(getString(R.string.guest_pay_bill_title))
        iUnAuthController.setToolbarBackIconAnalyticsPageId(pageId)
        getViewModel().setupAmountValidation(
            requireView().findViewById(R.id.edit_amount),
            requireView().findViewById(R.id.edit_amount_container)
        )
        val msisdn = getViewModel().msisdn
        // An msisdn of account-number length is shown as is, while anything else is formatted with
        // US phone-number rules.
        if (UnAuthMsisdnAccountNumberValidator.isAccountNumberLength(msisdn)) {
            requireView().findViewById<TextView>(R.id.text_msisdn).text = getString(R.string.guest_pay_bill_msisdn, msisdn)
        } else {
            val msisdnFormatted = PhoneNumberUtils.formatNumber(msisdn, "US")
            requireView().findViewById<TextView>(R.id.text_msisdn).text = getString(R.string.guest_pay_bill_msisdn, msisdnFormatted)
        }
        requireView().findViewById<TextView>(R.id.text_date).text = getString(R.string.guest_pay_bill_time, DateTimeUtils.getTodayString())
        requireView().findViewById<RelativeLayout>(R.id.payment_method_layout)
            .setOnClickListener(this)
        getViewModel().setupEmailValidation(
            requireView().findViewById(R.id.edit_email),
            requireView().findViewById(R.id.edit_email_container)
        )
        requireView().findViewById<AnalyticsLink>(R.id.text_dial).setOnClickListener(this)
        // Submit uses setSingleOnClickListener rather than this fragment's onClick, which has no
        // branch for this button.
        requireView().findViewById<AnalyticsButton>(R.id.button_agree_submit).setSingleOnClickListener {
            submitOrShowErrors()
        }
        requireView().findViewById<AnalyticsHTMLTextView>(R.id.text_terms).setOnClickListener(this)

        // The banner starts with the no-internet title, and each later error calls update before
        // display to change its message.
        banner = Banner(
            BannerType.WARNING,
            requireView().findViewById(R.id.banner_container),
            getString(R.string.auto_pay_error_no_internet_title),
            pageId,
            null
        )

        // Every new view starts with no card shown, and only a later capture result marks one as
        // added.
        hasPaymentMethod = false

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. A
        // PaymentMethodException is only logged, and any other response type is ignored.
        getViewModel().paymentSDKResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is PaymentMethodException -> {
                    TmoLog.e("<GuestPay> Payment method exception: ${response.paymentCaptureErrorMessage}")
                }
                is GuestPayMetadata -> {
                    TmoLog.d("<GuestPay> Add payment method success: $response")
                    showAddedCard(response.cardInfo.last4CardNumber, response.cardInfo.cardType)
                }
            }
        })
    }

    /**
     * Starts card capture only when a DAT is present, passing the msisdn, the existing guest
     * metadata mapped to the core type when there is any, and the Apigee token or an empty string.
     * The captured card arrives later through paymentSDKResponse, not through a return value.
     */
    fun addPaymentMethod() {
        if (datRepository.getCurrentDat().isNotEmpty()) {
            iUnAuthController.setToolbarTitle(getString(R.string.guest_pay_by_card))
            TMOPayments.addGuestPayCard(getViewModel().msisdn, this, getViewModel().guestPayMetadata?.let(GuestPayMetadataCoreMapper::map), false, ApigeeToken.currentToken.orEmpty())
        } else {
            // If the DAT is somehow empty, show a generic error
            TmoLog.e("<GuestPay> DAT token is null")
            banner?.update(BannerType.WARNING, getString(R.string.guest_pay_generic_error), null)
            banner?.display()
        }
    }

    /**
     * Gives the analytics destination for a row tap: the edit destination once a card is shown,
     * and otherwise the add destination.
     */
    fun getPaymentMethodDestination(): String =
        if (hasPaymentMethod)
            getString(R.string.button_edit_payment_method_destination)
        else
            getString(R.string.button_add_payment_method_destination)

    /**
     * A null or UnAuthGenericError shows the generic banner and reports "API Failure", and an
     * UnAuthPaymentError opens the failure screen. A response of any other type does nothing.
     */
    fun handlePaymentFailure(response: Any?) {
        if (response == null || response is UnAuthGenericError) {
            // Show a generic error in the Banner
            banner?.update(BannerType.WARNING, getString(R.string.guest_pay_generic_error), null)
            banner?.display()
            GuestPayAnalytics.reportPaymentFailure("API Failure")
        } else if (response is UnAuthPaymentError) {
            // Failure details are stored in getViewModel() before navigating, so the failure screen can
            // read them.
            getViewModel().assignPaymentFailureData(response)
            TMOPayments.navigateToFragment(this, UnAuthTMOPayFragmentDirections.actionUnAuthTMOPayFragmentToUnAuthTMOFailureFragment())
        }
    }

    fun handlePaymentSuccess(processPayment: PaymentProcessResponse) {
        // Clears any earlier error banner before leaving for the success screen.
        banner?.dismiss()
        // Payment data is stored before navigating to the success screen, which reads it from
        // getViewModel().
        getViewModel().assignPaymentData(processPayment)
        GuestPayAnalytics.reportPaymentSuccess()
        TMOPayments.navigateToFragment(this, UnAuthTMOPayFragmentDirections.actionUnAuthTMOPayFragmentToUnAuthTMOSuccessFragment())
    }

    /**
     * Submits only when the amount, email and card flags are all true. Otherwise each failing
     * check adds a line. For example, a bad amount with no card gives two lines, each ending in
     * the line separator. The email line appears only when the field is non-empty, so an empty
     * email adds no line even when isEmailValid is false.
     */
    fun submitOrShowErrors() {
        if (getViewModel().isAmountValid && getViewModel().isEmailValid && getViewModel().cardPresent) {
            submitPayment()
        } else {
            val errorText = StringBuilder()
            if (!getViewModel().isAmountValid) {
                errorText.append(getString(R.string.guest_pay_invalid_amount))
                    .append(System.lineSeparator())
            }
            if (!getViewModel().cardPresent) {
                errorText.append(getString(R.string.guest_pay_invalid_payment_method))
                    .append(System.lineSeparator())
            }
            if (!requireView().findViewById<TextInputEditText>(R.id.edit_email).text.isNullOrEmpty() && !getViewModel().isEmailValid) {
                errorText.append(getString(R.string.guest_pay_invalid_email))
            }
            showErrorDialog(getString(R.string.guest_pay_lets_try_again), errorText.toString())
        }
    }

    /**
     * Masks the card as four asterisks plus the given digits, so "1234" shows as "****1234". It
     * sets the card-type icon at the start and a magenta arrow at the end, and the content
     * description reads the card type name and the separated digits for screen readers.
     */
    fun showAddedCard(lastFourNumber: CharSequence, cardType: CharSequence) {
        hasPaymentMethod = true
        requireView().findViewById<TextView>(R.id.payment_method_error).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.add_card_title).text = getString(R.string.guest_pay_bill_added_card_title)
        requireView().findViewById<TextView>(R.id.payment_method).apply {
            text = String.format("****%s", lastFourNumber)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                TMOPaymentUtils.getCreditCardIconResId(cardType.toString()),
                0,
                R.drawable.ic_arrow_right_magenta,
                0
            )
            val a11yCardType = TMOPaymentUtils.getCardTypeA11Text(cardType.toString())
            contentDescription = getString(R.string.guest_pay_card_ending_in, getString(a11yCardType), TMOPaymentUtils.separateDigits(lastFourNumber.toString()))
        }
    }

    fun submitPayment() {
        getViewModel().processPayment(
            requireView().findViewById<TextInputEditText>(R.id.edit_email).text.toString(),
            requireView().findViewById<TextInputEditText>(R.id.edit_amount).text.toString().toDouble()
        ).observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is UnAuthApiController.Success -> {
                    // Every state except Loading hides the spinner before it handles the result,
                    // so the spinner does not stay up after a reply.
                    iUnAuthController.showSpinner(false)
                    // The cast assumes a Success from processPayment always carries a
                    // PaymentProcessResponse, and it throws if that is not so.
                    handlePaymentSuccess(response.data as PaymentProcessResponse)
                }
                is UnAuthApiController.Loading -> {
                    iUnAuthController.showSpinner(true)
                }
                is UnAuthApiController.Failure -> {
                    iUnAuthController.showSpinner(false)
                    handlePaymentFailure(response.data)
                }
                is UnAuthApiController.NetworkFailure -> {
                    iUnAuthController.showSpinner(false)
                    banner?.update(BannerType.WARNING, getString(R.string.auto_pay_error_no_internet_title), null)
                    banner?.display()
                    GuestPayAnalytics.reportPaymentFailure("Network Failure")
                }
            }
        })
    }

    /**
     * The positive button only closes the dialog, and the real follow-up happens on dismiss, so
     * closing the dialog any other way runs the same steps.
     */
    fun showErrorDialog(errorTitle: String, errorText: String) {
        TmoMaterialDialog(requireContext()).apply {
            setTitle(errorTitle)
            setMessage(errorText)
            setPositiveButton(R.string.guest_pay_more_details_dialog_button, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            setOnDismissListener {
                // The amount field takes focus before the email field, so only one keyboard
                // request is made even when both fields are invalid.
                if (!getViewModel().isAmountValid) {
                    // Open amount in focus and show keyboard
                    requireView().findViewById<TextInputEditText>(R.id.edit_amount).showSoftKeyboard()
                } else if (!requireView().findViewById<TextInputEditText>(R.id.edit_email).text.isNullOrEmpty() && !getViewModel().isEmailValid) {
                    // Open email in focus and show keyboard
                    requireView().findViewById<TextInputEditText>(R.id.edit_email).showSoftKeyboard()
                }
                // This check uses hasPaymentMethod, not the view model's cardPresent, and it runs
                // apart from the focus branch above.
                if (!hasPaymentMethod) {
                    // Show the payment method error and briefly press the payment method row
                    requireView().findViewById<TextView>(R.id.payment_method_error).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.payment_method_layout).apply {
                        isPressed = true
                        // Posting to the main looper releases the pressed state after 300 ms,
                        // which gives the row a short pressed flash.
                        Handler(Looper.getMainLooper()).postDelayed({ isPressed = false }, 300)
                    }
                }
            }
        }.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The branches are checked in order against ids looked up in the current view, and a
            // click whose id matches none of them does nothing.
            requireView().findViewById<RelativeLayout>(R.id.payment_method_layout).id -> {
                GuestPayAnalytics.reportMethodClick(pageId, getPaymentMethodDestination())
                addPaymentMethod()
            }
            requireView().findViewById<AnalyticsLink>(R.id.text_dial).id -> {
                // The dial action is given the link view's own context.
                TMOPayments.dialBAL(requireView().findViewById<AnalyticsLink>(R.id.text_dial).context)
            }
            requireView().findViewById<AnalyticsHTMLTextView>(R.id.text_terms).id -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_unAuthTMOPayFragment_to_unAuthTermsFragment)
            }
        }
    }
}
