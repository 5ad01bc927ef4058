/*
 * Backs a payment screen by holding the Compose-observed PaymentViewState for autopay, payment
 * method and billing address, and by turning user input into repository, Google Pay and payment
 * capture SDK calls. Initial autopay, deposit and amount values come from a JSON string decoded
 * once in init. Card details reach the backend as a nonce token request built from one of two
 * sources: Google Pay payment data returned through onGpayResult, or card metadata handed to the
 * delegate registered by setPaymentSdkResultDelegate. Billing address input is length-limited,
 * validated field by field, offered debounced suggestions and sent for validation before saving.
 * Every change replaces the whole view state through copy so observers are notified.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.address.dto.AddressDetailInfo
import com.valsaro.giffen.core.address.dto.AddressType
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.address.dto.SuggestedAddress
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.Application
import com.valsaro.giffen.core.payment.ApplicationName
import com.valsaro.giffen.core.payment.DigitalWallet
import com.valsaro.giffen.core.payment.EntryMode
import com.valsaro.giffen.core.payment.NonceTokenRequest
import com.valsaro.giffen.core.payment.Payment
import com.valsaro.giffen.core.payment.PaymentCard
import com.valsaro.giffen.core.payment.PaymentInstrument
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
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.giffen.core.payment.model.PaymentViewModelData
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.DPSRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.US_STATES_LONG
import com.valsaro.giffen.util.US_STATES_LONG_MAP
import com.valsaro.giffen.util.US_STATES_SHORT_MAP
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.payment.capture.io.CustomFieldInfo
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManager
import com.valsaro.pr.network.apigee.tokenservice.TokenManagerFactory
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor takes the repositories, a flow whose current value is used as the payment SDK
 * token, the Json instance used for every encode and decode here, and two navigation callbacks.
 * paymentViewModelData is not kept as a property; init only decodes it.
 */
