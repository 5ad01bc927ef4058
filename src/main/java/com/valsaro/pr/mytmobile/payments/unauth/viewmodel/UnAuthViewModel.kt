/*
 * Holds the state of an unauthenticated payment across its screens: the entered number, account
 * number, captcha token, card metadata and the amount and email validity flags. Input fields are
 * wired through setupAmountValidation and setupEmailValidation, whose watcher callbacks flip the
 * validity flags, and engageCaptcha stores the token that customer checks send. verifyCustomer and
 * processPayment pass this stored state to the repository and return its LiveData unchanged. The
 * payment result or error must be assigned before the matching get...Data method runs, because
 * both read lateinit fields that throw if still unset.
 */
package com.valsaro.pr.mytmobile.payments.unauth.viewmodel

import android.text.InputFilter
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.captcha.TMOCaptcha
import com.valsaro.pr.mytmobile.captcha.TMOCaptchaListener
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.unauth.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.unauth.model.PayFailureData
import com.valsaro.pr.mytmobile.payments.unauth.model.PaySuccessData
import com.valsaro.pr.mytmobile.payments.unauth.model.PaymentProcessResponse
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentError
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentRequestModel
import com.valsaro.pr.mytmobile.payments.unauth.network.GuestPayRepository
import com.valsaro.pr.mytmobile.payments.unauth.utils.AmountTextWatcher
import com.valsaro.pr.mytmobile.payments.unauth.utils.DecimalAmountEditFilter
import com.valsaro.pr.mytmobile.payments.unauth.utils.EmailTextWatcher
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.unauth.utils.validation.UnAuthMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

open class UnAuthViewModel(private val repository: GuestPayRepository) : ViewModel() {
    /**
     * Set only by assignPaymentData and read only by getPaymentSuccessData; paymentError pairs the
     * same way with assignPaymentFailureData and getPaymentFailureData.
     */
    private lateinit var paymentResult: PaymentProcessResponse
    private lateinit var paymentError: UnAuthPaymentError
    /**
     * Assigned by verifyCustomer; accountNumber is never assigned in this class, so callers must
     * set it before processPayment or getPaymentSuccessData.
     */
    lateinit var msisdn: String
    lateinit var accountNumber : String
    /**
     * Filled on captcha success and cleared on captcha failure; sent with both the number check
     * and the customer lookup.
     */
    var captchaToken: String? = null
    var isAmountValid = false
        private set
    var isEmailValid = false
        private set
    var cardPresent = false
        private set
    /**
     * True from engageCaptcha until the captcha succeeds, fails or is dismissed.
     */
    var isPendingCaptcha: Boolean = false
    var guestPayMetadata: GuestPayMetadata? = null
        private set
    private var emailId: String? = null
    var backArrowDestination: String? = null
    lateinit var pageId: String
    /**
     * Carries the card metadata published by updateCardResponse and is reset to null by
     * wipeCardData; setting value this way must happen on the main thread.
     */
    val paymentSDKResponse = MutableLiveData<Any>()

    fun verifyMsisdnData(msisdn: String, re_msisdn: String): UnAuthMsisdnAccountNumberValidator.ValidationResult {
        return UnAuthMsisdnAccountNumberValidator.verifyData(msisdn, re_msisdn, captchaToken)
    }

    /**
     * Each call adds one more watcher, while assigning filters replaces any input filters the
     * field already had with the decimal filter alone.
     */
    fun setupAmountValidation(editText: EditText, editTextContainer: TextInputLayout) {
        val amountWatcher = AmountTextWatcher(editTextContainer, { markAmountValid() },
            { markAmountInvalid() })
        editText.addTextChangedListener(amountWatcher)

        val amountFilter = DecimalAmountEditFilter()
        editText.filters = arrayOf<InputFilter>(amountFilter)
    }

    fun setupEmailValidation(editText: EditText, editTextContainer: TextInputLayout) {
        val emailWatcher = EmailTextWatcher(editTextContainer,
            { markEmailValid() }, { markEmailInvalid() })
        editText.addTextChangedListener(emailWatcher)
    }

    fun assignPaymentData(result: PaymentProcessResponse) {
        this.paymentResult = result
    }

    fun assignPaymentFailureData(unAuthPaymentError: UnAuthPaymentError) {
        this.paymentError = unAuthPaymentError
        // Every assignment also reports the error category to analytics, so assigning the same
        // error twice reports it twice.
        GuestPayAnalytics.reportPaymentFailure(paymentError.category)
    }

