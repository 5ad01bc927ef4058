/*
 * ViewModel for the checkout review screen: it reads the cart id, transaction code, price summary
 * and address from navigation arguments and seeds a single PlaceOrderUiState StateFlow with them.
 * Init then starts several independent coroutines in viewModelScope (content, profile update,
 * audit records, EIP flag, cart state, store), and each one merges its results into that state.
 * The isLoading flag is shared by all these jobs and by the order calls, so whichever writes last
 * decides the value. placeOrder and makePayment read isEipOrder and paymentCardInfo as they stand
 * when called. Errors go to GlobalErrorHandler along with a retry lambda.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPlaceOrderScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedIsEipOrderUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.PlaceOrderAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateAuditRecordsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.PlaceOrderUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedCartStateUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentCardMetadataUseCase
import com.valsaro.feature.commerce.presentationmodule.aal.AALJourneyType
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.PlaceOrderNavArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All collaborators are injected, and SavedStateHandle supplies the navigation arguments that the
 * properties below read once, at construction.
 */
class PlaceOrderViewModel(
    private val updateAuditRecordsUseCase: UpdateAuditRecordsUseCase,
    private val updateCustomerProfileUseCase: UpdateCustomerProfileUseCase,
    private val getPaymentCardMetadataUseCase: GetPaymentCardMetadataUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val savedStateHandle: SavedStateHandle,
    private val getPlaceOrderScreenAemContentUseCase: GetPlaceOrderScreenAemContentUseCase,
    private val getCachedIsEipOrderUseCase: GetCachedIsEipOrderUseCase,
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val placeOrderAnalyticsParamUseCase: PlaceOrderAnalyticsParamsUseCase,
    internal val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val cartAnalyticsParamsUseCase: CartAnalyticsParamsUseCase,
    private val getSelectedStoreUseCase: GetSelectedStoreUseCase,
    internal val validateAddressUseCase: ValidateAddressUseCase,
    private val getSelectedCartStateUseCase: GetSelectedCartStateUseCase,
) : ViewModel() {

    /**
     * Set from outside and read only by isUpgradeFlow, so an UPGRADE transaction counts as an
     * upgrade flow only after this becomes true.
     */
    internal var isUpgradeConfirmed: Boolean = false

    /**
     * Backed by Compose MutableState rather than uiState, so composables that read it recompose
     * when it changes; the getter runs only on access, so the backing field declared further down
     * is initialised by then.
     */
    var navigatedToPaymentScreen: Boolean
        get() = navigatedToPaymentScreenState.value
        set(value) {
            navigatedToPaymentScreenState.value = value
        }

    /**
     * Written only inside this class; the UI sees the read-only view below.
     */
    private val _uiState: MutableStateFlow<PlaceOrderUiState> = MutableStateFlow(PlaceOrderUiState())
    val uiState: StateFlow<PlaceOrderUiState> = _uiState.asStateFlow()
    /**
     * Each of these properties builds its own PlaceOrderNavArgs over the same SavedStateHandle;
     * the values are fixed for the life of the ViewModel.
     */
    val extCartId: String = PlaceOrderNavArgs(savedStateHandle).extCartId

    val transactionCode: TransactionCode = PlaceOrderNavArgs(savedStateHandle).transactionCode

    internal val placeOrderDisplayData = PlaceOrderNavArgs(savedStateHandle).placeOrderData
    val address: ProfileAddress = PlaceOrderNavArgs(savedStateHandle).address

    /**
     * Null until getPaymentCardInfo succeeds with card metadata; placeOrder copies whatever value
     * is current into the confirmation data.
     */
    internal var paymentCardInfo: PaymentCardInfo? = null

    /** Whether the cached cart is an EIP (financed) order; read when the order is placed. */
    internal var isEipOrder: Boolean = false

    /**
     * Compose state behind readyToNavigateToOrderConfirmation; makePayment sets it to true on
     * success.
     */
    private val readyToNavigateState: MutableState<Boolean> = mutableStateOf(false)
    private val navigatedToPaymentScreenState: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Seeds the price summary before any flow starts; a null due-now amount is shown as 0.0,
        // but makePayment and placeOrder do nothing in that case.
        _uiState.update {
            it.copy(
                profileAddress = address,
                totalAmount = placeOrderDisplayData.totalAmountDueNow ?: 0.0,
                total = placeOrderDisplayData.totalAmountDueAfterDiscounts,
                subTotal = placeOrderDisplayData.priceSummaryPayNowSalePrice,
                shippingCost = placeOrderDisplayData.shippingCost,
                estimatedTax = placeOrderDisplayData.taxesTotal,
                dccTax = placeOrderDisplayData.dccCharges,
                deviceTax = placeOrderDisplayData.deviceTax,
                accessoriesTax = placeOrderDisplayData.accessoriesTax,
                shippingTax = placeOrderDisplayData.shippingTax,
                transactionCode = transactionCode,
                accessoryCount = placeOrderDisplayData.accessoriesCount,
                simType = placeOrderDisplayData.simType,
                shippingMethod = placeOrderDisplayData.shippingMethod,
                outstandingBalance = placeOrderDisplayData.outstandingBalance,
                saving = placeOrderDisplayData.totalPromoPrice,
                estimatedShipFromToDate = placeOrderDisplayData.deviceAvailableDate
            )
        }
        // Each call launches its own coroutine, so the results can arrive in any order;
        // getScreenAemContent, updateCustomerProfile, updateAuditRecords and getIsEipOrder all set
        // loading to true, and the flag is left as whichever job wrote it last.
        getScreenAemContent()
        updateCustomerProfile()
        updateAuditRecords()
        getIsEipOrder()
        getSelectedCartState()
        getSelectedStore()
    }

    /**
     * Public, and each call starts another collector over the same use-case flow.
     */
    fun getSelectedCartState() {
        viewModelScope.launch {
            getSelectedCartStateUseCase().collect { result ->
                // Each successful emission replaces the cart state held for the screen; a null
                // cart clears it.
                result.onSuccess { cart -> _uiState.update { it.copy(cartUiState = cart) } }
            }
        }
    }

    private fun getSelectedStore() {
        viewModelScope.launch {
            getSelectedStoreUseCase.invoke().collect { result ->
                result.onSuccess { selectedStore ->
                    _uiState.update {
                        it.copy(selectedStore = selectedStore)
                    }
                }
            }
        }
    }

    /**
     * For each card-metadata result, the profile update is run and paired with it as (metadata,
     * profile); only the metadata half is used below.
     */
    fun getPaymentCardInfo() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            getPaymentCardMetadataUseCase().dataResultFlatMapConcat { metadata ->
                updateCustomerProfileUseCase.invoke().dataResultMap { profile -> metadata to profile }
            }.collect {
                // Loading is cleared on every emission, before the result is checked, so both
                // branches leave it false.
                _uiState.value = _uiState.value.copy(isLoading = false)
                when (it) {
                    is DataResult.Success -> {
                        // Missing card metadata leaves paymentCardInfo null, yet the state below
                        // still marks payment info as saved.
                        paymentCardInfo = it.data.first?.cardInfo?.let { card ->
                            PaymentCardInfo(
                                last4numbers = card.last4CardNumber.toString(),
                                cardType = card.cardType.toString(),
                                cardNumber = card.encryptedValidatedCardNumber.toString(),
                                cvv = card.cvv.toString(),
                                expDate = card.expiry.toString(),
                            )
                        }
                        _uiState.value =
                            _uiState.value.copy(isPaymentInfoSaved = true, paymentCardInfo = paymentCardInfo)
                    }
                    is DataResult.Error -> {
                        // An error keeps whatever paymentCardInfo was stored before; only the
                        // saved flag is reset.
                        _uiState.value = _uiState.value.copy(isPaymentInfoSaved = false)
                    }
                }
            }
        }
    }

    /**
     * Reads the code from uiState, which init seeded from the navigation argument.
     */
    fun isFlowAAL(): Boolean = _uiState.value.transactionCode == TransactionCode.ADDALINE

    /**
     * Loading is set to true here but never cleared by this method; one of the other jobs has to
     * turn it off.
     */
    private fun getIsEipOrder() {
        setLoading(true)
        viewModelScope.launch {
            // Every successful emission overwrites the flag, so placeOrder and makePayment use the
            // latest cached value.
            getCachedIsEipOrderUseCase().collect { result ->
                result.onSuccess { isEip -> isEipOrder = isEip }
            }
        }
    }

    private fun getScreenAemContent() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            getPlaceOrderScreenAemContentUseCase().collect { result ->
                _uiState.update {
                    // Any result other than Success writes null, so an error emitted after a
                    // success clears content that was already shown.
                    it.copy(isLoading = false, placeYourOrderScreenContent = (result as? DataResult.Success)?.data)
                }
            }
        }
    }

    /**
     * The UI observes this Compose-backed flag to navigate to order confirmation after makePayment
     * succeeds.
     */
    var readyToNavigateToOrderConfirmation: Boolean
        get() = readyToNavigateState.value
        set(value) {
            readyToNavigateState.value = value
        }

    /**
     * Both conditions must hold: for example, UPGRADE with isUpgradeConfirmed still false returns
     * false, and ADDALINE returns false whatever the flag is.
     */
    fun isUpgradeFlow(): Boolean {
        val isUpgrade = transactionCode == TransactionCode.UPGRADE
        val isDroppedTierCompliant = isUpgradeConfirmed
        return isUpgrade && isDroppedTierCompliant
    }

    /**
     * Submits the order for the due-now amount and, on success, only raises the navigation flag;
     * it does not build confirmation data the way placeOrder does.
     */
    fun makePayment() {
        setLoading(true)
        viewModelScope.launch {
            // When totalAmountDueNow is null, nothing is submitted and loading stays true from the
            // line above.
            placeOrderDisplayData.totalAmountDueNow?.let {
                placeOrderUseCase(
                    amount = it,
                    extCartId = extCartId,
                    fullAuthIndicator = false,
                    isPSimInOrder = _uiState.value.aalJourneyType == AALJourneyType.PSIM,
                    isEipOrder = isEipOrder,
                )
                    .catch {
                        // The retry action passed to the error handler turns loading back on and
                        // resubmits the order.
                        updateStateWithError(DataResult.Error.GeneralError(it)) {
                            setLoading(true)
                            makePayment()
                        }
                    }
                    .collect {
                        // A DataResult.Error emitted by the flow is handled here; exceptions
                        // thrown by the flow go to the catch above instead.
                        when (it) {
                            is DataResult.Success -> {
                                // Loading is not cleared on this path, so the screen stays in its
                                // loading state while it navigates.
                                readyToNavigateToOrderConfirmation = true
                            }
                            is DataResult.Error -> {
                                // The action handed to the error handler for this case only sets
                                // loading and does not resubmit.
                                updateStateWithError(it) {
                                    setLoading(true)
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Uses update so the change is applied atomically against concurrent writers to uiState.
     */
    fun setLoading(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Updates the customer profile; loading ends on success.
     */
    internal fun updateCustomerProfile() {
        // On error, loading is turned on again here, and updateStateWithError's callback is what
        // turns it off.
        setLoading(true)
        viewModelScope.launch {
            updateCustomerProfileUseCase.invoke()
                .collect {
                    when (it) {
                        is DataResult.Success -> {
                            setLoading(false)
                        }

                        is DataResult.Error -> {
                            setLoading(true)
                            updateStateWithError(it) {
                                // The retry calls this method again, which launches a new
                                // coroutine and collector rather than resuming this one.
                                updateCustomerProfile()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Places the order and hands confirmation data, with the order's external number, to
     * onComplete on success.
     */
    fun placeOrder(onComplete: (OrderConfirmationData) -> Unit) {
        // Shares its request with makePayment, but on success it clears loading and passes
        // OrderConfirmationData to onComplete instead of setting the navigation flag.
        setLoading(true)
        viewModelScope.launch {
            placeOrderDisplayData.totalAmountDueNow?.let {
                placeOrderUseCase(
                    amount = it,
                    extCartId = extCartId,
                    fullAuthIndicator = false,
                    isPSimInOrder = _uiState.value.aalJourneyType == AALJourneyType.PSIM,
                    isEipOrder = isEipOrder,
                )
                    .catch {
                        // Exceptions from the flow are wrapped as GeneralError; the retry sets
                        // loading and calls placeOrder again with the same onComplete.
                        updateStateWithError(DataResult.Error.GeneralError(it)) {
                            setLoading(true)
                            placeOrder(onComplete)
                        }
                    }
                    .collect {
                        when (it) {
                            is DataResult.Success -> {
                                setLoading(false)
                                // Both extOrderId and orderNumber get the same externalOrderNumber
                                // value; the total and outstanding balance come from uiState, and
                                // the other amounts come straight from the navigation data.
                                it.data.externalOrderNumber.let { it1 ->
                                    onComplete.invoke(
                                        OrderConfirmationData(
                                            total = uiState.value.total,
                                            outstandingBalance = uiState.value.outstandingBalance,
                                            extOrderId = it.data.externalOrderNumber,
                                            paymentCardInfo = paymentCardInfo,
                                            shippingAddress = address,
                                            orderNumber = it1,
                                            estimatedShippingDate = placeOrderDisplayData.deviceAvailableDate,
                                            subtotal = placeOrderDisplayData.priceSummaryPayNowSalePrice,
                                            transactionCode = transactionCode,
                                            isEip = isEipOrder,
                                            simType = placeOrderDisplayData.simType,
                                            purchasedDevsCount = placeOrderDisplayData.accessoriesCount,
                                            shippingMethodId = placeOrderDisplayData.shippingMethod,
                                            shippingCost = placeOrderDisplayData.shippingCost,
                                            estimatedTaxesAndFees = placeOrderDisplayData.taxesTotal,
                                        )
                                    )
                                }
                            }

                            is DataResult.Error -> {
                                // Loading is cleared before the handler runs; the retry sets it
                                // back to true before resubmitting.
                                setLoading(false)
                                updateStateWithError(it) {
                                    setLoading(true)
                                    placeOrder(onComplete)
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Updates the audit records.
     */
    internal fun updateAuditRecords() {
        setLoading(true)
        viewModelScope.launch {
            updateAuditRecordsUseCase()
                .onCompletion {
                    setLoading(
                        isLoading = false
                    )
                }.collect {
                    when (it) {
                        is DataResult.Success -> {
                            // TODO Handle Success State
                        }
                        is DataResult.Error -> {
                            // The retry restarts the whole audit update, which sets loading in its
                            // own first step as well.
                            updateStateWithError(it) {
                                setLoading(true)
                                updateAuditRecords()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Passes the error to the global handler; the callback writes the resulting global error into
     * state and always clears loading.
     */
    suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit,
    ) {
        // userAction is handed to the handler unchanged; each caller passes a lambda that sets
        // loading and, in most cases, relaunches its own request.
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            _uiState.value = _uiState.value.copy(
                error = applicationGlobalError,
                isLoading = false,
            )
        }
    }

    /**
     * Clears the error shown on screen.
     */
    fun resetErrorInfo() {
        // Only the error is cleared; loading and the other fields keep their values.
        _uiState.update {
            it.copy(
                error = null,
            )
        }
    }

    fun replaceDisplayName(
        originalString: String,
        stringToReplace: String,
    ): String {
        // Replaces every "%@" occurrence, not only the first: for example "Due %@ now" with
        // "10.00" gives "Due 10.00 now"; a string without the placeholder is returned unchanged.
        return originalString.replace("%@", stringToReplace)
    }

    fun onPlaceOrderPageLoadEvent(){
        // Any transaction code other than ADDALINE is reported as "UPGRADE Intent"; with no card
        // info stored, cardType is sent as an empty string.
        placeOrderAnalyticsParamUseCase.invokeOnPlaceYourOrderPageLoadEvent(
            subSection = "Checkout",
            pageFlow = if(isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            pageName = "Review Order",
            cartObj = cartAnalyticsParamsUseCase.getCartObjData(),
            cardType = uiState.value.paymentCardInfo?.cardType?:"",
            isPaymentInfoSaved = uiState.value.isPaymentInfoSaved
        )
    }

    fun onModalPageLoadEvent(modalName:String){
        // Uses the same page flow mapping and page name as the page-load event, so modal events
        // are reported under the Review Order page.
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            subSection = "Checkout",
            pageFlow = if(isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            pageName = "Review Order",
            modalName = modalName
        )
    }
}