class PaymentViewModel(
    internal val dabRepository: DABRepository,
    internal val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val datFlow: StateFlow<String>,
    internal val paymentInfoRepository: PaymentInfoRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val walletOptions: Wallet.WalletOptions,
    private val dpsRepository: DPSRepository,
    private val json: Json,
    internal val clientVersion: String,
    paymentViewModelData: String,
    internal val navigateToHub: () -> Unit,
    internal val navigateToTmoPinAction: () -> Unit
) : BaseViewModel() {
    /**
     * Set only when showPaymentSDK gets a non-null config from getPaymentSDKConfig, and stays null
     * if that fetch fails.
     */
    var paymentSDKConfig: PaymentCaptureConfig? = null
    internal var paymentPublicKey: String? = null
    internal var paymentPrice: String? = null

    /**
     * Read by launchGPay and gPayAllowedCardTypeList, which both look for the first entry whose
     * type equals GOOGLE_PAY_TYPE. While this is null, launchGPay ends on the error page and the
     * four default card networks are used.
     */
    @VisibleForTesting
    var paymentMethodsResponse: PaymentMethodsResponse? = null

    @VisibleForTesting
    var preparePaymentMethodInfo: PaymentMethodInfo? = null

    private var suggestionJob: Job = Job()

    /**
     * These defaults are overwritten in init from the decoded data. Both amounts are passed as
     * strings to the saved billing address analytics event.
     */
    internal var billAmountDue: String = "0.00"
    internal var oneTimeFee: String = "0.00"

    /**
     * A snapshot of the screen. Its fields are var, but changes go through copy and assignment to
     * paymentViewState, because changing a field in place does not set the state holder and so
     * does not notify observers.
     */
    data class PaymentViewState(
        var autopaySelected: Boolean = false,
        var autopayDiscount: Int = 0,
        var onDepositDue: Boolean = false,
        var onTmoPinCreated: Boolean = false,
        var eligibleEligiblePaymentMethod: List<EligiblePaymentMethodType> = emptyList(),
        var residentialAddress: AddressDetail? = null,
        var onSameBillingPPUAddressChecked: Boolean = true,
        var onPaymentMethodType: PaymentMethodType? = null,
        var onPaymentCardMaskedNum: String? = null, // masked number
        var onPaymentCardBillingAddress: AddressDetail? = null,
        var showPaymentSDK: Boolean = false,
        var paymentSDKConfigReady: Boolean = false,
        var onPaymentResponseLoading: Boolean = false,
        var aemAutopayTerms: Term? = null,
        var aemContent: PaymentAEMContent? = null,

        // billing address text fields
        var addressLine1: TextFieldState = TextFieldState(validator = PaymentViewModelPaymentViewStateClosure4),
        var addressLine2: TextFieldState = TextFieldState(validator = PaymentViewModelPaymentViewStateClosure5),
        var city: TextFieldState = TextFieldState(validator = PaymentViewModelPaymentViewStateClosure6),
        var state: TextFieldState = TextFieldState(validator = PaymentViewModelPaymentViewStateClosure7),
        var zipCode: TextFieldState = TextFieldState(validator = PaymentViewModelPaymentViewStateClosure8),

        var suggestedAddresses: List<SuggestedAddress> = mutableListOf(),
        var suggestedAddressExpanded: Boolean = false,
        var onUpdateBillingAddressBS: Boolean = false

    ) {
        // True when nothing is due and autopay is off, or Google Pay is the chosen method, or a
        // card billing address is set. Example: with autopaySelected true, a method other than
        // GOOGLE_PAY and no billing address, the result is false; adding a billing address makes
        // it true.
        val isMainCtaEnabled: Boolean
            get() = (!onDepositDue && !autopaySelected) || onPaymentMethodType == PaymentMethodType.GOOGLE_PAY || onPaymentCardBillingAddress != null

        // The SDK view appears only after the user has asked for it and a config has been fetched.
        // This lets showPaymentSDK set the first flag before the second is ready.
        val onDisplayPaymentSDKView: Boolean
            get() = showPaymentSDK && paymentSDKConfigReady
    }

    /**
     * This is the Compose state holder: each write through paymentViewState notifies readers.
     * Under the default structural policy, writing a copy equal to the current value counts as no
     * change.
     */
    private val paymentViewStateHolder: MutableState<PaymentViewState> = mutableStateOf(PaymentViewState())
    var paymentViewState: PaymentViewState
        get() = paymentViewStateHolder.value
        set(value) {
            paymentViewStateHolder.value = value
        }

    init {
        // Decoding runs in the constructor, so a malformed paymentViewModelData string makes
        // construction throw a serialization exception.
        json.decodeFromString<PaymentViewModelData>(paymentViewModelData).let {
            paymentViewState = paymentViewState.copy(
                autopaySelected = it.autopaySelected,
                autopayDiscount = it.autopayDiscount,
                onDepositDue = it.onDepositDue,
                onTmoPinCreated = it.onTmoPinCreated
            )
            // The two amounts are kept as fields rather than in the view state.
            billAmountDue = it.billAmountDue
            oneTimeFee = it.oneTimeFee
        }
    }

    enum class BottomSheetType {
        PAYMENT_METHODE,
        TERMS_AND_CONDITIONS,
        BILLING_ADDRESS,
    }

    /**
     * The lazy delegate is local to this call. Its initializer, given the activity and this view
     * model, runs when the return line first reads it, once per call.
     */
    private fun getPaymentsClient(activity: Activity): PaymentsClient {
        val paymentsClient by lazy(PaymentViewModelGetPaymentsClientPaymentsClientClosure2(activity, this))
        return paymentsClient
    }

    internal fun showAddressErrors() {
        paymentViewState = paymentViewState.copy(
            addressLine1 = paymentViewState.addressLine1.copy(errorMsg = "Error, this input needs to be corrected"),
            city = paymentViewState.city.copy(errorMsg = "Error, this input needs to be corrected"),
            state = paymentViewState.state.copy(errorMsg = "Error, this input needs to be corrected"),
            zipCode = paymentViewState.zipCode.copy(errorMsg = "Error, this input needs to be corrected")
        )
    }

    /**
     * This and the next three methods forward one overlay event each to the switching analytics
     * use case.
     */
    fun analyticsAboutAutopayOverlay() {
        analyticsSwitchingUseCase.aboutAutopayOverlay()
    }

    fun analyticsAddBillingAddressOverlay() {
        analyticsSwitchingUseCase.addBillingAddressOverlay()
    }

    fun analyticsEditBillingAddressOverlay() {
        analyticsSwitchingUseCase.editBillingAddressOverlay()
    }

    fun analyticsSelectPaymentOverlay() {
        analyticsSwitchingUseCase.selectPaymentMethodOverlay()
    }

    /**
     * @param activity activity
     * fun launchGPay receive an Activity and Amount, and use Amount to launch google pay card selector
     */
    fun launchGPay(activity: Activity, price: String = "0") {
        // Any exception while building or launching the request, including the missing public key
        // below, ends in a log line and the full-screen error page instead of propagating.
        try {
            val baseClient = getPaymentsClient(activity)
            // Each server network string is matched, ignoring case, as a substring of an
            // AllowedCardNetwork name, so "visa" maps to VISA. Strings with no match are dropped,
            // so a list that is present but fully unmatched yields an empty list, not the four
            // defaults.
            val allowedCardTypeList = gPayAllowedCardTypeList
            // The key comes from the first payment method whose type exactly equals
            // GOOGLE_PAY_TYPE. A null response, a missing entry or a missing key all yield null.
            val publicKey =
                paymentMethodsResponse?.paymentMethods?.firstOrNull { it.type == GOOGLE_PAY_TYPE }?.tokenizationSpecification?.parameters?.publicKey
            publicKey?.let {
                val googlePaymentDataRequesr = getGooglePaymentDataRequest(
                    allowedCardNetworks = allowedCardTypeList,
                    publicKey = it,
                    price = price
                )

                // The result callback must be registered before the sheet opens. An activity that
                // does not implement ActivityResultDelegate never routes the result to
                // onGpayResult.
                if (activity is ActivityResultDelegate) {
                    activity.setResultDelegate { requestCode, resultCode, data ->
                        onGpayResult(requestCode, resultCode, data)
                    }
                }
                // Present Google Pay's payment sheet using `AutoResolveHelper`
                val task = baseClient.loadPaymentData(PaymentDataRequest.fromJson(json.encodeToString(googlePaymentDataRequesr)))
                // The request code passed here is the one onGpayResult matches; any other code is
                // ignored there.
                AutoResolveHelper.resolveTask(task, activity, LOAD_PAYMENT_DATA_REQUEST_CODE)
            } ?: throw APIException(errorMessage = "publicKey cannot be null!")
        } catch (e: Exception) {
            TmoLog.e("Giffen launchGPay() error: $e")
            onFullScreenErrorPage(throwable = e)
        }
    }

    /**
     * Passing false only hides the view. The config is fetched only when showing while not yet
     * ready, so later shows reuse paymentSDKConfig. A null config leads to the full-screen error
     * page and leaves paymentSDKConfigReady false, so the next show tries again.
     */
    fun showPaymentSDK(onShow: Boolean = true) {
        paymentViewState = paymentViewState.copy(showPaymentSDK = onShow)
        if (onShow && !paymentViewState.paymentSDKConfigReady) {
            onLoading(true)
            viewModelScope.launch {
                val config = getPaymentSDKConfig()
                onLoading(false)
                config?.let {
                    paymentSDKConfig = it
                    paymentViewState = paymentViewState.copy(
                        paymentSDKConfigReady = true
                    )
                    // The add-card analytics event fires only after a successful config fetch.
                    analyticsSwitchingUseCase.addACard()
                } ?: onFullScreenErrorPage()
            }
        }
    }

    /**
     * Sets loading, then runs the flow built from this view model and flattens its inner flows one
     * after another in order. Upstream errors go to the catch handler with the activity, the
     * completion handler runs once the stream ends or fails, and each result reaches the collector
     * with the activity.
     */
    fun fetchPaymentData(activity: Activity) {
        viewModelScope.launch {
            onLoading(true)
            PaymentViewModelFetchPaymentDataInvokeSuspendInlinedMapClosure1x1(
                flow(PaymentViewModelFetchPaymentDataClosure1x1(this@PaymentViewModel)),
                this@PaymentViewModel
            ).flattenConcat()
                .catch(PaymentViewModelFetchPaymentDataClosure1x3(this@PaymentViewModel, activity))
                .onCompletion(PaymentViewModelFetchPaymentDataClosure1x4(this@PaymentViewModel))
                .collect(PaymentViewModelFetchPaymentDataClosure1x5(this@PaymentViewModel, activity))
        }
    }

    /**
     * @return the token service used to fetch the Apigee token.
     */
    @VisibleForTesting
    @JacocoExclusionGenerated
    fun getAuthTokenService(): AuthTokenManager {
        // getPaymentSDKConfig gets its token manager only through this method, so overriding it
        // replaces the token source.
        return TokenManagerFactory.getAuthTokenService()
    }

    @VisibleForTesting
    val canContinue: Boolean
        get() {
            validateAddressLine1Field()
            validateCityField()
            validateStateField()
            validateZipCodeField()
            return when {
                paymentViewState.addressLine1.errorMsg != null -> {
                    paymentViewState = paymentViewState.copy(addressLine1 = paymentViewState.addressLine1.copy(isError = true))
                    false
                }

                paymentViewState.city.errorMsg != null -> {
                    paymentViewState = paymentViewState.copy(city = paymentViewState.city.copy(isError = true))
                    false
                }

                paymentViewState.state.errorMsg != null -> {
                    paymentViewState = paymentViewState.copy(state = paymentViewState.state.copy(isError = true))
                    false
                }

                paymentViewState.zipCode.errorMsg != null -> {
                    paymentViewState = paymentViewState.copy(zipCode = paymentViewState.zipCode.copy(isError = true))
                    false
                }

                else -> true
            }
        }

    /**
     * The card networks allowed by the Google Pay payment method, or AMEX, DISCOVER, MASTERCARD and VISA
     * when the payment methods response has none.
     */
    @VisibleForTesting
    val gPayAllowedCardTypeList: List<AllowedCardNetwork>
        get() = paymentMethodsResponse?.paymentMethods?.firstOrNull { it.type == GOOGLE_PAY_TYPE }?.tokenizationSpecification?.parameters?.allowedCardNetworks?.mapNotNull { card ->
            AllowedCardNetwork.values().firstOrNull { it.name.contains(card, true) }
        } ?: mutableListOf(
            AllowedCardNetwork.AMEX,
            AllowedCardNetwork.DISCOVER,
            AllowedCardNetwork.MASTERCARD,
            AllowedCardNetwork.VISA
        )

    /**
     * The function returns a GooglePaymentDataRequest object with specified parameters and payment methods.
     *
     * @param allowedCardNetworks A list of allowed card networks for payment processing.
     * @param publicKey The public key used for the direct tokenization.
     * @param price The total price of the transaction.
     * @return the request with the API version, allowed payment methods, transaction information,
     * merchant information and shipping address parameters.
     */
    @VisibleForTesting
    fun getGooglePaymentDataRequest(allowedCardNetworks: List<AllowedCardNetwork>, publicKey: String, price: String): GooglePaymentDataRequest {
        // Builds a card-only request with 3-D Secure cryptogram authentication, a full billing
        // address and assurance details. DIRECT tokenization with ECv2 encrypts the payment data
        // with publicKey. The price string is sent unchanged as a FINAL total in USD for the US;
        // for example, "25.00" becomes totalPrice "25.00". No shipping address is requested.
        return GooglePaymentDataRequest(
            apiVersion = 2,
            apiVersionMinor = 0,
            allowedPaymentMethods = mutableListOf(
                AllowedPaymentMethod(
                    type = AllowedPaymentMethodType.CARD,
                    parameters = AllowedPaymentMethodParameter(
                        allowedAuthMethods = mutableListOf(
                            AllowedAuthMethod.CRYPTOGRAM_3DS
                        ),
                        allowedCardNetworks = allowedCardNetworks,
                        assuranceDetailsRequired = true,
                        billingAddressParameter = BillingAddressParameter(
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
            ),
            transactionInfo = TransactionInfo(
                totalPrice = price,
                totalPriceStatus = TotalPriceStatus.FINAL,
                countryCode = CountryCode.US,
                currencyCode = CurrencyCode.USD
            ),
            merchantInfo = MerchantInfo(merchantNames = "T-mobile"),
            shippingAddressParameters = ShippingAddressParameter(false, mutableListOf(CountryCode.US)),
            callbackIntentUrl = false
        )
    }

    /**
     * @param paymentIntentFromOnResult paymentIntentFromOnResult
     *
     * Requests a nonce token for the Google Pay payment data carried by the intent.
     */
    @VisibleForTesting
    fun getGpayNonce(paymentIntentFromOnResult: Intent) {
        // Loading is turned on before parsing, so the indicator shows while the nonce request
        // runs.
        paymentViewState = paymentViewState.copy(onPaymentResponseLoading = true)
        // Parse the payment data from the Intent
        PaymentData.getFromIntent(paymentIntentFromOnResult)?.let {
            // The same PaymentData JSON is decoded into a typed response, which goes to the
            // collector, and is also sent raw as the digital wallet payload.
            val gPayResponse: GooglePaymentDataResponse = json.decodeFromString(it.toJson())
            val jsonStr = it.toJson()
            TmoLog.d("Giffen getGpayNonce() success")

            val nonceTokenRequest = NonceTokenRequest(
                salesChannelReference = SalesChannelReference(salesChannelId = SalesChannelId.APP),
                payment = Payment(
                    application = Application(applicationName = ApplicationName.TMO),
                    paymentInstrument = PaymentInstrument(
                        entryMode = EntryMode.GooglePay,
                        digitalWallet = DigitalWallet(jsonStr, null),
                    )
                )
            )
            // Runs on the main dispatcher. Errors go to the catch handler, the completion handler
            // runs after the stream ends, and each nonce result reaches the collector together
            // with the decoded Google Pay response.
            viewModelScope.launch(Dispatchers.Main) {
                PaymentViewModelGetGpayNonceInvokeSuspendInlinedMapClosure1x1x1(
                    dpsRepository.nonceToken(nonceTokenRequest).fetchDabResData()
                ).catch(PaymentViewModelGetGpayNonceClosure1x1x2(this@PaymentViewModel))
                    .onCompletion(PaymentViewModelGetGpayNonceClosure1x1x3(this@PaymentViewModel))
                    .collect(GpayNonceCollector(this@PaymentViewModel, gPayResponse))
            }
        }
    }

    /**
     * Fetches the Apigee token and builds the payment capture SDK config from it.
     * @return [PaymentCaptureConfig] nullable
     */
    @VisibleForTesting
    suspend fun getPaymentSDKConfig(): PaymentCaptureConfig? =
        suspendCoroutine { continuation ->
            val customFieldInfo = CustomFieldInfo(
                autotab = true,
                transitionAnimation = true,
                showCardFrontImage = true,
                customClearButton = false
            )
            // The SDK token is the current value of datFlow and the API key the current
            // environment value. Both are read once at call time, not observed.
            val paymentSdkToken = datFlow.value
            val apiKey = BaseEnvironment.apiKeyFlow.value
            // The token URL is the base URL value with oauth2/v6/tokens appended directly, so the
            // base value must end with a slash.
            val apigeeConfig = ApigeeConfig(
                apiKey,
                paymentSdkToken,
                "${BaseEnvironment.apigeeBaseUrlFlow.value}oauth2/v6/tokens",
                null
            )
            // The coroutine stays suspended until the callback object, which is handed the
            // continuation, resumes it.
            getAuthTokenService().getApigeeToken(
                apigeeConfig,
                PaymentViewModelGetPaymentSDKConfigClosure2x1(apigeeConfig, this@PaymentViewModel, customFieldInfo, continuation)
            )
        }

    /**
     * @param guestPayMetadata card data from the payment capture SDK.
     *
     * Requests a card nonce token with guestPayMetadata.
     */
    @VisibleForTesting
    fun handlePaymentSdkSuccess(guestPayMetadata: GuestPayMetadata) {
        // The expiry has its slash removed, so 12/27 becomes 1227. Card number and card type are
        // taken as the SDK's string forms.
        val nonceTokenRequest = NonceTokenRequest(
            salesChannelReference = SalesChannelReference(salesChannelId = SalesChannelId.APP),
            payment = Payment(
                application = Application(
                    applicationName = ApplicationName.TMO
                ),
                paymentInstrument = PaymentInstrument(
                    paymentCard = PaymentCard(
                        encryptedCardNumber = guestPayMetadata.cardInfo.encryptedValidatedCardNumber.toString(),
                        expiryDate = guestPayMetadata.cardInfo.expiry.toString().replace("/", ""),
                        cardType = guestPayMetadata.cardInfo.cardType.toString(),
                    )
                )
            )
        )
        // The onStart handler runs before the nonce request is collected. Errors and completion
        // are then handled as in getGpayNonce, with the SDK metadata passed to the collector.
        viewModelScope.launch(Dispatchers.Main) {
            PaymentViewModelHandlePaymentSdkSuccessInvokeSuspendInlinedMapClosure1x1(
                dpsRepository.nonceToken(nonceTokenRequest).fetchDabResData()
            ).onStart(PaymentViewModelHandlePaymentSdkSuccessClosure1x2(this@PaymentViewModel))
                .catch(PaymentViewModelHandlePaymentSdkSuccessClosure1x3(this@PaymentViewModel))
                .onCompletion(PaymentViewModelHandlePaymentSdkSuccessClosure1x4(this@PaymentViewModel))
                .collect(CardNonceCollector(this@PaymentViewModel, guestPayMetadata))
        }
    }

    fun onAddressLine1ExpandedChange(expand: Boolean) {
        paymentViewState = paymentViewState.copy(suggestedAddressExpanded = expand)
    }

    fun onAddressLine1ValueChange(value: String) {
        // Input longer than 40 characters is ignored and the previous text kept, so the field
        // never exceeds 40.
        if (value.length <= 40) { // max length
            paymentViewState = paymentViewState.copy(addressLine1 = paymentViewState.addressLine1.copy(text = value, isFocused = true))
            validateAddressLine1Field()
            // Cancelling before the length check drops any pending suggestion request for an older
            // value on every accepted edit.
            suggestionJob.cancel()
            // Below 5 characters, suggestions are cleared and the dropdown closed without a
            // request. For example, "123 " clears while "123 M" queries.
            if (value.length < 5) {
                paymentViewState = paymentViewState.copy(suggestedAddresses = emptyList(), suggestedAddressExpanded = false)
                return
            }

            TmoLog.d("query suggested address $value")
            // Debounce: the request waits 300 ms, and a keystroke in that window cancels this job
            // before it reaches the repository. The result count and business area are passed as
            // fixed strings.
            suggestionJob = viewModelScope.launch {
                delay(300)
                dabRepository.getAddressSuggestions(value, "15", "BYOD").fetchDabResData()
                    .catch(PaymentViewModelOnAddressLine1ValueChangeClosure1x1(this@PaymentViewModel))
                    .collect(AddressSuggestionCollector(this@PaymentViewModel))
            }
        }
    }

    fun onAddressLine2ValueChange(value: String) {
        if (value.length <= 40) // max length
            paymentViewState = paymentViewState.copy(addressLine2 = paymentViewState.addressLine2.copy(text = value, isFocused = true))
    }

    fun onAutopaySelectSwitchValueChange(checked: Boolean) {
        paymentViewState = paymentViewState.copy(autopaySelected = checked)
    }

    fun onCityValueChange(value: String) {
        // City is capped at 35 characters and revalidated on each accepted edit.
        if (value.length <= 35) { // max length
            paymentViewState = paymentViewState.copy(city = paymentViewState.city.copy(text = value, isFocused = true))
            validateCityField()
        }
    }

    fun onDismissAddressLine1Dropdown() {
        paymentViewState = paymentViewState.copy(suggestedAddressExpanded = false)
    }

    /**
     * The option text is not used; the row is found by index, and an index outside the list only
     * closes the dropdown. A selection fills the four required fields and clears their errors
     * without rerunning validators. The state text is looked up in US_STATES_SHORT_MAP by the
     * suggestion's state and becomes empty when there is no entry.
     */
    fun onDropdownSelectAction(index: Int, option: String) {
        paymentViewState = paymentViewState.copy(suggestedAddressExpanded = false)
        val address = paymentViewState.suggestedAddresses.getOrNull(index)
        address?.addressDetails?.let { addressDetails ->
            paymentViewState = paymentViewState.copy(
                addressLine1 = paymentViewState.addressLine1.copy(
                    text = addressDetails.street1,
                    isFocused = true,
                    errorMsg = null
                ),
                city = paymentViewState.city.copy(
                    text = addressDetails.city,
                    isFocused = true,
                    errorMsg = null
                ),
                state = paymentViewState.state.copy(
                    text = US_STATES_SHORT_MAP[addressDetails.state] ?: "",
                    isFocused = true,
                    errorMsg = null
                ),
                zipCode = paymentViewState.zipCode.copy(
                    text = addressDetails.zipCode,
                    isFocused = true,
                    errorMsg = null
                )
            )
        }
    }

    @VisibleForTesting
    fun onGpayResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes other than LOAD_PAYMENT_DATA_REQUEST_CODE are ignored. On RESULT_OK without an
        // intent nothing happens. A cancel and an error only log, the error with its status code
        // when the intent carries one.
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> data?.let { intent ->
                        getGpayNonce(intent)
                    }
                    Activity.RESULT_CANCELED -> TmoLog.w("Giffen onGpayResult() RESULT_CANCELED")
                    AutoResolveHelper.RESULT_ERROR -> AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
                        TmoLog.e("Giffen onGpayResult() error:" + status.statusCode)
                    }
                }
            }
        }
    }

    /**
     * Sets loading, then builds a flow in which flatMapConcat maps each emitted value to an inner
     * flow, collected in order. Upstream errors go to the catch handler, the completion handler
     * runs when the stream ends, and results go to the collector.
     */
    fun onMainCtaAction() {
        viewModelScope.launch {
            onLoading(true)
            PaymentViewModelOnMainCtaActionInvokeSuspendInlinedMapClosure1x1(
                flow(PaymentViewModelOnMainCtaActionClosure1x1(this@PaymentViewModel))
                    .flatMapConcat(PaymentViewModelOnMainCtaActionClosure1x2(this@PaymentViewModel)),
                this@PaymentViewModel
            ).catch(PaymentViewModelOnMainCtaActionClosure1x4(this@PaymentViewModel))
                .onCompletion(PaymentViewModelOnMainCtaActionClosure1x5(this@PaymentViewModel))
                .collect(MainCtaResultCollector(this@PaymentViewModel))
        }
    }

    @JacocoExclusionGenerated
    fun onPaymentSDKViewClose() {
        TmoLog.d("Giffen onPaymentSDKViewClose")
    }

    /**
     * Only the flag changes here. onSaveAddressCtaAction reads it to choose between reusing the
     * residential address and validating the typed one.
     */
    fun onSameBillingPPUAddressCheckValueChange(checked: Boolean) {
        paymentViewState = paymentViewState.copy(onSameBillingPPUAddressChecked = checked)
    }

    /**
     * With the box checked, the residential address becomes the card billing address with no
     * validation, and the update flag is raised. Otherwise canContinue validates the fields, and
     * the typed address is sent for validation in a coroutine only if all of them pass.
     */
    fun onSaveAddressCtaAction() {
        if (paymentViewState.onSameBillingPPUAddressChecked) {
            paymentViewState = paymentViewState.copy(
                onPaymentCardBillingAddress = paymentViewState.residentialAddress,
                onUpdateBillingAddressBS = true
            )
        } else if (canContinue) {
            viewModelScope.launch {
                onLoading(true)
                // Fields are trimmed, and the selected state text is mapped through
                // US_STATES_LONG_MAP, sent empty when unmapped. plus4 is left null and the address
                // is typed as billing.
                dabRepository.validateAddresses(
                    validateRequestDto = ValidateOrUpdateAddressRequestDto(
                        addressDetailInfoList = listOf(
                            AddressDetailInfo(
                                addressDetail = AddressDetail(
                                    street1 = paymentViewState.addressLine1.text.trim(),
                                    street2 = paymentViewState.addressLine2.text.trim(),
                                    city = paymentViewState.city.text.trim(),
                                    state = US_STATES_LONG_MAP[paymentViewState.state.text] ?: "",
                                    zipCode = paymentViewState.zipCode.text.trim(),
                                    plus4 = null
                                ),
                                addressType = listOf(
                                    AddressType(AddressUsageType.BILLING, null)
                                )
                            )
                        )
                    ),
                    businessArea = "BYOD"
                ).fetchDabResData()
                    .catch(PaymentViewModelOnSaveAddressCtaActionClosure1x1(this@PaymentViewModel))
                    .onCompletion(PaymentViewModelOnSaveAddressCtaActionClosure1x2(this@PaymentViewModel))
                    .collect(AddressValidationCollector(this@PaymentViewModel))
            }
        }
        // Runs on every call whichever branch ran, and before any launched validation finishes.
        analyticsSwitchingUseCase.savedBillingAddress(paymentViewState.onDepositDue, billAmountDue, oneTimeFee)
    }

    /**
     * Only the index is used. It selects the text from US_STATES_LONG and must be within that
     * list; a negative index leaves the state unchanged.
     */
    fun onStateValueChange(index: Int, value: String?) {
        if (index >= 0) {
            paymentViewState = paymentViewState.copy(state = paymentViewState.state.copy(text = US_STATES_LONG[index], isFocused = true))
            validateStateField()
        }
    }

    fun onZipCodeValueChange(value: String) {
        // Zip is capped at 5 characters. For example, a sixth digit typed after 98004 is dropped
        // and the state is not touched.
        if (value.length <= 5) {
            paymentViewState = paymentViewState.copy(zipCode = paymentViewState.zipCode.copy(text = value, isFocused = true))
            validateZipCodeField()
        }
    }

    /**
     * Asks the payments client whether Google Pay can be used.
     * @return true when the Google Pay button can be shown
     */
    @VisibleForTesting
    suspend fun possiblyShowGooglePayButton(activity: Activity): Boolean {
        // Turns the callback-based ready check into a suspend call by handing the continuation to
        // the listener. The check uses the same card networks as the payment request, but with a
        // minimal billing address, no assurance details and no tokenization spec.
        return suspendCoroutine { continuation ->
            val paymentsClient = getPaymentsClient(activity)
            try {
                val gPayEligibleRequest = GooglePaymentDataRequest(
                    apiVersion = 2,
                    apiVersionMinor = 0,
                    allowedPaymentMethods = mutableListOf(
                        AllowedPaymentMethod(
                            type = AllowedPaymentMethodType.CARD,
                            parameters = AllowedPaymentMethodParameter(
                                allowedAuthMethods = mutableListOf(AllowedAuthMethod.CRYPTOGRAM_3DS),
                                allowedCardNetworks = gPayAllowedCardTypeList,
                                assuranceDetailsRequired = false,
                                billingAddressParameter = BillingAddressParameter(
                                    format = AddressFormat.MIN
                                )
                            )
                        )
                    )
                )

                val task = paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(json.encodeToString(gPayEligibleRequest)))
                task.addOnCompleteListener(GooglePayCompleteListener(continuation))
            } catch (e: ApiException) {
                // An ApiException raised while building or sending the check resumes with false at
                // once.
                TmoLog.w("Giffen possiblyShowGooglePayButton() failed: $e")
                continuation.resume(false)
            }
        }
    }

    /**
     * Clears the flag that onSaveAddressCtaAction raises when it reuses the residential address.
     */
    fun resetAddressBSState() {
        paymentViewState = paymentViewState.copy(onUpdateBillingAddressBS = false)
    }

    /**
     * @param: AppCompatActivity?
     * SetPaymentSdkResultDelegate receive AppCompatActivity and pass result back.
     */
    fun setPaymentSdkResultDelegate(activity: AppCompatActivity?) {
        TmoLog.d("<Giffen Payment>  setPaymentSdkResultDelegate")
        // A null activity, or one that does not implement PaymentSdkResultDelegate, gets no
        // delegate, so SDK results never reach this view model.
        if (activity is PaymentSdkResultDelegate) {
            // delegation
            activity.setPaymentSdkResultDelegate { result ->
                when (result) {
                    is PaymentSdkResult.Success -> {
                        // Only Success leads to a nonce request; Error and Loading leave the SDK
                        // view's visibility alone.
                        TmoLog.d("<Giffen Payment>  AutoPayViewModel::PaymentSdkSuccess - ${result.data}")
                        // hide payment sdk view before requesting the nonce token
                        showPaymentSDK(false)
                        handlePaymentSdkSuccess(result.data)
                    }
                    is PaymentSdkResult.Error -> {
                        // An error shows the full-screen error page, and the card entry error
                        // event is sent only when the exception has a message.
                        TmoLog.e("<Giffen Payment>  AutoPayViewModel::PaymentSdkError - ${result.exception}")
                        onFullScreenErrorPage(throwable = result.exception)
                        result.exception.message?.let { analyticsSwitchingUseCase.cardEntryError(it) }
                    }
                    is PaymentSdkResult.Loading -> {
                        // Loading updates are only logged; the view model's loading state is not
                        // changed here.
                        TmoLog.d("<Giffen Payment>  AutoPayViewModel::PaymentSdkLoading - ${result.isLoading}")
                    }
                    else -> {}
                }
            }
        }
    }

    // validation of the billing address fields
    @VisibleForTesting
    fun validateAddressLine1Field() {
        // The validator receives the field text and a message. A non-null return is stored as
        // errorMsg. A null return clears errorMsg only when one is set, so a valid field causes no
        // state write on every edit.
        paymentViewState.addressLine1.validator(
            paymentViewState.addressLine1.text,
            "Please enter a valid address"
        )?.let { errorMsg ->
            paymentViewState = paymentViewState.copy(addressLine1 = paymentViewState.addressLine1.copy(errorMsg = errorMsg))
        } ?: run {
            if (paymentViewState.addressLine1.errorMsg != null) paymentViewState = paymentViewState.copy(addressLine1 = paymentViewState.addressLine1.copy(errorMsg = null))
        }
    }

    @VisibleForTesting
    fun validateCityField() {
        // Same pattern as validateAddressLine1Field, applied to city with its own message.
        paymentViewState.city.validator(
            paymentViewState.city.text,
            "Please enter a valid city"
        )?.let { errorMsg ->
            paymentViewState = paymentViewState.copy(city = paymentViewState.city.copy(errorMsg = errorMsg))
        } ?: run {
            if (paymentViewState.city.errorMsg != null) paymentViewState = paymentViewState.copy(city = paymentViewState.city.copy(errorMsg = null))
        }
    }

    @VisibleForTesting
    fun validateStateField() {
        // Same pattern, applied to the state field, whose text comes from US_STATES_LONG or a
        // suggestion.
        paymentViewState.state.validator(
            paymentViewState.state.text,
            "Please enter a valid state"
        )?.let { errorMsg ->
            paymentViewState = paymentViewState.copy(state = paymentViewState.state.copy(errorMsg = errorMsg))
        } ?: run {
            if (paymentViewState.state.errorMsg != null) paymentViewState = paymentViewState.copy(state = paymentViewState.state.copy(errorMsg = null))
        }
    }

    @VisibleForTesting
    fun validateZipCodeField() {
        // Same pattern, applied to the zip field, which onZipCodeValueChange caps at 5 characters.
        paymentViewState.zipCode.validator(
            paymentViewState.zipCode.text,
            "Please enter a valid zipcode"
        )?.let { errorMsg ->
            paymentViewState = paymentViewState.copy(zipCode = paymentViewState.zipCode.copy(errorMsg = errorMsg))
        } ?: run {
            if (paymentViewState.zipCode.errorMsg != null) paymentViewState = paymentViewState.copy(zipCode = paymentViewState.zipCode.copy(errorMsg = null))
        }
    }

    companion object {
        /**
         * Compared with == against each payment method's type, so the match is case-sensitive.
         */
        const val GOOGLE_PAY_TYPE = "GooglePay"
        /**
         * Links the request passed to AutoResolveHelper.resolveTask with the branch onGpayResult
         * takes.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }
}