    fun markAmountValid() {
        this.isAmountValid = true
    }

    fun markAmountInvalid() {
        this.isAmountValid = false
    }

    fun markEmailValid() {
        this.isEmailValid = true
    }

    /**
     * Clears card data and both validity flags, so amount and email count as invalid until their
     * watchers mark them valid again.
     */
    fun wipeCardData() {
        this.guestPayMetadata = null
        this.paymentSDKResponse.value = null
        this.cardPresent = false
        this.isAmountValid = false
        this.isEmailValid = false
    }

    fun markEmailInvalid() {
        this.isEmailValid = false
    }

    /**
     * Unchecks and re-enables the checkbox so the user can start the captcha again.
     */
    fun captchaDismissed(checkBox: CheckBox){
        TmoLog.d("Captcha dismissed by user")
        isPendingCaptcha = false
        checkBox.isChecked = false
        checkBox.isEnabled = true
    }

    /**
     * The pending flag is raised before verify and lowered by either listener callback; a failure
     * also discards any token from an earlier success.
     */
    fun engageCaptcha(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
        isPendingCaptcha = true
        val captcha = TMOCaptcha(activity,
            object : TMOCaptchaListener {
                override fun onCaptchaFailure() {
                    isPendingCaptcha = false
                    captchaToken = null
                    onResult.invoke(false)
                }
                override fun onCaptchaSuccess(token: String) {
                    isPendingCaptcha = false
                    captchaToken = token
                    onResult.invoke(true)
                }
            })
        captcha.verify()
    }

    fun getPaymentFailureData(): PayFailureData {
        val title = this.paymentError.title
        val description = this.paymentError.description
        // Only the first call-to-action is used; null or empty ctas give no action and no button
        // name.
        val callToAction = this.paymentError.ctas?.let { if (it.isNotEmpty()) it.elementAt(0) else null }
        // needEdit is true only when that first action's url equals one of these two keys; a null
        // action gives false.
        val needEdit = callToAction != null && (callToAction.url == "edit_payment_info_url" ||
                        callToAction.url == "change_payment_method_url")
        return PayFailureData(title, description, callToAction?.name, needEdit)
    }

    fun getPaymentSuccessData(): PaySuccessData {
        val transactionId = this.paymentResult.paymentId
        val amount = this.paymentResult.chargeAmount
        val formattedAmount = amount?.let { TMOPaymentUtils.parseDecimal(it.toDouble()) }
        val purchaseAmount = "\$${formattedAmount}"
        val paymentDate = DateTimeUtils.getTodayString()
        // Calling toString on a null chain yields the text "null", so these three values are never
        // null, even without card metadata.
        val cardOwner = guestPayMetadata?.cardInfo?.name.toString()
        val cardNumber = guestPayMetadata?.cardInfo?.last4CardNumber.toString()
        val cardType = guestPayMetadata?.cardInfo?.cardType.toString()
        // msisdn and accountNumber are lateinit here and throw if verifyCustomer or the caller has
        // not set them.
        return PaySuccessData(transactionId, purchaseAmount, paymentDate, msisdn, accountNumber,
            cardOwner, emailId, cardNumber, cardType)
    }

    /**
     * Storing the number first lets processPayment and the success data reuse it.
     */
    fun verifyCustomer(number: String): LiveData<UnAuthApiController<Any>> {
        this.msisdn = number
        return repository.validateCustomer(number, captchaToken)
    }

    /**
     * The email is kept for the success screen, and the request takes the current card metadata,
     * which may be null.
     */
    fun processPayment(emailId: String?, amount: Double): LiveData<UnAuthApiController<Any>> {
        this.emailId = emailId
        val input = UnAuthPaymentRequestModel(this.accountNumber, this.msisdn, emailId, amount,
                        this.guestPayMetadata)
        return repository.processPayment(input)
    }

    /**
     * Only GuestPayMetadata marks a card present and is published; null clears the metadata but
     * leaves cardPresent and the LiveData unchanged, and any other type is ignored.
     */
    fun updateCardResponse(cardData: Any?) {
        if (cardData is GuestPayMetadata) {
            this.cardPresent = true
            this.guestPayMetadata = cardData
            this.paymentSDKResponse.value = cardData
        } else if (cardData == null) {
            this.guestPayMetadata = null
        }
    }
}
