/*
 * Drives a payment-method picker: it loads the methods the backend offers, checks whether the
 * device can use Google Pay, and turns each chosen method into a nonce token.
 * fetchPaymentMethodData fills paymentMethodsResponse and viewState, and gPayAllowedCardTypeList,
 * launchGPay and getAvailablePaymentMethods later read that response. Google Pay goes from
 * launchGPay through the activity result delegate to onGpayResult and then getGpayNonce, which
 * stores the nonce and passes it to navigateToAutoPayDetails. Card entry goes from showPaymentSDK,
 * which loads a PaymentCaptureConfig, through the delegate set by setPaymentSdkResultDelegate to
 * handlePaymentSdkSuccess. Both nonce paths turn loading on first, and onCompletion turns it off
 * whether the call succeeds or fails.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.SelectSwitchingPaymentAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.Application
import com.valsaro.giffen.core.payment.ApplicationName
import com.valsaro.giffen.core.payment.DigitalWallet
import com.valsaro.giffen.core.payment.EntryMode
import com.valsaro.giffen.core.payment.NonceTokenRequest
import com.valsaro.giffen.core.payment.Payment
import com.valsaro.giffen.core.payment.PaymentCard
import com.valsaro.giffen.core.payment.PaymentInstrument
import com.valsaro.giffen.core.payment.PaymentMethodsRequest
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.payment.SalesChannelId
import com.valsaro.giffen.core.payment.SalesChannelReference
import com.valsaro.giffen.core.payment.gpay.AddressFormat
import com.valsaro.giffen.core.payment.gpay.AllowedAuthMethod
import com.valsaro.giffen.core.payment.gpay.AllowedCardNetwork
import com.valsaro.giffen.core.payment.gpay.AllowedPaymentMethod
import com.valsaro.giffen.core.payment.gpay.AllowedPaymentMethodParameter
import com.valsaro.giffen.core.payment.gpay.AllowedPaymentMethodType
import com.valsaro.giffen.core.payment.gpay.BillingAddressParameter
import com.valsaro.giffen.core.payment.gpay.CountryCode
import com.valsaro.giffen.core.payment.gpay.CurrencyCode
import com.valsaro.giffen.core.payment.gpay.GooglePaymentDataRequest
import com.valsaro.giffen.core.payment.gpay.GooglePaymentDataResponse
import com.valsaro.giffen.core.payment.gpay.MerchantInfo
import com.valsaro.giffen.core.payment.gpay.ProtocolVersion
import com.valsaro.giffen.core.payment.gpay.ShippingAddressParameter
import com.valsaro.giffen.core.payment.gpay.TokenizationParameter
import com.valsaro.giffen.core.payment.gpay.TokenizationSpecification
import com.valsaro.giffen.core.payment.gpay.TokenizationType
import com.valsaro.giffen.core.payment.gpay.TotalPriceStatus
import com.valsaro.giffen.core.payment.gpay.TransactionInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.DPSRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.payment.capture.io.CustomFieldInfo
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManager
import com.valsaro.pr.network.apigee.tokenservice.TokenManagerFactory
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SelectPaymentMethodViewModel(
    internal val configRepository: ConfigRepository,
    internal val dabRepository: DABRepository,
    internal val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val datFlow: StateFlow<String>,
    internal val paymentInfoRepository: PaymentInfoRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val walletOptions: Wallet.WalletOptions,
    private val dPSRepository: DPSRepository,
    private val json: Json,
    val clientVersion: String,
    val autoPayDetailsMode: AutoPayDetailsMode,
    val navigateToAutoPayDetails: (String?) -> Unit
) : BaseViewModel("Select Payment Method Overlay") {

    /**
     * Runs once for each ViewModel instance, so the overlay analytics event fires once per
     * construction and not on each recomposition.
     */
    init {
        analyticsSwitchingUseCase.selectPaymentMethodOverlay()
    }

    /**
     * Set by fetchPaymentMethodData and read later by gPayAllowedCardTypeList,
     * getAvailablePaymentMethods and launchGPay, which find nothing to use while it is still null.
     */
    var paymentMethodsResponse: PaymentMethodsResponse? = null
    /**
     * Filled by showPaymentSDK only when getPaymentSDKConfig returns a non-null config.
     */
    var paymentSDKConfig: PaymentCaptureConfig? = null
    @VisibleForTesting
    var preparePaymentMethodInfo: PaymentMethodInfo? = null
    /**
     * Holds the last Google Pay nonce, written just before navigateToAutoPayDetails receives the
     * same value.
     */
    var pendingPaymentToken: String? = null
    var lastSelectedMethod: String? = null
    var lastKnownPrice: String? = null

    /**
     * In the shown code only onPsdkFragmentLoaded writes this flag.
     */
    var psdkFragmentLoaded: Boolean = false

    fun onPsdkFragmentLoaded(loaded: Boolean) {
        psdkFragmentLoaded = loaded
    }

    /**
     * Sends the deposit-due and opt-in flags as they are in viewState at call time, so any change
     * to viewState must come before this call.
     */
    fun autoPayOptInPageLanding(pageStart: Boolean = false) {
        analyticsSwitchingUseCase.autoPayOptInPageLanding(
            pageStart, viewState.onDepositDue, viewState.isAutoPayOptIn
        )
    }

    /**
     * Compose state, so replacing it with copy triggers recomposition; mutating its var fields in
     * place would not, which is why every update here goes through copy.
     */
    var viewState: SelectPaymentMethodViewState by mutableStateOf(SelectPaymentMethodViewState())

    fun fetchPaymentMethodData(activity: Activity) {
        // onLoading(true) runs before anything is collected, and onCompletion clears it on
        // success, error or cancellation alike.
        viewModelScope.launch {
            onLoading(true)
            // The flow body runs only when the chain is collected, so getPaymentMethods starts
            // when collect runs, not when the flow is built.
            val apiFlow = flow {
                val apiPromise = dabRepository.getPaymentMethods(PaymentMethodsRequest.request)
                emit(apiPromise)
            }
            // zip pairs values by position and stops at the shortest flow, so each collected value
            // joins the first payment response, the first AEM content and the first config; any
            // upstream failure goes to catch and the full-screen error page instead.
            apiFlow.map { apiPromise -> apiPromise.fetchDabResData() }
                .flattenConcat()
                .zip(aemRepository.getSwitchContent().fetchDabResData()) { response, content -> response to content.selectSwitchingPayment }
                .zip(configRepository.getGiffenConfiguration().fetchDabResData()) { pair, config -> pair to config.prospectUnauth.autopayDiscountEligibleTypes }
                .catch { onFullScreenErrorPage() }
                .onCompletion { onLoading(false) }
                .collect { (pair, discountEligibleTypes) ->
                    val (response, content) = pair
                    // Stored first because possiblyShowGooglePayButton (through
                    // gPayAllowedCardTypeList) and getAvailablePaymentMethods both read this
                    // field.
                    paymentMethodsResponse = response
                    // AEM content goes in before the list and text steps because both read
                    // viewState.aemContent.
                    viewState = viewState.copy(aemContent = content)
                    // Suspends until the Google Pay readiness check finishes; it yields false on
                    // an ApiException, so a failed check hides the Google Pay option without
                    // failing the load.
                    val googlePayEnable = possiblyShowGooglePayButton(activity)
                    viewState = viewState.copy(
                        eligibleEligiblePaymentMethods = getAvailablePaymentMethods(
                            discountEligibleTypes, googlePayEnable, viewState.aemContent
                        )
                    )
                    // Runs last so titles use the freshly stored AEM content.
                    updatePaymentTexts()
                }
        }
    }

    /**
     * Picks the title and subtitle from four autopay cases plus a plain deposit case and writes
     * both in one copy. For example, with opt-in on, the check flag off, a deposit due and
     * autopayDiscount 5, the subtitle is autoPaywithDepositSubtitle with "$5" passed to
     * aemReplaceFirst. Missing AEM content yields empty strings, not null.
     */
    fun updatePaymentTexts() {
        val textTitle =
            if (viewState.isAutoPayOptIn) viewState.aemContent?.enrollAutopayTitle.orEmpty()
            else viewState.aemContent?.addPaymentTitle.orEmpty()
        val textSubtitle =
            if (viewState.isAutoPayOptIn) {
                // The check variant uses the V2 strings, which get no amount inserted.
                if (viewState.isAutoPayOptInCheckPM) {
                    if (viewState.onDepositDue) {
                        viewState.aemContent?.autoPaywithDepositSubtitleV2.orEmpty()
                    } else {
                        viewState.aemContent?.enrollAutopaySubtitleV2.orEmpty()
                    }
                } else {
                    val autoPayDiscount = viewState.autopayDiscount
                    if (viewState.onDepositDue) {
                        val depositDue = viewState.aemContent?.autoPaywithDepositSubtitle.orEmpty()
                        // In "$$autoPayDiscount" the first dollar sign is literal and the second
                        // starts the template, so a discount of 5 produces "$5".
                        depositDue.aemReplaceFirst("$$autoPayDiscount")
                    } else {
                        val oDueDiscount = viewState.aemContent?.enrollAutopaySubtitle.orEmpty()
                        oDueDiscount.aemReplaceFirst("$$autoPayDiscount")
                    }
                }
            } else {
                val oneTimeFee = viewState.oneTimeFee
                val depositOnly = viewState.aemContent?.depositOnlySubtitle.orEmpty()
                // Non-opt-in mode always uses the deposit-only subtitle with the one-time fee, for
                // example "$0.00" with the default state.
                depositOnly.aemReplaceFirst("$$oneTimeFee")
            }
        viewState = viewState.copy(
            title = textTitle,
            subTitle = textSubtitle
        )
    }

    /**
     * Returns discount text only in AUTOPAY_OPTIN_CHECK mode; in every other mode it returns null,
     * whatever the eligibility.
     */
    fun getDiscountText(
        isDiscountEligible: Boolean, aemContent: SelectSwitchingPaymentAEMContent?
    ): String? {
        return if (autoPayDetailsMode == AutoPayDetailsMode.AUTOPAY_OPTIN_CHECK) {
            if (isDiscountEligible) {
                aemContent?.eligibleForDiscount
            } else {
                aemContent?.notEligibleForDiscount
            }
        } else {
            null
        }
    }

    /**
     * Builds at most one item per type, in the fixed order debit, credit, Google Pay, from backend
     * names matched case-insensitively; duplicate names add nothing extra. A null response or null
     * method list gives an empty list.
     */
    private fun getAvailablePaymentMethods(
        discountEligibleTypes: List<String>,
        googlePayEnable: Boolean,
        aemContent: SelectSwitchingPaymentAEMContent?,
    ): List<EligiblePaymentMethodDisplayItem> {
        val filteredList = mutableListOf<EligiblePaymentMethodDisplayItem>()
        val availablePaymentMethods = paymentMethodsResponse?.availablePaymentMethods
        if (availablePaymentMethods != null) {
            // Either "Debit" or "ACH" produces the single debit card item, so a backend offering
            // both still shows one entry.
            if (availablePaymentMethods.any { it.equals("Debit", true) || it.equals("ACH", true) }) {
                val eligibleType = EligiblePaymentMethod.DEBIT_CARD
                filteredList += EligiblePaymentMethodDisplayItem(
                    paymentMethodType = eligibleType,
                    title = aemContent?.debitCardTitle.orEmpty(),
                    discountEligibleText = getDiscountText(
                        discountEligibleTypes.contains(eligibleType.autopayDiscountEligibleType.name),
                        aemContent
                    ),
                    iconResource = R.drawable.ic_payment_method_debit_card
                )
            }
            if (availablePaymentMethods.any { it.equals("Credit", true) }) {
                val eligibleType = EligiblePaymentMethod.CREDIT_CARD
                filteredList += EligiblePaymentMethodDisplayItem(
                    paymentMethodType = eligibleType,
                    title = aemContent?.creditCardTitleV2.orEmpty(),
                    discountEligibleText = getDiscountText(
                        discountEligibleTypes.contains(eligibleType.autopayDiscountEligibleType.name),
                        aemContent
                    ),
                    iconResource = R.drawable.ic_payment_method_credit_card
                )
            }
            if (availablePaymentMethods.any { it.equals("GooglePay", true) }) {
                // Google Pay needs both the backend offer and a true readiness result from the
                // device.
                if (googlePayEnable) {
                    val eligibleType = EligiblePaymentMethod.GOOGLE_PAY
                    filteredList += EligiblePaymentMethodDisplayItem(
                        paymentMethodType = eligibleType,
                        title = aemContent?.googlePayTitle.orEmpty(),
                        discountEligibleText = getDiscountText(
                            discountEligibleTypes.contains(eligibleType.autopayDiscountEligibleType.name),
                            aemContent
                        ),
                        iconResource = R.drawable.ic_google_pay_100dp
                    )
                }
            }
        }
        return filteredList
    }

    // Prevent backend from giving us a Payment Method that the Google Pay SDK does not support.
    @VisibleForTesting
    val gPayAllowedCardTypeList: List<AllowedCardNetwork>
        get() {
            // Reads the card networks listed on the backend's GooglePay payment method, the first
            // entry whose type matches case-insensitively.
            val ebs = paymentMethodsResponse?.paymentMethods.orEmpty()
                .firstOrNull { it.type.equals("GooglePay", ignoreCase = true) }
                ?.tokenizationSpecification?.parameters?.allowedCardNetworks
            return if (ebs != null) {
                // Each backend string maps to the first enum constant whose name contains it,
                // ignoring case, so "visa" maps to VISA, and strings that match no constant are
                // dropped; an empty backend list therefore yields an empty list.
                ebs.mapNotNull { backendType ->
                    AllowedCardNetwork.values()
                        .firstOrNull { it.name.contains(backendType, ignoreCase = true) }
                }
            } else {
                // With no GooglePay entry or no network list, the four listed networks are used.
                mutableListOf(
                    AllowedCardNetwork.AMEX,
                    AllowedCardNetwork.DISCOVER,
                    AllowedCardNetwork.MASTERCARD,
                    AllowedCardNetwork.VISA
                )
            }
        }

    /**
     * The lazy is created inside the call and read at once, so each call builds a new client from
     * the given activity and walletOptions.
     */
    fun getPaymentsClient(activity: Activity): PaymentsClient {
        val paymentClientInitializer = { Wallet.getPaymentsClient(activity, walletOptions) }
        val paymentsClientLazy: Lazy<PaymentsClient> = lazy(paymentClientInitializer)
        return paymentsClientLazy.value
    }

    @VisibleForTesting
    suspend fun possiblyShowGooglePayButton(activity: Activity): Boolean = suspendCoroutine { continuation ->
        val paymentsClient = getPaymentsClient(activity)
        try {
            // The readiness request asks only about card payments with CRYPTOGRAM_3DS, the allowed
            // networks and no billing address; it carries no tokenization or transaction data.
            val eligiblePaymentMethodsResponse: MutableList<AllowedPaymentMethod> = mutableListOf(
                AllowedPaymentMethod(
                    type = AllowedPaymentMethodType.CARD,
                    parameters = AllowedPaymentMethodParameter(
                        allowedAuthMethods = mutableListOf(AllowedAuthMethod.CRYPTOGRAM_3DS),
                        allowedCardNetworks = gPayAllowedCardTypeList,
                        billingAddressRequired = false,
                        billingAddressParameters = BillingAddressParameter(
                            format = AddressFormat.MIN
                        )
                    )
                )
            )
            // Uses the same first two constructor arguments as getGooglePaymentDataRequest.
            val googlePaymentDataRequest = GooglePaymentDataRequest(
                2,
                0,
                eligiblePaymentMethodsResponse
            )
            val req = json.encodeToString(googlePaymentDataRequest)
            val request = IsReadyToPayRequest.fromJson(req)

            // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
            // OnCompleteListener to be triggered when the result of the call is known.
            val task = paymentsClient.isReadyToPay(request);
            // The continuation resumes once from this listener, with the Task's Boolean or with
            // false when getResult throws ApiException.
            task.addOnCompleteListener { completedTask: Task<Boolean> ->
                try {
                    val result = completedTask.getResult(ApiException::class.java)
                    continuation.resume(result)
                } catch (exception: ApiException) {
                    TmoLog.w("Giffen possiblyShowGooglePayButton() failed: $exception")
                    continuation.resume(false)
                }
            }
        } catch (exception: ApiException) {
            TmoLog.w("GiffenpossiblyShowGooglePayButton() failed: $exception")
            continuation.resume(false)
        }
    }

    /**
     * Builds the full payment request: card payment with CRYPTOGRAM_3DS, full billing address,
     * DIRECT tokenization under ECv2 with the backend public key, and a FINAL total in USD for the
     * US. Shipping address is not required and only US is allowed.
     */
    @VisibleForTesting
    fun getGooglePaymentDataRequest(
        allowedCardNetworks: List<AllowedCardNetwork>,
        publicKey: String,
        price: String
    ): GooglePaymentDataRequest {
        val allowedPaymentMethods = mutableListOf(
            AllowedPaymentMethod(
                type = AllowedPaymentMethodType.CARD,
                parameters = AllowedPaymentMethodParameter(
                    allowedAuthMethods = mutableListOf(AllowedAuthMethod.CRYPTOGRAM_3DS),
                    allowedCardNetworks = allowedCardNetworks,
                    billingAddressRequired = true,
                    billingAddressParameters = BillingAddressParameter(
                        format = AddressFormat.FULL
                    )
                ),
                tokenizationSpecification = TokenizationSpecification(
                    type = TokenizationType.DIRECT,
                    parameters = TokenizationParameter(
                        protocolVersion = ProtocolVersion.ECv2,
                        publicKey = publicKey
                    )
                )
            )
        )
        val googlePaymentDataRequest = GooglePaymentDataRequest(
            2,
            0,
            allowedPaymentMethods,
            TransactionInfo(
                totalPrice = price,
                totalPriceStatus = TotalPriceStatus.FINAL,
                countryCode = CountryCode.US,
                currencyCode = CurrencyCode.USD
            ),
            MerchantInfo(
                merchantName = "Example Merchant"
            ),
            ShippingAddressParameter(
                false,
                allowedCountryCodes = mutableListOf(CountryCode.US)
            ),
            false
        )
        return googlePaymentDataRequest
    }

    /**
     * price defaults to "0", which goes unchanged into TransactionInfo.totalPrice.
     */
    fun launchGPay(activity: Activity, price: String = "0") {
        try {
            val paymentsClient = getPaymentsClient(activity)

            val allowedCardNetworks = gPayAllowedCardTypeList

            // The public key comes from the same GooglePay entry that supplies the card networks.
            val ebs = paymentMethodsResponse?.paymentMethods.orEmpty()
                .firstOrNull { it.type.equals("GooglePay", ignoreCase = true) }
                ?.tokenizationSpecification?.parameters?.publicKey

            if (ebs != null) {
                val googlePaymentDataRequest: GooglePaymentDataRequest = getGooglePaymentDataRequest(
                    allowedCardNetworks = allowedCardNetworks,
                    publicKey = ebs,
                    price = price
                )

                // Installs the result callback before the sheet is launched so the result reaches
                // onGpayResult; an activity that does not implement ActivityResultDelegate still
                // launches, but no result comes back here.
                if (activity is ActivityResultDelegate) {
                    activity.setResultDelegate { requestCode, resultCode, data ->
                        onGpayResult(requestCode, resultCode, data)
                    }
                }

                val request = PaymentDataRequest.fromJson(json.encodeToString(googlePaymentDataRequest))

                // Since loadPaymentData may show the UI asking the user to select a payment method, we use
                // AutoResolveHelper to wait for the user interacting with it. Once completed,
                // onActivityResult will be called with the result.
                AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request),
                    activity, LOAD_GPAY_PAYMENT_DATA_REQUEST_CODE
                )
            } else {
                // Thrown inside this try, so a missing key ends at the catch below: an error log
                // and the full-screen error page.
                throw APIException(errorBody = "publicKey cannot be null!")
            }
        } catch (ex: Exception) {
            TmoLog.e("Giffen launchGPay() error: $ex")
            onFullScreenErrorPage(throwable = ex)
        }
    }

    /**
     * Only results tagged with LOAD_GPAY_PAYMENT_DATA_REQUEST_CODE are handled, and any other
     * request code or result code is ignored.
     */
    @VisibleForTesting
    fun onGpayResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOAD_GPAY_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    // An OK result with null data does nothing.
                    Activity.RESULT_OK ->
                        data?.let { intent ->
                            getGpayNonce(intent)
                        }
                    // Cancelling the sheet only logs; no error page and no state change.
                    Activity.RESULT_CANCELED -> {
                        TmoLog.w("Giffen onGpayResult() RESULT_CANCELED")
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.let {
                            TmoLog.e("Giffen onGpayResult() error:${it.statusCode}")
                        }
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun getGpayNonce(paymentIntentFromOnResult: Intent) {
        // A null PaymentData means nothing happens, and loading is not turned on.
        PaymentData.getFromIntent(paymentIntentFromOnResult)?.let { paymentData ->
            onLoading(true)
            val jsonString: String = paymentData.toJson()
            val gpayResponse: GooglePaymentDataResponse = json.decodeFromString(jsonString)
            val jsonStringFinal = paymentData.toJson()
            TmoLog.d("Giffen getGpayNonce() success")
            // The whole PaymentData JSON is sent as the digital wallet payload with entry mode
            // GooglePay.
            val tokenRequest = NonceTokenRequest(
                salesChannelReference = SalesChannelReference(salesChannelId = SalesChannelId.APP),
                payment = Payment(
                    application = Application(
                        applicationName = ApplicationName.TMO
                    ),
                    paymentInstrument = PaymentInstrument(
                        entryMode = EntryMode.GooglePay,
                        digitalWallet = DigitalWallet(jsonStringFinal, null)
                    )
                )
            )
            // API CALL - get the Nonce Token
            viewModelScope.launch(Dispatchers.Main) {
                val apiPromise = dPSRepository.nonceToken(tokenRequest)
                // The unwrapped response goes through
                // SelectPaymentMethodViewModelGetGpayNonceInvokeSuspendInlinedMapClosure1x1x1, and
                // every value collected from it is treated as the nonce; a failure shows the
                // full-screen error instead of navigating.
                SelectPaymentMethodViewModelGetGpayNonceInvokeSuspendInlinedMapClosure1x1x1(apiPromise.fetchDabResData())
                    .catch { onFullScreenErrorPage() }
                    .onCompletion { onLoading(false) }
                    .collect { nonce ->
                        pendingPaymentToken = nonce
                        navigateToAutoPayDetails(nonce)
                    }
            }
        }
    }

    // ... region PSDK zone

    fun setPaymentSdkResultDelegate(activity: AppCompatActivity?) {
        TmoLog.d("<Giffen Payment>  setPaymentSdkResultDelegate")
        // A null activity or one that does not implement PaymentSdkResultDelegate registers
        // nothing, so card entry results would not reach this ViewModel.
        if (activity is PaymentSdkResultDelegate) {
            activity.setPaymentSdkResultDelegate { paymentSdkResult ->
                if (paymentSdkResult is PaymentSdkResult.Success) {
                    // success
                    TmoLog.d("<Giffen Payment>  AutoPayViewModel::PaymentSdkSuccess - ${paymentSdkResult.data}")
                    // The SDK view is hidden before the nonce request starts.
                    showPaymentSDK(false)
                    handlePaymentSdkSuccess(paymentSdkResult.data)
                } else if (paymentSdkResult is PaymentSdkResult.Error) {
                    // error
                    TmoLog.e("<Giffen Payment>  AutoPayViewModel::PaymentSdkError - ${paymentSdkResult.exception}")
                    onFullScreenErrorPage(throwable = paymentSdkResult.exception)
                    // The analytics event is sent only when the exception has a message.
                    paymentSdkResult.exception.message?.let { analyticsSwitchingUseCase.cardEntryError(it) }
                } else if (paymentSdkResult is PaymentSdkResult.Loading) {
                    // loading
                    TmoLog.d("<Giffen Payment>  AutoPayViewModel::PaymentSdkLoading - ${paymentSdkResult.isLoading}")
                }
            }
        }
    }

    /**
     * Turns card details from the payment capture metadata into a card nonce request; every "/" is
     * stripped from the expiry text, and each field goes through toString first.
     */
    @VisibleForTesting
    fun handlePaymentSdkSuccess(guestPayMetadata: GuestPayMetadata) {
        TmoLog.d("pmt", "in handlePaymentSDKSuccess")
        onLoading(isLoading = true)
        val newTokenRequest = NonceTokenRequest(
            salesChannelReference = SalesChannelReference(salesChannelId = SalesChannelId.APP),
            payment = Payment(
                application = Application(
                    applicationName = ApplicationName.TMO
                ),
                paymentInstrument = PaymentInstrument(
                    paymentCard = PaymentCard(
                        cardNumber = guestPayMetadata.cardInfo.encryptedValidatedCardNumber.toString(),
                        expirationMonthYear = guestPayMetadata.cardInfo.expiry.toString()
                            .replace("/", ""),
                        typeCode = guestPayMetadata.cardInfo.cardType.toString()
                    )
                )
            )
        )

        // API CALL - get the Nonce Token
        viewModelScope.launch(Dispatchers.Main) {
            TmoLog.d("pmt", "calling dPSRepository.nonceToken")
            val apiPromise = dPSRepository.nonceToken(newTokenRequest)
            // Each value from
            // SelectPaymentMethodViewModelHandlePaymentSdkSuccessInvokeSuspendInlinedMapClosure1x1
            // goes to SavePaymentMethodCollector, which receives this ViewModel and the original
            // metadata.
            SelectPaymentMethodViewModelHandlePaymentSdkSuccessInvokeSuspendInlinedMapClosure1x1(apiPromise.fetchDabResData())
                .catch { onFullScreenErrorPage() }
                .onCompletion { onLoading(isLoading = false) }
                .collect(SavePaymentMethodCollector(this@SelectPaymentMethodViewModel, guestPayMetadata))
        }
    }

    /**
     * Updated only through copy so Compose sees a new value, even though the fields are var.
     */
    data class SelectPaymentMethodViewState(
        var isAutoPayOptIn: Boolean = false,
        var isAutoPayOptInCheckPM: Boolean = false,
        var autopayDiscount: Int = 0,
        var onDepositDue: Boolean = false,
        var billAmountDue: String = "0.00",
        var oneTimeFee: String = "0.00",
        var title: String = "",
        var subTitle: String = "",
        var eligibleEligiblePaymentMethods: List<EligiblePaymentMethodDisplayItem> = emptyList(),
        // Card stuff
        var showPaymentSDK: Boolean = false,
        var paymentSDKConfigReady: Boolean = false,
        // AEM
        var aemContent: SelectSwitchingPaymentAEMContent? = null
    ) {
        /**
         * The card view shows only when it was requested and its config has loaded, so
         * showPaymentSDK(true) does not show it until loading finishes.
         */
        val onDisplayPaymentSDKView: Boolean
            get() = showPaymentSDK && paymentSDKConfigReady
    }

    /**
     * Passing false only hides the view; paymentSDKConfigReady stays true, so a later call with
     * true reuses the loaded config without another fetch.
     */
    fun showPaymentSDK(on: Boolean = true) {
        viewState = viewState.copy(showPaymentSDK = on)
        if (on) {
            // Fetches only while no config is ready.
            if (!viewState.paymentSDKConfigReady) {
                // load SDK
                onLoading(isLoading = true)
                viewModelScope.launch {
                    val sdkConfig = getPaymentSDKConfig()
                    onLoading(isLoading = false)
                    if (sdkConfig != null) {
                        // The config is stored before the ready flag flips, so the view never
                        // appears without a config.
                        paymentSDKConfig = sdkConfig
                        viewState = viewState.copy(paymentSDKConfigReady = true)
                        analyticsSwitchingUseCase.addACard()
                    } else {
                        // A null config shows the error page and leaves paymentSDKConfigReady
                        // false, so the next request tries again.
                        onFullScreenErrorPage()
                    }
                }
            }
        }
    }

    @JacocoExclusionGenerated
    @VisibleForTesting
    fun getAuthTokenService(): AuthTokenManager = TokenManagerFactory.getAuthTokenService()

    /**
     * Requests a token with the current values of datFlow as app key and the environment API key
     * as client id, against tokensBaseUrl plus "oauth2/v6/tokens". The coroutine stays suspended
     * until SelectPaymentMethodViewModelGetPaymentSDKConfigClosure2x1, which holds the
     * continuation, resumes it.
     */
    @VisibleForTesting
    suspend fun getPaymentSDKConfig(): PaymentCaptureConfig? = suspendCoroutine { continuation ->
        val customFieldInfo = CustomFieldInfo(true, true, true, false)
        val appKey = datFlow.value
        val clientId = BaseEnvironment.apiKeyFlow.value
        val apiUrl = BaseEnvironment.tokensBaseUrl + "oauth2/v6/tokens"
        val requestConfig = ApigeeConfig(clientId, appKey, apiUrl, null)
        getAuthTokenService().getApigeeToken(
            requestConfig,
            SelectPaymentMethodViewModelGetPaymentSDKConfigClosure2x1(requestConfig, this, customFieldInfo, continuation)
        )
    }

    companion object {
        /**
         * Shared by resolveTask in launchGPay and the match in onGpayResult; both must use the
         * same value.
         */
        const val LOAD_GPAY_PAYMENT_DATA_REQUEST_CODE = 991
    }

    /**
     * Its constant names spell the same names that getAvailablePaymentMethods compares as literal
     * strings.
     */
    enum class AvailablePaymentMethodType {
        Debit, Credit, ACH, GooglePay,
    }
}
