/*
 * Runs the cart screen's state: it loads the cached cart id on creation and then fans out into
 * parallel loads of quotes, review content, customer profile and saved shipping address. Each load
 * runs in its own viewModelScope coroutine and merges its result into one CartUiState held in
 * cartUiStateFlow, which the screen reads through uiState. Store selection, inventory status and a
 * user-focus flag live in three smaller flows. Every failure goes through updateStateWithError
 * with a lambda that repeats the failed call. Most analytics calls derive their intent label from
 * isFlowAAL, so they depend on a quote having been loaded first.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.analytics.PRODUCT_TYPE
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.DataResult.Error
import com.valsaro.core.common.model.DataResult.Success
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsConstants
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Line
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.ClearSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.RemoveFromCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.InventoryUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.RemoveProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.UpdateShippingOptionUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedCartStateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedProtectionPlanUseCase
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The collaborators are constructor-injected use cases, the global error handler and the analytics
 * helpers; savedStateHandle is a plain parameter and is not stored as a property.
 */
class CartViewModel(
    savedStateHandle: SavedStateHandle,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    internal val globalErrorHandler: GlobalErrorHandler,
    private val saveEditShippingAddressDetailsUseCase: SaveEditShippingAddressDetailsUseCase,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val removeFromCartUseCase: RemoveFromCartUseCase,
    private val getCartQuotesUseCase: GetCartQuotesUseCase,
    private val getCartReviewContentUseCase: GetCartReviewContentUseCase,
    private val updateShippingOptionsUseCase: UpdateShippingOptionUseCase,
    private val removeProtectionPlanUseCase: RemoveProtectionPlanUseCase,
    internal val cartAnalyticsParamsUseCase: CartAnalyticsParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val inventoryUseCase: InventoryUseCase,
    private val saveSelectedStoreUseCase: SaveSelectedStoreUseCase,
    private val clearSelectedStoreUseCase: ClearSelectedStoreUseCase,
    private val updateAddressesUseCase: UpdateShippingAddressesUseCase,
    private val getShippingOptionsUseCase: GetShippingOptionsUseCase,
    private val getProductPromoPricingUseCase: GetProductPromoPricingUseCase,
    private val getProductDetailAemContentUseCase: GetProductDetailAemContentUseCase,
    private val saveSelectedProtectionPlanUseCase: SaveSelectedProtectionPlanUseCase,
    private val saveSelectedCartStateUseCase: SaveSelectedCartStateUseCase,
    private val getEditShippingAddressDetailsUseCase: GetEditShippingAddressDetailsUseCase
) : ViewModel() {
    // Compose state flag that onCartPageLoadEvent sets to true when it gets a quote and
    // onCartCheckoutEvent sets back to false; callers read it through isPageLoadEventLogged.
    private val pageLoadEventLogged = mutableStateOf(false)
    // Passed as the page name in logCartItemRemoval; this class never assigns it, so it stays
    // empty unless a caller sets it.
    internal var analyticsPageName: String = ""

    // Every write goes through update with copy, which swaps the whole state atomically, so the
    // concurrently launched loaders do not overwrite each other's fields.
    internal val cartUiStateFlow = MutableStateFlow(CartUiState())
    val uiState: StateFlow<CartUiState> = cartUiStateFlow.asStateFlow()
    // Starts as a default Store rather than null; updateLocalStoreDetail writes through it?.copy,
    // so a null value would stay null and drop every later store update.
    private val mutableStoreUiStateFlow = MutableStateFlow<Store?>(Store())
    val storeUiState: StateFlow<Store?> = mutableStoreUiStateFlow.asStateFlow()
    // Written only by updateShippingStore, which stores its storePickSelected argument here;
    // hasUserFocused exposes the same object typed as a read-only StateFlow.
    private var hasUserFocusedFlow = MutableStateFlow(false)
    var hasUserFocused: StateFlow<Boolean> = hasUserFocusedFlow
    // Starts as not in stock; only getInventoryDetail can set it true, and only when it computes
    // the "available" label.
    internal val inventoryUiStateFlow = MutableStateFlow(
        InventoryUiState(
            isItemInStock = false
        )
    )
    val isItemInStockState: StateFlow<InventoryUiState> = inventoryUiStateFlow

    // Set to true by removeAccessories when there is nothing to remove; nothing in this class
    // resets it.
    val navigateUp = mutableStateOf(false)
    // Null until updateCurrentLocationZipCode is called.
    private var currentLocationZipCode: String? = null


    // Lets the screen check whether the cart page load event has already been sent since the last
    // checkout event.
    fun isPageLoadEventLogged(): Boolean = pageLoadEventLogged.value

    fun setPageLoadEventLogged(value: Boolean) {
        pageLoadEventLogged.value = value
    }

    // The order matters: clearStore drops any pickup store left from an earlier session, the
    // loading flag is raised before any request, and getCachedCartId starts the chain that
    // launches the other loaders.
    init {
        clearStore()
        cartUiStateFlow.update { it.copy(isLoading = true) }
        getCachedCartId()
    }

    // transactionCode comes from the first cart line in getUpdatedCartQuotes, so before quotes
    // load, or when the cart has no lines, it is null and this returns false; analytics then
    // report "UPGRADE Intent".
    fun isFlowAAL(): Boolean {
        return uiState.value.transactionCode == TransactionCode.ADDALINE
    }

    // Raises the loading flag, and onCompletion lowers it when the quote flow ends, fails or is
    // cancelled. On success the whole quote is copied into state. Device, SIM type, DCC charges,
    // trade-in balance and transactionCode are read from the first line only. Missing tax or
    // trade-in balance becomes 0.0. isEmptyCart is true only when both lines and accessories are
    // null or empty; for example lines = [] with accessories = null counts as empty.
    fun getUpdatedCartQuotes(isBopisOrder: Boolean = false) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(isLoading = true) }
            getCartQuotesUseCase().onCompletion {
                cartUiStateFlow.update { it.copy(isLoading = false) }
            }.collect { dataResult ->
                when (dataResult) {

                    is Success -> {
                        // Hands the fresh quote to the analytics helper before the state update,
                        // so later analytics calls use the same quote the screen is about to show.
                        cartAnalyticsParamsUseCase.setCartObjData(dataResult.data)
                        cartUiStateFlow.update {
                            it.copy(
                                cartQuote = dataResult.data,
                                accessories = dataResult.data.accessories,
                                accessoriesTotal = dataResult.data.accessoriesTotal,
                                transactionCode = dataResult.data.lines?.firstOrNull()?.transactionCode,
                                linesList = dataResult.data.lines?.toImmutableList(),
                                device = dataResult.data.lines?.firstOrNull()?.device,
                                priceSummary = dataResult.data.pricing.subTotal.priceSummary,
                                pricingTotal = dataResult.data.pricing.total,
                                currentCharges = dataResult.data.pricing.subTotal.charges.currentCharges,
                                dccCharges = dataResult.data.lines?.firstOrNull()?.charges?.firstOrNull()?.pricing,
                                estimatedTax = dataResult.data.pricing.tax?.totalTax?.amount ?: 0.0,
                                outstandingBalance = dataResult.data.lines?.firstOrNull()?.tradeIn?.tradeInEipBalance ?: 0.0,
                                totalPrice = dataResult.data.pricing.total.payNowPrice.salePrice.amount.formatAsCurrency(),
                                extCartId = dataResult.data.extCartId,
                                shippingMethod = dataResult.data.shippingOptions?.displayName,
                                simType = dataResult.data.lines?.firstOrNull()?.device?.simType.orEmpty(),
                                isEipOrder = dataResult.data.isEipOrder,
                                isEmptyCart = dataResult.data.lines.isNullOrEmpty() && dataResult.data.accessories.isNullOrEmpty()
                            )
                        }
                        // Reads the zip code from profileAddress, which only getCartReviewContent
                        // fills, so this does nothing until review content has arrived.
                        getBopisOptions()
                        // An empty cart also clears the pickup store. Otherwise the checkout event
                        // is logged only when the caller marked the order as pickup, and promotion
                        // and promo pricing are recomputed.
                        if (dataResult.data.lines.isNullOrEmpty() && dataResult.data.accessories.isNullOrEmpty()) {
                            clearStore()
                        } else {
                            if (isBopisOrder) {
                                onCartCheckoutEvent(dataResult.data)
                            }
                            updateTotalPromotionValue()
                            getPromoPricing()
                        }
                    }

                    is Error -> {
                        // The retry repeats the load with the same pickup flag.
                        updateStateWithError(dataResult) { getUpdatedCartQuotes(isBopisOrder) }
                    }
                }
            }
        }
    }

    // Resets the pickup flag in state and clears the stored store through the use case; called at
    // start-up and when a loaded cart turns out empty.
    fun clearStore() {
        cartUiStateFlow.update { it.copy(isStorePickupSelected = false) }
        clearSelectedStoreUseCase()
    }

    // combine waits until each of the three flows has emitted once, then runs the block again
    // whenever any of them emits, pairing it with the latest values of the others. Each run merges
    // the results into state, and collect lowers the loading flag after every run. A review
    // content error retries both the quote load and this method.
    fun getCartReviewContent() {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(isLoading = true) }
            combine(
                getCartReviewContentUseCase(AddressType.PPU),
                getProductDetailAemContentUseCase(),
                getProductPromoPricingUseCase()
            ) { cartReviewContent, productDetailContent, promoPricingResult ->
                when (cartReviewContent) {
                    is Success -> cartUiStateFlow.update {
                        it.copy(
                            cartScreenContent = cartReviewContent.data.reviewCart,
                            cartQuote = cartReviewContent.data.cartQuote,
                            shippingOptionsList = cartReviewContent.data.shippingOption,
                            profileAddress = cartReviewContent.data.shippingAddress
                        )
                    }

                    is Error -> updateStateWithError(cartReviewContent) { getUpdatedCartQuotes(); getCartReviewContent() }
                }
                when (productDetailContent) {
                    is Success -> cartUiStateFlow.update { it.copy(productDetailViewContent = productDetailContent.data) }
                    is Error -> updateStateWithError(productDetailContent) { getCartReviewContent() }
                }
                // A successful promo pricing result is not used here; getPromoPricing handles
                // success, so this only reports the failure.
                if (promoPricingResult is Error) {
                    updateStateWithError(promoPricingResult) { getCartReviewContent() }
                }
            }.collect {
                cartUiStateFlow.update { it.copy(isLoading = false) }
            }
        }
    }


    // Stores only the profile id and lowers the loading flag; results that are neither Success nor
    // Error are ignored.
    fun getCustomerProfile() {
        viewModelScope.launch {
            getCustomerProfileUseCase().collect {
                when (it) {
                    is Success -> {
                        // The profile carries no address: the shipping address comes with the
                        // cart review content.
                        cartUiStateFlow.update { state ->
                            state.copy(
                                profileId = it.data.profileId,
                                isLoading = false,
                            )
                        }
                    }

                    is Error -> {
                        updateStateWithError(it) { getCustomerProfile() }
                    }

                    else -> {

                    }
                }
            }
        }
    }


    // Raises the loading flag and removes the protection plan. The flat-map block receives the
    // removal data, launches a quote refresh in its own coroutine and passes the data on as
    // Success. Because that refresh runs separately, the cartQuote that the success branch reads
    // from state may still be the quote from before the removal.
    fun removeServicesFromCart(lineId: String, upcToRemove: String) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(isLoading = true) }

            removeProtectionPlanUseCase(lineId, upcToRemove).onCompletion {
                cartUiStateFlow.update { it.copy(isLoading = false) }
            }.dataResultFlatMapConcat {
                getUpdatedCartQuotes()
                flowOf(Success(it))
            }.collect {
                when (it) {

                    is Success -> {
                        val upcList = ArrayList<String>()
                        upcList.add(upcToRemove)
                        logCartItemRemoval(
                            cartQuote = uiState.value.cartQuote!!,
                            removeItemType = PRODUCT_TYPE.SERVICE.type,
                            accessoryId = ""
                        )
                        // The event label is built from PRODUCT_TYPE.SERVICE.type, so it reads
                        // "Remove from Cart - " followed by that type and " : Button Click".
                        analyticsCommonParamsUseCase.invokeGeneralEvent(
                            "Cart",
                            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                            "Active Cart",
                            "Remove from Cart - ${PRODUCT_TYPE.SERVICE.type} : Button Click"
                        )
                    }

                    is Error -> {
                        updateStateWithError(it) {
                            removeServicesFromCart(
                                lineId = lineId,
                                upcToRemove = upcToRemove
                            )
                        }
                    }
                }
            }
        }
    }

    // Example: a given state of "PR" with a profile state of "CA" gives true != false, so
    // showProtectionPlan is true. "PR" against "VI" gives true == true, so it is false. "CA" with
    // no profile address gives false == false, so it is also false.
    fun updateStateDependentFlags(state: String) {
        // The flag is set only when exactly one of the given state and the profile state is PR or VI.
        when {
            (state == "PR" || state == "VI") != (uiState.value.profileAddress?.state == "PR" || uiState.value.profileAddress?.state == "VI") -> {
                cartUiStateFlow.update {
                    it.copy(
                        showProtectionPlan = true
                    )
                }
            }

            else -> {
                cartUiStateFlow.update {
                    it.copy(
                        showProtectionPlan = false
                    )
                }
            }
        }
    }

    // Does nothing, and leaves the loading flag as it is, when profileAddress or its zip code is
    // null, because options is then null. Otherwise it fetches shipping options for that zip,
    // picks one, and sends the update for the cart.
    internal fun updateShippingMethod(
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String?,
        optionsId: String?,
        shipmentDetailsId: String?,
        selectedStore: Store?
    ) {
        viewModelScope.launch {
            val options =
                uiState.value.profileAddress?.zipCode?.let { getShippingOptionsUseCase(it) }
            options?.let {
                it.dataResultFlatMapConcat {
                    // Choosing the option: an empty list gives null, so empty ids are sent. A
                    // pickup order with both ids set takes the option that matches both ids, or
                    // null when none matches. Every other case takes the first option. The `!==`
                    // against null behaves like `!=`.
                    val rawShippingOption = if (it.isEmpty()) null else {
                        if (isBopuisOrder && optionsId !== null && shipmentDetailsId != null) {
                            it.firstOrNull { it.optionsId == optionsId && it.shipmentDetailsId == shipmentDetailsId }
                        } else it[0]
                    }

                    // An empty store id is sent as null.
                    updateShippingOptionsUseCase(
                        optionsId = rawShippingOption?.optionsId.orEmpty(),
                        shipmentDetailsId = rawShippingOption?.shipmentDetailsId.orEmpty(),
                        extCartId = extCartId,
                        isBopuisOrder = isBopuisOrder,
                        storeId = storeId?.ifEmpty { null },
                        selectedStore = selectedStore
                    )
                }.onCompletion {
                    // Runs when the flow ends, whether it succeeded or failed, but only for pickup
                    // orders: the quote refresh with the pickup flag logs the checkout event, and
                    // onCheckOut clears isUpdatedAddress.
                    if (isBopuisOrder) {
                        getUpdatedCartQuotes(isBopuisOrder)
                        onCheckOut()
                    }
                }.collect {
                    when (it) {
                        is Success -> {
                            // The store update event fires only for a pickup order with a store
                            // given. Review content reloads only when the store already in state
                            // has non-empty standardHours; the selectedStore parameter itself is
                            // not checked for hours.
                            if (isBopuisOrder && selectedStore !== null) {
                                val isHoursAvailable = !uiState.value.selectedStore?.standardHours.isNullOrEmpty()
                                analyticsCommonParamsUseCase.invokeGeneralEvent(
                                    "Cart",
                                    if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                    "Active Cart",
                                    CommerceAnalyticsConstants.EVENT_UPDATE_STORE_CLICK
                                )
                                if (isHoursAvailable) {
                                    getCartReviewContent()
                                }
                            }
                            cartUiStateFlow.update {
                                it.copy(
                                    error = null,
                                    isLoading = false
                                )
                            }
                            // Non-pickup orders refresh quotes here, after success; pickup orders
                            // do it in onCompletion.
                            if (!isBopuisOrder) {
                                getUpdatedCartQuotes(isBopuisOrder)
                            }
                        }

                        is Error -> {
                            // The retry goes through updateShippingStore with storePickSelected
                            // set to true and isButtonClick equal to isBopuisOrder. A retried
                            // non-pickup update therefore also fires the "Select a store for
                            // pickup" click event and blanks the store id.
                            updateStateWithError(it) {
                                updateShippingStore(
                                    extCartId,
                                    isBopuisOrder,
                                    storeId,
                                    optionsId,
                                    shipmentDetailsId,
                                    true,
                                    isButtonClick = isBopuisOrder,
                                    selectedStore = selectedStore
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    // Passes the error and its retry action to the global error handler. The lambda given to the
    // handler receives the mapped ApplicationGlobalError, sends an error analytics event, lowers
    // the loading flag and puts the error into state for the screen.
    internal suspend fun updateStateWithError(error: Error<*>, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                "Cart",
                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                "Error",
                applicationGlobalError.message
            )
            cartUiStateFlow.update {
                it.copy(isLoading = false, error = applicationGlobalError)
            }
        }
    }

    // With no accessories it only sets navigateUp and makes no request. Otherwise the removals run
    // one after another, because each flow is collected inside forEach in the same coroutine. ind
    // counts successful removals. The quote refresh starts only when ind equals the last index of
    // the accessory list in state at that moment; for example, with three accessories that is
    // after the third success, when ind is 2. A failure retries the whole method.
    fun removeAccessories() {
        if (cartUiStateFlow.value.accessories.isNullOrEmpty()) {
            navigateUp.value = true
            return
        } else {
            viewModelScope.launch {
                var ind = 0
                showLoading(true)
                cartUiStateFlow.value.accessories?.forEach { accessory ->
                    removeFromCartUseCase(null, null, accessory.id).collect {
                        when (it) {
                            is Success -> {
                                if (ind == cartUiStateFlow.value.accessories?.lastIndex) {
                                    getUpdatedCartQuotes()
                                }

                                logCartItemRemoval(
                                    cartUiStateFlow.value.cartQuote!!,
                                    PRODUCT_TYPE.ACCESSORIES.type,
                                    accessoryId = accessory.id
                                )
                                ind++
                            }

                            is DataResult.Error -> {
                                updateStateWithError(it) {
                                    removeAccessories()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Only logs the result; the state is not changed.
    private fun saveSelectedProtectionPlan(service: Service) {
        viewModelScope.launch {
            saveSelectedProtectionPlanUseCase(service).collect { dataResult ->
                when (dataResult) {
                    is Success -> {
                        TmoLog.d("CartViewModel:saveSelectedProtectionPlan() success:" + dataResult.data)
                    }

                    is Error -> {
                        TmoLog.e("CartViewModel:saveSelectedProtectionPlan() error:" + dataResult)
                    }
                }
            }
        }
    }

    // Passes the details to the save use case and only logs the outcome; the UI state is not
    // touched.
    fun saveEditShippingAddressDetail(editShippingRequiredDetails: UpdateShippingRequiredDetails) {
        viewModelScope.launch {
            saveEditShippingAddressDetailsUseCase(editShippingRequiredDetails).collect {
                when (it) {
                    is Success -> {
                        TmoLog.d("CartViewModel:saveEditShippingAddressDetail() success:" + it.data)
                    }

                    is Error -> {
                        TmoLog.e("CartViewModel:saveEditShippingAddressDetail() error:" + it)
                    }
                }
            }

        }
    }

    // The empty collect makes the save flow run; its results are discarded.
    fun onSaveSelectedCartState(cartUiState: CartUiState) {
        viewModelScope.launch {
            saveSelectedCartStateUseCase(cartUiState = cartUiState).collect { }
        }
    }


    // Raises the loading flag and removes the item. A quote refresh is launched inside the
    // flat-map block, so that refresh and the success branch run in parallel. Analytics are sent
    // only when deviceId is non-null; removals by line or accessory alone log nothing. The
    // cart-empty event also needs the quote currently in state to have no lines and no
    // accessories.
    fun removeItemFromCart(
        deviceId: String?,
        lineId: String?,
        accessoryId: String?,
        removeItemType: String
    ) {
        viewModelScope.launch {
            cartUiStateFlow.update {
                it.copy(isLoading = true)
            }
            removeFromCartUseCase(
                deviceId,
                lineId,
                accessoryId
            ).dataResultFlatMapConcat {
                getUpdatedCartQuotes()
                flowOf(Success(it))
            }.collect {
                when (it) {
                    is Success -> {
                        TmoLog.d("Review Cart cartEmpty() cart now have...")
                        if (deviceId != null) {
                            logCartItemRemoval(
                                cartQuote = uiState.value.cartQuote!!,
                                removeItemType = removeItemType,
                                accessoryId = accessoryId.orEmpty()
                            )

                            // Example: a removeItemType of "Device" gives "Remove from Cart -
                            // Device : Button Click".
                            val cartEmptyEventName =
                                "Remove from Cart - ${removeItemType} : Button Click"
                            if (uiState.value.cartQuote?.lines.isNullOrEmpty() && (uiState.value.cartQuote?.accessories.isNullOrEmpty())) {
                                analyticsCommonParamsUseCase.invokeGeneralEvent(
                                    "Cart",
                                    if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                    "Active Cart",
                                    cartEmptyEventName
                                )
                            }
                        }
                    }

                    is Error -> {
                        updateStateWithError(it) {
                            removeItemFromCart(deviceId, lineId, accessoryId, removeItemType)
                        }
                    }
                }
            }

        }
    }

    // Forwards the modal, method and cost to the analytics helper with the cart page and the
    // intent label.
    fun logShippingMethodUpdate(
        modalName: String,
        shippingMethod: String,
        shippingCost: String
    ) {
        cartAnalyticsParamsUseCase.invokeOnUpdateOfShippingMethodEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Active Cart",
            modalName,
            shippingMethod,
            shippingCost
        )


    }

    // Sent before a shipping update unless that update comes from a button click; see
    // updateShippingStore.
    fun onUpdateShippingStoreEvent() {
        analyticsCommonParamsUseCase.invokeButtonClickLoadEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Active Cart",
            "Select a store for pickup"
        )
    }

    // Resets the page-load flag first, so the next page load is logged again. A null quote only
    // resets the flag.
    fun onCartCheckoutEvent(cartQuote: CartQuote?) {
        setPageLoadEventLogged(false)
        cartQuote?.let {
            cartAnalyticsParamsUseCase.invokeOnCartCheckoutEvent(
                "Cart",
                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                "Active Cart",
                it
            )
        }
    }

    // Hands the quote parameter to the analytics helper, but the removal event itself carries the
    // quote from state and sends nothing when that is null. Its product label is "BYOD" for
    // add-a-line carts and "Cell Phone" for every other transaction code, including null.
    internal fun logCartItemRemoval(
        cartQuote: CartQuote,
        removeItemType: String,
        accessoryId: String = ""
    ) {
        cartAnalyticsParamsUseCase.setCartObjData(cartQuote)
        uiState.value.cartQuote?.let {
            cartAnalyticsParamsUseCase.invokeOnCartItemRemovalEvent(
                "Cart",
                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                "Active Cart",
                analyticsPageName,
                "Button Click : Remove from Cart",
                it,
                removeItemType,
                if (uiState.value.transactionCode == TransactionCode.ADDALINE) "BYOD" else "Cell Phone",
                accessoryId
            )
        }
    }

    // Sets the stock flag to false when the out-of-stock dialog opens.
    fun onOutOfStockDialogLaunch() {
        inventoryUiStateFlow.update {
            it.copy(
                isItemInStock = false
            )
        }
    }

    // Fetches the options for the given zip, which can differ from the profile zip. On success it
    // updates the list and store flow, then lowers the loading flag; an error retries with the
    // same zip.
    fun getStoreList(zipcode: String) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(isLoading = true) }
            getShippingOptionsUseCase(zipcode).collect {
                when (it) {
                    is Success -> {
                        updateLocalStoreDetail(uiState.value, it.data)
                        cartUiStateFlow.update { it.copy(isLoading = false) }
                        TmoLog.d("LocalStoreViewModel:getStoreList() success:" + it.data)
                    }

                    is Error -> {
                        TmoLog.e("LocalStoreViewModel:getStoreList() error:" + it)
                        updateStateWithError(it) { getStoreList(zipcode) }
                    }
                }
            }
        }
    }

    // Skips the request when there is no profile zip code. onCompletion lowers the loading flag
    // even after an error. A successful result replaces shippingOptionsList, even with an empty
    // list.
    internal fun getBopisOptions() {
        viewModelScope.launch {
            if (uiState.value.profileAddress?.zipCode != null) {
                getShippingOptionsUseCase(
                    uiState.value.profileAddress?.zipCode!!
                ).onCompletion {
                    cartUiStateFlow.update { it.copy(isLoading = false) }

                }.collect { dataResult ->
                    when (dataResult) {
                        is Success -> {
                            cartUiStateFlow.update {
                                it.copy(shippingOptionsList = dataResult.data)
                            }
                        }

                        is Error -> {
                            updateStateWithError(dataResult) { getBopisOptions() }
                        }

                    }
                }
            }
        }
    }

    // On success it stores the cart id, then starts four loaders that each launch their own
    // coroutine. They run concurrently and may finish in any order, and each one lowers the
    // loading flag on its own, so the spinner can disappear before all four are done.
    internal fun getCachedCartId() {
        viewModelScope.launch {
            getCachedCartIdUseCase().collect {
                when (it) {
                    is Success -> {
                        TmoLog.d("CartViewModel:getCachedCartId() success:" + it.data)
                        cartUiStateFlow.update { state ->
                            state.copy(
                                cartId = it.data
                            )
                        }
                        getUpdatedCartQuotes()
                        getCartReviewContent()
                        getCustomerProfile()
                        getSavedShippingAddress()
                    }

                    is Error -> {
                        TmoLog.e("CartViewModel:getCachedCartId() error:"+it)
                        updateStateWithError(it) {
                            getCachedCartId()
                        }
                    }
                }
            }

        }
    }

    // updateStateDependentFlags compares the saved address's state with the state of
    // profileAddress. If review content has not arrived yet, profileAddress is null and only the
    // saved state decides the flag. A null saved address leaves the flag unchanged.
    fun getSavedShippingAddress() {
        viewModelScope.launch {
            getEditShippingAddressDetailsUseCase().collect { dataResult ->
                when (dataResult) {
                    is Success -> {
                        dataResult.data?.address?.let { updateStateDependentFlags(it.state) }
                        TmoLog.d("CartViewModel:getSavedShippingAddress() success:"+dataResult.data)
                    }

                    is Error -> {
                        updateStateWithError(dataResult) {
                            getSavedShippingAddress()
                        }
                    }
                }
            }

        }
    }

    // Example: two stores where one requested SKU reports status 103 gives "out_of_stock". A
    // response with no SKU entries at all gives "unavailable". Anything else gives "available",
    // and only that label sets isItemInStock to true. The label is also sent as the analytics
    // event name. The loading flag is lowered on success and again in onCompletion.
    fun getInventoryDetail(storeIdList: List<String>, upcList: List<String>) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(isLoading = true) }
            inventoryUseCase(storeIdList, upcList).onCompletion {
                cartUiStateFlow.update { it.copy(isLoading = false) }
            }.collect {
                when (it) {
                    is DataResult.Success -> {
                        // A requested SKU that a store reports with availability status 103 is
                        // out of stock there; no store entry at all means it is not available for
                        // pickup.
                        val skuDetails = it.data.flatMap { inventory -> inventory.skuDetails }
                        val availability = when {
                            skuDetails.isEmpty() -> "unavailable"
                            skuDetails.any { sku -> sku.availabilityStatus == 103 } -> "out_of_stock"
                            else -> "available"
                        }
                        analyticsCommonParamsUseCase.invokeGeneralEvent(
                            "Cart",
                            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                            "Active Cart",
                            availability
                        )
                        inventoryUiStateFlow.update { state ->
                            state.copy(isItemInStock = availability == "available")
                        }
                        cartUiStateFlow.update { state -> state.copy(isLoading = false) }
                    }

                    is DataResult.Error -> {
                        updateStateWithError(it) {
                            getInventoryDetail(
                                storeIdList,
                                upcList
                            )
                        }
                    }
                }
            }
        }
    }

    // The promo data is not read; a success only re-runs the promotion total and the accessory
    // totals from the current state.
    fun getPromoPricing() {
        viewModelScope.launch {
            TmoLog.d("Review Cart getting PromoPricing...")
            getProductPromoPricingUseCase().collect { dataResult ->
                when (dataResult) {
                    is Success -> {
                        // The promo pricing carries no per-device credits to merge into the quote.
                        updateTotalPromotionValue()
                        calculateAccessoriesTotals()
                    }

                    is Error -> {
                        updateStateWithError(dataResult) {
                            getPromoPricing()
                        }
                    }
                }
            }
        }
    }

    // Example: two accessories with monthly sale prices 5.0 and 7.5 and pay-now sale prices 20.0
    // and 30.0 give a monthly total of 12.5 and a due-today total of 50.0. No accessories gives
    // 0.0 for both.
    internal fun calculateAccessoriesTotals() {
        var accessoriesDueTodayTotal = 0.0
        var accessoriesDueMonthlyTotal = 0.0

        uiState.value.accessories?.forEach { accessory ->
            accessoriesDueMonthlyTotal += accessory.price.priceSummary.monthlyPrice.salePrice.amount
            accessoriesDueTodayTotal += accessory.price.priceSummary.payNowPrice.salePrice.amount
        }
        setAccessoriesTotals(accessoriesDueMonthlyTotal, accessoriesDueTodayTotal)

    }

    // Also lowers the loading flag, because it ends the promo pricing path.
    private fun setAccessoriesTotals(
        accessoriesDueMonthlyTotal: Double,
        accessoriesDueTodayTotal: Double
    ) {
        cartUiStateFlow.update {
            it.copy(
                isLoading = false,
                accessoriesDueMonthlyTotal = accessoriesDueMonthlyTotal,
                accessoriesDueTodayTotal = accessoriesDueTodayTotal
            )
        }
    }

    // Walks every credit of every promotion, so the last RECURRING credit found wins. The value is
    // assigned on the current state object instead of through update. With no promotions or no
    // RECURRING credit, the old value stays.
    fun updateTotalPromotionValue() {
        uiState.value.promotions?.forEach { promotion ->
            promotion.promotionalCredits.forEach {
                if (it.creditType == "RECURRING") {
                    cartUiStateFlow.value.totalPromotionValue = it.recurringAmount
                }
            }
        }
    }

    // Keeps the order of the lines; a null list gives an empty list.
    internal fun getLineIds(linesList: MutableList<Line>?): MutableList<String> {
        var lineIds = mutableListOf<String>()
        linesList?.forEach { line ->
            lineIds.add(line.id)
        }
        return lineIds
    }

    fun updateCurrentLocationZipCode(zipCode: String?) {
        currentLocationZipCode = zipCode
    }

    // Builds the request from profileAddress, using "" for any missing field and for the slots
    // that are always empty. onCompletion sets isUpdatedAddress to true and lowers the loading
    // flag whether or not the update succeeded. Only success turns showProtectionPlan on.
    fun updateAddress() {
        TmoLog.i("CartViewModel updateAddress()")
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(isLoading = true) }
            val request = UpdateAddressRequest(
                uiState.value.profileAddress?.city ?: "",
                uiState.value.profileAddress?.state ?: "",
                uiState.value.profileAddress?.address1 ?: "",
                "",
                uiState.value.profileAddress?.zipCode ?: "",
                "",
                uiState.value.profileAddress?.country ?: "",
                uiState.value.profileAddress?.firstName ?: "",
                uiState.value.profileAddress?.lastName ?: "",
                ""
            )
            updateAddressesUseCase(
                uiState.value.profileId, uiState.value.extCartId, request
            ).onCompletion {
                cartUiStateFlow.update {
                    it.copy(
                        isLoading = false, isUpdatedAddress = true
                    )
                }
            }.collect {
                when (it) {
                    is Success -> {

                        TmoLog.d("PaymentViewModel:updateShippingOption() success:" + it.data)
                        cartUiStateFlow.update { it.copy(showProtectionPlan = true) }
                    }

                    is Error -> {
                        TmoLog.e("PaymentViewModel:updateShippingOption() error:" + it)
                        updateStateWithError(it) {
                            updateAddress()
                        }
                    }
                }

            }
        }
    }

    // Example: a non-pickup call with storeId "123" sends "" as the store id. A pickup call with
    // "" also sends "". updateShippingMethod then turns "" into null, so only a pickup call with a
    // non-empty id sends a real store id. The store-selection click event fires only when
    // isButtonClick is false.
    fun updateShippingStore(
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String?,
        optionsId: String?,
        shipmentDetailsId: String?,
        storePickSelected: Boolean = false,
        isButtonClick: Boolean = false,
        selectedStore: Store?
    ) {
        hasUserFocusedFlow.update { storePickSelected }
        val mStoreId = if (!isBopuisOrder || storeId?.isEmpty() == true) "" else storeId
        if (!isButtonClick) {
            onUpdateShippingStoreEvent()
        }
        updateShippingMethod(
            extCartId,
            isBopuisOrder,
            mStoreId,
            optionsId,
            shipmentDetailsId,
            selectedStore
        )
    }

    // Marks pickup as selected for any non-null store and passes the store, or null, to the save
    // use case.
    fun selectStore(store: Store?) {
        cartUiStateFlow.update { it.copy(isStorePickupSelected = store != null) }
        saveSelectedStoreUseCase(store)
    }

    // Replaces the options list only when the new list is non-empty, so an empty response keeps
    // the old list. The store flow takes its id, name and distance from the selectedStore of the
    // passed state, falling back to "" and 0.0 when that is null.
    fun updateLocalStoreDetail(
        uiState: CartUiState,
        shippingOptionBopis: List<ShippingOption>?
    ) {
        if (!shippingOptionBopis.isNullOrEmpty()) {
            cartUiStateFlow.update { it.copy(shippingOptionsList = shippingOptionBopis) }
        }
        mutableStoreUiStateFlow.update {
            it?.copy(
                id = uiState.selectedStore?.id ?: "",
                name = uiState.selectedStore?.name ?: "",
                storeDistance = uiState.selectedStore?.storeDistance ?: 0.0
            )
        }
    }

    // Page load event for the empty-cart view, using the same intent label as the active cart.
    fun onEmptyCartPageLoadEvent() {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Empty Cart"
        )
    }

    // Sends a modal load event for the active cart with the given modal name and the intent label.
    fun onCartPageModalLoadEvent(modalName: String) {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Active Cart",
            modalName
        )
    }

    // With a null quote nothing is logged and the flag stays as it is.
    fun onCartPageLoadEvent(cartObj: CartQuote?, pageName: String) {
        cartObj?.let {
            setPageLoadEventLogged(true)
            cartAnalyticsParamsUseCase.invokeOnCartPageLoadEvent(
                "Cart",
                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                pageName,
                it
            )
        }
    }

    // Sets the loading flag directly; removeAccessories raises it this way before its sequential
    // removals.
    fun showLoading(value: Boolean) {
        cartUiStateFlow.update { it.copy(isLoading = value) }
    }

    // Clears the error in state.
    fun resetErrorInfo() {
        cartUiStateFlow.update { it.copy(error = null) }
    }

    // Clears isUpdatedAddress; the pickup branch of updateShippingMethod calls this after its
    // quote refresh.
    fun onCheckOut() {
        cartUiStateFlow.update { it.copy(isUpdatedAddress = false) }
    }

    // Does the same work as the handler lambda in updateStateWithError, plus a log line, for an
    // error that has already been mapped: an error analytics event, the loading flag lowered and
    // the error stored in state.
    private fun updateStateWithApplicationGlobalError2(
        applicationGlobalError: ApplicationGlobalError
    ) {
        TmoLog.e("CartViewModel updateStateWithApplicationGlobalError() applicationGlobalError:" + applicationGlobalError)
        analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Error",
            applicationGlobalError.message
        )
        cartUiStateFlow.update { it.copy(isLoading = false, error = applicationGlobalError) }
    }

}
