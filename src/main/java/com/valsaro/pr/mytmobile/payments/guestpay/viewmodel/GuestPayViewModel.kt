/*
 * Holds the state of a guest payment flow and runs its network steps in viewModelScope. An access
 * token and feature flags are fetched first. A captcha sets captchaToken, which goes along with
 * the phone number in the customer check. The entered card, email and amount then form the payment
 * request. Each repository call sets mutableUnAuthResponse to Loading, then hands the flow's
 * values and errors to separate collector and closure objects that receive this ViewModel. msisdn,
 * accountNumber, paymentResult and paymentError are lateinit and must be assigned before the
 * methods that read them.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import android.widget.EditText
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.coredata.braavos.model.guestpay.GuestPayMetadata
import com.valsaro.coredata.braavos.model.guestpay.PayFailureData
import com.valsaro.coredata.braavos.model.guestpay.PaySuccessData
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.coredata.braavos.model.guestpay.UnAuthProcessPaymentRequestModel
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.captcha.TMOCaptcha
import com.valsaro.pr.mytmobile.captcha.TMOCaptchaListener
import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.guestpay.utils.AmountTextWatcher
import com.valsaro.pr.mytmobile.payments.unauth.utils.DecimalAmountEditFilter
import com.valsaro.pr.mytmobile.payments.guestpay.utils.EmailTextWatcher
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.guestpay.utils.validation.GuestPayMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class GuestPayViewModel(
    val braavosRepository: BraavosRepository,
    val getFeaturesUseCase: GetFeaturesUseCase,
    val guestPayAnalytics: GuestPayAnalytics,
    val featureFlagConverter: FeatureFlagConverter,

    ) : ViewModel() {

    // True if the user has started dealing with the captcha but has not finished.
    var isPendingCaptcha = false

    // Set when the user has successfully completed the captcha, cleared when it fails.
    // The "captchaToken" is sent in the API call to validate the user in BRAAVOS with the server.
    var captchaToken: String? = null

    // True if the user has entered a valid amount to pay.
    var isAmountValid = false
        /**
         * The setter stays public but is marked for tests; inside the class it is written by
         * onValidAmount, onInvalidAmount and wipeCardData.
         */
        @VisibleForTesting set

    // True if the user has entered a valid email.
    var isEmailValid = false
        @VisibleForTesting set

    // True if the user has successfully entered a credit card to be charged.
    // Set to false when the card data is wiped.
    var cardPresent = false
        @VisibleForTesting set
    /**
     * Card data from updateCardResponse; it is put into the payment request and read for the card
     * fields of the success data.
     */
    var guestPayMetadata: GuestPayMetadata? = null
        @VisibleForTesting set

    /**
     * Written through the internal mutable holder and exposed read-only as state; the same pattern
     * is used for the other LiveData pairs below.
     */
    internal val mutableState = MutableLiveData<DataState>()
    val state: LiveData<DataState> = mutableState

    internal val mutableFeatureFlagAction = MutableLiveData<FeatureFlagAction>()
    val featureFlagAction: LiveData<FeatureFlagAction> = mutableFeatureFlagAction

    @VisibleForTesting
    val _event = MutableLiveData<Event>()
    val event: LiveData<Event> = _event


    /**
     * Mirrors the last GuestPayMetadata given to updateCardResponse and is reset to null by
     * wipeCardData.
     */
    val paymentSDKResponse = MutableLiveData<Any?>()
    /**
     * Assigned by verifyCustomer and read by processGuestPayment and getPaymentSuccessData;
     * reading it before verifyCustomer throws UninitializedPropertyAccessException.
     */
    lateinit var msisdn: String
    /**
     * Not assigned in this class, so it must be set from outside before processGuestPayment or
     * getPaymentSuccessData runs.
     */
    lateinit var accountNumber: String

    /**
     * Set to Loading just before each repository call; the collectors are given this ViewModel and
     * publish later results through it.
     */
    internal val mutableUnAuthResponse = MutableLiveData<UnAuthApiController<Any>>()
    val unAuthResponse: LiveData<UnAuthApiController<Any>> = mutableUnAuthResponse

    lateinit var pageId: String

    /**
     * Kept from processGuestPayment so getPaymentSuccessData can show the email used.
     */
    private var email: String? = null
    @VisibleForTesting
    lateinit var paymentError: PaymentErrorResponse
    private lateinit var paymentResult: PaymentProcessResponse

    var backArrowDestination: String? = null

    /**
     * Cold flow, so each collect makes a new token request; on error it calls handleError and
     * emits nothing, and the collector then gets no value.
     */
    private val apigeeData: Flow<String?> = flow {
        when (val authResult = ApigeeToken.suspendRequest()) {
            is ApigeeAuthResult.SucessToken -> {
                emit(authResult.apigeeAccessToken.idToken)
            }
            is ApigeeAuthResult.Error -> {
                handleError(authResult.error)
            }
        }
    }

    fun getApigee() {
        viewModelScope.launch {
            apigeeData.collect(GuestPayApigeeCollector(this@GuestPayViewModel))
        }
    }

    fun getFeatureFlag() {
        viewModelScope.launch {
            // catch sits before collect, so upstream exceptions go to the closure object instead
            // of ending the coroutine with a failure.
            getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.GUEST_PAY)
                .catch(GuestPayViewModelGetFeatureFlagClosure1x1(this@GuestPayViewModel))
                .collect(GuestPayFeatureFlagCollector(this@GuestPayViewModel))
        }
    }
    /**
     * Also clears both validity flags, so the watchers have to report a valid amount and email
     * again after the card is wiped.
     */
    fun wipeCardData(){
        guestPayMetadata = null
        paymentSDKResponse.value = null
        cardPresent = false
        isAmountValid = false
        isEmailValid = false
    }
    fun assignPaymentData(result: PaymentProcessResponse) {
        paymentResult = result
    }
    /**
     * A GuestPayMetadata marks the card present and publishes it; null clears only
     * guestPayMetadata and leaves cardPresent and paymentSDKResponse unchanged; any other object
     * changes nothing.
     */
    fun updateCardResponse(cardData: Any?) {
        when(cardData) {
            is GuestPayMetadata -> {
                cardPresent = true
                guestPayMetadata = cardData
                paymentSDKResponse.value = cardData
            }
            is Any? -> {
                if(cardData == null){
                    guestPayMetadata = null
                }
            }
        }

    }

    fun verifyCustomer(number: String) {
        // Stored before the launch, so msisdn holds the number even if the request then fails;
        // captchaToken is null when no captcha has succeeded.
        msisdn = number
        viewModelScope.launch {
            mutableUnAuthResponse.value = UnAuthApiController.Loading

            braavosRepository.validateGuestPayCustomer(number, captchaToken)
                .catch(GuestPayViewModelVerifyCustomerClosure1x1(this@GuestPayViewModel))
                .collect(GuestPayVerifyCustomerCollector(this@GuestPayViewModel, this))
        }
    }

    fun processGuestPayment(emailId: String?, amount: Double) {
        this@GuestPayViewModel.email = emailId

        viewModelScope.launch {
            // accountNumber and msisdn are read when the coroutine runs, not when this method is
            // called.
            val model = UnAuthProcessPaymentRequestModel(this@GuestPayViewModel.accountNumber,
                this@GuestPayViewModel.msisdn, emailId, amount, guestPayMetadata)
            mutableUnAuthResponse.value = UnAuthApiController.Loading
            braavosRepository.processGuestPayment(model)
                .catch(GuestPayViewModelProcessGuestPaymentClosure1x1(this@GuestPayViewModel))
                .collect(GuestPayProcessPaymentCollector(this@GuestPayViewModel, this))
        }
    }

    @VisibleForTesting
    fun handleError(error: String) {
        _event.value = Event.Error(error)
    }

    @VisibleForTesting
    fun handleError(e: Throwable) {
        // toString gives the exception's class name followed by its message.
        _event.value = Event.Error(e.toString())
    }

    fun getPaymentFailureData(): PayFailureData {
        // Title and description fall back to an empty string. The button name and flag come from
        // the first cta only. The flag is true only when that cta's url is one of the two given
        // strings. With no ctas, the name is null and the flag is false, because the nullable
        // equals returns false for null.
        return PayFailureData(paymentError.title ?: "", paymentError.description
            ?: "", paymentError.ctas?.takeIf { it.isNotEmpty() }?.get(0)
            ?.name, paymentError.ctas?.takeIf { it.isNotEmpty() }?.get(0)
            ?.url.equals("edit_payment_info_url") || paymentError.ctas?.takeIf { it.isNotEmpty() }
            ?.get(0)?.url.equals("change_payment_method_url"))
    }
    /**
     * category must be non-null here, since the !! throws before the failure is reported.
     */
    fun assignPaymentFailureData(paymentErrorResponse: PaymentErrorResponse) {
        paymentError =  paymentErrorResponse
        guestPayAnalytics.reportPaymentFailure(paymentError.category!!)
    }
    /**
     * Needs assignPaymentData first. The charge amount is formatted by parseDecimal and prefixed
     * with a dollar sign. msisdn is included only when it passes the length check, otherwise null.
     */
    fun getPaymentSuccessData():PaySuccessData{
        var amount: String?=null
        if (paymentResult.chargeAmount != null) {
            amount = TMOPaymentUtils.parseDecimal(paymentResult.chargeAmount?.toDouble()!!)
        }
        return PaySuccessData(paymentResult.paymentId, "$"+String.format("%s",amount),DateTimeUtils.getTodayString(),
            if(GuestPayMsisdnAccountNumberValidator.isMsisdnLength(this.msisdn)) msisdn else null, accountNumber,
        guestPayMetadata?.cardInfo?.name.toString(),email,guestPayMetadata?.cardInfo?.last4CardNumber.toString(),
            guestPayMetadata?.cardInfo?.cardType.toString())
    }
    // States for the Fragment to display
    data class DataState(
        val apigeeToken: String?
    )

    // Events that occur only once
    sealed class Event : UIEvent() {

        class Loading : Event()

        data class Error(val msg: String) : Event()
    }

    /**
     * Clears only the pending flag; a token from an earlier success is kept.
     */
    fun captchaDismissed() {
        TmoLog.d("Captcha dismissed by user")
        isPendingCaptcha = false
    }

    /**
     * isPendingCaptcha stays true until a listener callback runs. Success stores the token used by
     * verifyCustomer and verifyMsisdnData; failure clears it. Either way, onResult is called last.
     */
    fun engageCaptcha(activity: FragmentActivity, onResult: (captchaStatus: Boolean) -> Unit) {
        isPendingCaptcha = true
        TMOCaptcha(activity, object : TMOCaptchaListener {
            override fun onCaptchaFailure() {
                isPendingCaptcha = false
                captchaToken = null
                onResult(false)
            }

            override fun onCaptchaSuccess(token: String) {
                isPendingCaptcha = false
                captchaToken = token
                onResult(true)
            }
        }).verify()
    }

    /**
     * The captcha token is passed along so the validator can also take the captcha state into
     * account.
     */
    fun verifyMsisdnData(msisdn: String, re_msisdn: String): GuestPayMsisdnAccountNumberValidator.ValidationResult {
        return GuestPayMsisdnAccountNumberValidator.verifyData(
            msisdn, re_msisdn, captchaToken)
    }

    fun setupAmountValidation(editText: EditText, editTextContainer: TextInputLayout) {
        // The watcher's two callbacks set isAmountValid to true or false as the text changes.
        editText.addTextChangedListener(AmountTextWatcher(editTextContainer,
            {
                onValidAmount()
            },
            {
                onInvalidAmount()
            })
        )

        val filter = DecimalAmountEditFilter()
        // Assigning a new array replaces any input filters already on the field.
        editText.filters = arrayOf(filter)
    }

    fun setupEmailValidation(editText: EditText, editTextContainer: TextInputLayout) {
        // Same pattern as the amount field, driving isEmailValid.
        editText.addTextChangedListener(EmailTextWatcher(editTextContainer,
            {
                onValidEmail()
            },
            {
                onInvalidEmail()
            })
        )
    }

    @VisibleForTesting
    fun onValidAmount() {
        isAmountValid = true
    }

    @VisibleForTesting
    fun onValidEmail() {
        isEmailValid = true
    }

    @VisibleForTesting
    fun onInvalidAmount() {
        isAmountValid = false
    }

    @VisibleForTesting
    fun onInvalidEmail() {
        isEmailValid = false
    }




}
