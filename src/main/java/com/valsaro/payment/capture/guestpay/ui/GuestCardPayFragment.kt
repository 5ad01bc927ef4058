/*
 * Collects card details for the guest card payment flows and passes the outcome to the host
 * activity. onCreateView inflates the binding, points every card field at the view model's shared
 * form and chains field focus through onMoveFocus. onViewCreated prefills fields from the payment
 * helper and starts observing the view model's card-number validity and status LiveData. A tap on
 * continue validates each field and calls onContinue, and each status emission then drives the
 * spinner or loading callback, the error banner and the success or failure callback. The binding
 * must be set before any getBinding call.
 */
package com.valsaro.payment.capture.guestpay.ui

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo

import androidx.transition.TransitionManager

import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.analytics.PaymentSdkAnalyticsReport
import com.valsaro.payment.capture.authpay.ui.CvvBottomSheetFragment
import com.valsaro.payment.capture.commons.FocusChanger
import com.valsaro.payment.capture.commons.OpenFragmentListener
import com.valsaro.payment.capture.commons.ui.CreditCardEditText
import com.valsaro.payment.capture.commons.ui.CvvView
import com.valsaro.payment.capture.commons.ui.ExpiryDateView
import com.valsaro.payment.capture.commons.ui.NameView
import com.valsaro.payment.capture.databinding.FragmentGuestPayCardInfoBinding
import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.environment.PaymentCaptureFragmentEntryPoint
import com.valsaro.payment.capture.guestpay.ui.viewmodel.GuestPayFragmentViewModel
import com.valsaro.payment.capture.io.PaymentCaptureSDKResult
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.payment.capture.io.guestpay.GuestPaymentSDKCallback
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorDialogProvider
import com.valsaro.payment.capture.network.paymentcapture.utils.toCardType
import com.valsaro.payment.capture.utils.CreditCardEditTextAccessibilityDelegate
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.payment.capture.utils.clearError
import com.valsaro.payment.capture.utils.generateSyntheticNumberForInSessionEditMode
import com.valsaro.payment.capture.utils.hideKeyboardFrom
import com.valsaro.payment.capture.utils.isAccountNumber
import com.valsaro.payment.capture.utils.setError as setFieldError
import com.valsaro.payment.capture.utils.hide
import com.valsaro.payment.capture.utils.show

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuestCardPayFragment : PaymentCaptureFragmentEntryPoint(), FocusChanger {
    /**
     * Set in onCreateView or through setBinding; any getBinding call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGuestPayCardInfoBinding
    /**
     * Stays null until setUpCallback's cast succeeds; every use is a safe call, so without a host
     * callback results only update this screen.
     */
    private var callback: GuestPaymentSDKCallback? = null
    private val viewModel: Lazy<GuestPayFragmentViewModel> = viewModel<GuestPayFragmentViewModel>()

    private val errorDialogProvider: Lazy<ApiErrorDialogProvider> = inject()
    private val paymentHelper: Lazy<PaymentHelper> = inject()
    private val paymentFlowManager: Lazy<PaymentFlowManager> = inject()
    fun getPaymentHelper() = paymentHelper.value

    fun getViewModel(): GuestPayFragmentViewModel = viewModel.value
    /**
     * Accepts only the GuestCardOTP and GuestCardInSessionEdit flows; every other flow returns
     * false.
     */
    override fun checkPaymentSdkFlow(paymentSdkFlow: PaymentSdkFlow): Boolean {
        return when (paymentSdkFlow) {
            is PaymentSdkFlow.GuestCardOTP -> true
            is PaymentSdkFlow.GuestCardInSessionEdit -> true
            else -> false
        }
    }

    fun getBinding(): FragmentGuestPayCardInfoBinding = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuestPayCardInfoBinding.inflate(inflater)
        // An account number is shown unchanged; anything else is formatted as a US phone number,
        // e.g. "2065550100" becomes "(206) 555-0100".
        val telephoneNumber = getPaymentHelper().getMssidOrAccountNumber().let {
            if (it.isAccountNumber) {
                it
            } else {
                PhoneNumberUtils.formatNumber(it, Locale.US.getCountry())
            }

        }
        getBinding().setPaymentToNumber(telephoneNumber)
        // Setup behavior of imeOptions on "Zip Code"
        getBinding().cardInformation.zipCode.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // When you hit enter in app it goes to next line
        getBinding().cardInformation.editTextCardNumber.focusChanger = this
        getBinding().cardInformation.expiry.focusChanger = this
        getBinding().cardInformation.cvv.focusChanger = this
        getBinding().cardInformation.zipCode.focusChanger = this

        // All five views share this one form instance, so their input ends up in the object that
        // the view model and the CVV sheet read.
        val form = getViewModel().form
        getBinding().cardInformation.name.form = form
        getBinding().cardInformation.editTextCardNumber.form = form
        // The view model's inputFeedback also carries cardNumberInputStatus, which onViewCreated
        // observes to show or clear the card-number error.
        getBinding().cardInformation.editTextCardNumber
            .dataValidator = getViewModel().inputFeedback
        getBinding().cardInformation.expiry.form = form
        getBinding().cardInformation.cvv.form = form
        getBinding().cardInformation.zipCode.form = form

        // Only the magenta button is used here, and it acts as the continue button.
        getBinding().buttons.buttonWhite.visibility = View.GONE
        getBinding().buttons.buttonMagenta.setOnClickListener(::onContinueClick)
        getBinding().errorBanner.errorBannerClear.setOnClickListener(::onErrorBannerClearClick)
        getBinding().cardInformation.cvv.openFragmentListener =
            OpenFragmentListener {
                // The card type key is read when the CVV help is tapped, so the sheet reflects the
                // form's current card type.
                CvvBottomSheetFragment.newInstance(getViewModel().form.cardType.key)
                    .let { it.show(parentFragmentManager, it.javaClass.name) }
            }
        val editTextCardNumberContainer = getBinding().cardInformation.editTextCardNumberContainer
        editTextCardNumberContainer.hint =
            editTextCardNumberContainer.context.getString(R.string.hint_card_number)
        // The delegate gets the same form, so what it reports for the card number field can depend
        // on the form's current state.
        editTextCardNumberContainer.setTextInputAccessibilityDelegate(
            CreditCardEditTextAccessibilityDelegate(
                getViewModel().form,
                editTextCardNumberContainer
            ))
        return getBinding().root
    }

    override fun onMoveFocus(from: View): Boolean {
        // Moves focus name → card number → expiry → CVV → zip; any other source view returns false
        // without moving focus.
        val moveFocusView = when (from) {
            is NameView -> getBinding().cardInformation.editTextCardNumber
            is CreditCardEditText -> getBinding().cardInformation.expiry
            is ExpiryDateView -> getBinding().cardInformation.cvv
            is CvvView -> getBinding().cardInformation.zipCode
            else -> return false
        }
        moveFocusView.requestFocus()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the PageViewStart sent in onResume, and both use the same pageId.
        getViewModel().reportAnalytics(
            PaymentSdkAnalyticsReport.PageViewStop(
                pageId(),
                GuestCardPayFragment::class.java

            )
        )
    }

    override fun onResume() {
        super.onResume()
        getViewModel().reportAnalytics(
            PaymentSdkAnalyticsReport.PageViewStart(
                pageId(),
                GuestCardPayFragment::class.java

            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name field gets focus first; if in-session metadata exists, focus moves to CVV
        // below.
        getBinding().cardInformation.name.requestKeyboardFocus()

        // Pre-fill the form from existing card data for in-session edit
        getPaymentHelper().getGuestPayMetadata()?.let {
            // cardType is set before the number text so the form already holds the stored type
            // when the synthetic number arrives. Only last4CardNumber is read, padded to a
            // 16-digit synthetic number; the CVV is left blank for the user.
            getViewModel().form.cardType = it.cardInfo.cardType.toString().toCardType()
            getBinding().cardInformation.editTextCardNumber.setText(
                generateSyntheticNumberForInSessionEditMode(
                    16, it.cardInfo.last4CardNumber
                )
            )
            getBinding().cardInformation.name.setText(it.cardInfo.name)
            getBinding().cardInformation.expiry.setText(it.cardInfo.expiry)
            getBinding().cardInformation.zipCode.setText(it.cardInfo.zipCode)
            getBinding().cardInformation.cvv.requestKeyboardFocus()
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment remains.
        getViewModel().inputFeedback.cardNumberInputStatus.observe(viewLifecycleOwner, ::updateCardNumberValidity)
        getViewModel().status.observe(viewLifecycleOwner, ::handleSdkResult)
        if (paymentFlowManager.value.hideZipCodeField()) {
            getBinding().cardInformation.apply {
                zipCode.visibility = View.GONE
            }
        }
        
        // Pre-populate the "Name on card" field if a name was provided via the payment helper
        getPaymentHelper().getNameOnCard()?.let {
            getBinding().cardInformation.name.setText(it)
        }

        // Disable the "Name on card" field when the flow manager asks for it
        if (paymentFlowManager.value.disableNameField()) {
            getBinding().cardInformation.name.enableField(false)
        }
    }

    // Handles behavior when continue button is clicked.
    private fun onContinueClick(v: View) {
        hideKeyboardFrom(requireContext(), v)
        getBinding().errorBanner.errorBannerContainer.visibility = View.GONE

        // Every field is validated even if it was never touched, so all errors show at once; the
        // result comes back through the status LiveData, not from onContinue.
        getBinding().cardInformation.name.validateUIField()
        getBinding().cardInformation.expiry.validateUIField()
        getBinding().cardInformation.cvv.validateUIField()
        getBinding().cardInformation.zipCode.validateUIField()

        getBinding().cardInformation.editTextCardNumber.validateUIField()

        getViewModel().onContinue()
    }

    // Handles behavior when error banner clear is clicked.
    private fun onErrorBannerClearClick(v: View) {
        getBinding().errorBanner.errorBannerContainer.visibility = View.GONE
    }

    private fun handleSdkResult(result: PaymentCaptureSDKResult<*>) {
        when (result) {
            is PaymentCaptureSDKResult.Success<*> -> {
                // Success data must be a GuestPayMetadata, or the cast throws. Unlike Failure, the
                // callback is notified before the loading state is cleared.
                callback?.onSuccess(result.data as GuestPayMetadata)
                hideLoading()
            }

            is PaymentCaptureSDKResult.Failure -> {
                // Loading is cleared first so the spinner is gone before the banner appears and
                // the host is told.
                hideLoading()
                showErrorBanner(result.error)
                callback?.onFailure(result.error)
            }

            is PaymentCaptureSDKResult.Loading -> {
                // The same config flag decides between host callback and built-in spinner here and
                // in hideLoading, so each start of loading is matched by the same kind of stop.
                if (paymentCaptureConfig.loadingCallback) {
                    callback?.onLoadingUpdate(true)
                } else {
                    getBinding().layoutSpinner.layoutSpinner.show()
                    getBinding().layoutSpinner.spinner.show()
                }
            }

            else -> {
            }
        }
    }

    /**
     * True clears the card-number error, and false shows the valid_card_number message on the
     * container.
     */
    private fun updateCardNumberValidity(validAndValidated: Boolean) {
        if (validAndValidated) {
            clearError(getBinding().cardInformation.editTextCardNumberContainer)
        } else {
            // Uses the SDK's own setError helper rather than TextInputLayout's member
            setFieldError(getBinding().cardInformation.editTextCardNumberContainer,
                getString(R.string.valid_card_number))
        }
    }

    private fun showErrorBanner(exception: PaymentMethodException) {
        // The provider maps the exception to a title and message. These are joined into a single
        // content description so a screen reader reads both at once.
        val errorDialog = errorDialogProvider.value.getErrorDialog(exception)
        getBinding().errorBanner.errorDialogTitle.text = errorDialog.title
        getBinding().errorBanner.errorDialogMessage.text = errorDialog.message
        getBinding().errorBanner.a11yContainer.contentDescription =
            "${errorDialog.title} ${errorDialog.message}"
        // Started before the visibility change so the banner's appearance is animated; the
        // announcement then reads the new content aloud.
        TransitionManager.beginDelayedTransition(getBinding().errorBanner.errorBannerContainer)
        getBinding().errorBanner.errorBannerContainer.visibility = View.VISIBLE
        getBinding().errorBanner.a11yContainer
            .sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    }

    override fun pageId(): String {
        return getString(R.string.tmo_pay_sdk_guest_page_id)
    }

    private fun hideLoading() {
        // Mirrors the Loading branch in handleSdkResult: either tells the host that loading ended
        // or hides both spinner views.
        if (paymentCaptureConfig.loadingCallback) {
            callback?.onLoadingUpdate(false)
        } else {
            getBinding().layoutSpinner.layoutSpinner.hide()
            getBinding().layoutSpinner.spinner.hide()
        }
    }

    /**
     * Replaces the binding used by every getBinding call, including the lateinit that onCreateView
     * normally sets.
     */
    fun setBinding(binding: FragmentGuestPayCardInfoBinding) {
        this.binding = binding
    }

    override fun setUpCallback() {
        try {
            // The host activity must implement GuestPaymentSDKCallback; if it does not, the error
            // is logged and callback stays null.
            callback = requireActivity() as GuestPaymentSDKCallback
        } catch (e: ClassCastException) {
            PSdkLog.e("Payment sdk Un-Auth pay client activity must implement PaymentSDKCallback interface.")
        }
    }
}
