package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.DataResult.Error
import com.valsaro.core.common.model.DataResult.Success
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
    private val pageLoadEventLogged = mutableStateOf(false)
    internal var analyticsPageName: String = ""

    internal val cartUiStateFlow = MutableStateFlow(CartUiState())
    val uiState: StateFlow<CartUiState> = cartUiStateFlow.asStateFlow()
    private val mutableStoreUiStateFlow = MutableStateFlow<Store?>(Store())
    val storeUiState: StateFlow<Store?> = mutableStoreUiStateFlow.asStateFlow()
    private var hasUserFocusedFlow = MutableStateFlow(false)
    var hasUserFocused: StateFlow<Boolean> = hasUserFocusedFlow
    internal val inventoryUiStateFlow = MutableStateFlow(
        InventoryUiState(
            itemInStock = false,
            itemAvailabilityChecked = false
        )
    )
    val isItemInStockState: StateFlow<InventoryUiState> = inventoryUiStateFlow

    val navigateUp = mutableStateOf(false)
    private var currentLocationZipCode: String? = null


    fun isPageLoadEventLogged(): Boolean = pageLoadEventLogged.value

    fun setPageLoadEventLogged(value: Boolean) {
        pageLoadEventLogged.value = value
    }

    // The store is cleared and loading shown before the cart id is read, which then triggers the
    // quote, content, profile and address loads.
    init {
        clearStore()
        cartUiStateFlow.update { it.copy(loading = true) }
        getCachedCartId()
    }

    fun isFlowAAL(): Boolean {
        return uiState.value.transactionCode == TransactionCode.ADDALINE
    }

    fun getUpdatedCartQuotes(isBopisOrder: Boolean = false) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(loading = true) }
            getCartQuotesUseCase().onCompletion {
                cartUiStateFlow.update { it.copy(loading = false) }
            }.collect { dataResult ->
                when (dataResult) {

                    is Success -> {
                        cartUiStateFlow.update { it.copy(cartQuote = dataResult.data) }
                        // Shipping options are fetched after every quote refresh, using the
                        // profile zip code held at that moment.
                        getBopisOptions()
                        // A cart with neither devices nor accessories clears any selected store;
                        // otherwise the promotion totals and promo pricing are refreshed.
                        if (dataResult.data?.cartItems?.devices.isNullOrEmpty() && dataResult.data?.cartItems?.accessories.isNullOrEmpty()) {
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

                    }
                }
            }
        }
    }

    fun clearStore() {
        cartUiStateFlow.update { it.copy(isStoreSelected = false) }
        clearSelectedStoreUseCase()
    }

    fun getCartReviewContent() {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(loading = true) }
            combine(
                getCartReviewContentUseCase(AddressType.PPU),
                getProductDetailAemContentUseCase(),
                getProductPromoPricingUseCase()
            ) { cartReviewContent, productDetailContent, promoPricingResult ->
                val isProtectionPlanEnabled =
                    cartReviewContent.getAsJsonObject("protectionAdvantages").get("enable").asBoolean
                PayloadUpdater.updatePayloadWithApiResponse(
                    cartReviewContent,
                    productDetailContent,
                    promoPricingResult
                )
                val updatedQuotes = PayloadUpdater.getUpdatedCartQuotes()
                cartUiStateFlow.update {
                    it.copy(
                        aemCartContent = updatedQuotes?.aemContent,
                        isProtectionPlanEnabled = isProtectionPlanEnabled
                    )
                }
            }.collect {
                cartUiStateFlow.update { it.copy(loading = false) }
            }
        }
    }


    fun getCustomerProfile() {
        viewModelScope.launch {
            getCustomerProfileUseCase().collect {
                when (it) {
                    is Success -> {
                        val profileAddress = it.data.firstOrNull { it.tmoIdType == "PPU" }?.address
                        // An empty profile list gives an empty name and email rather than failing
                        // on index 0.
                        val userName = if (it.data.isEmpty()) "" else it.data[0].givenName
                        val email = if (it.data.isEmpty()) "" else it.data[0].email

                        // Profile options are appended to the shared local list on every
                        // successful fetch, so repeated calls add the same options again.
                        if (profileAddress?.options?.isNotEmpty() == true) {
                            val newList = PayloadUpdater.localItems.toMutableList()
                            newList.addAll(profileAddress.options)
                            PayloadUpdater.localItems = newList
                        }
                        cartUiStateFlow.update {
                            it.copy(
                                shippingOptionsList = profileAddress?.options,
                                email = email
                            )
                        }
                        // An "AA" state is shown with the APO/FPO city and "DC" state; the
                        // unchanged address, not this copy, drives the state-dependent flags
                        // below.
                        val updateState: ProfileAddress? = if (profileAddress?.state == "AA") {
                            profileAddress.copy(city = APO_FPO_District, state = "DC")
                        } else {
                            profileAddress
                        }
                        cartUiStateFlow.update {
                            it.copy(
                                profileAddress = updateState,
                                userName = userName,
                                loading = false,
                            )
                        }
                        profileAddress?.let {
                            it.state?.let {
                                updateStateDependentFlags(it)
                            }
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


    fun removeServicesFromCart(lineId: String, upcToRemove: String) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(loading = true) }

            // The quote refresh starts only once removal succeeds; flowOf(it) passes the same
            // result on to collect.
            dataResultFlatMapConcat(
                removeProtectionPlanUseCase(lineId, upcToRemove).onCompletion {
                    cartUiStateFlow.update { it.copy(loading = false) }
                }
            ) {
                getUpdatedCartQuotes()
                flowOf(it)
            }.collect {
                when (it) {

                    is Success -> {
                        val upcList = ArrayList<String>()
                        upcList.add(upcToRemove)
                        // Assumes the cart quote is already loaded; a null quote here throws.
                        logCartItemRemoval(
                            cartQuote = uiState.value.cartQuote!!,
                            removeItemType = RemoveItemType.PROTECTION_PLAN,
                            accessoryId = ""
                        )
                        analyticsCommonParamsUseCase.invokeButtonClickEvent(
                            "Cart",
                            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                            "Active Cart",
                            AnalyticsValues.CHANGE_SHIPPING_DEPENDENTS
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

    // Passing the profile's own state yields false, since both sides of the comparison then match.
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

    internal fun updateShippingMethod(
        extCartId: String,
        isBopuisOrder: Boolean,
        storeId: String?,
        optionsId: String?,
        shipmentDetailsId: String?,
        selectedStore: Store?
    ) {
        viewModelScope.launch {
            // With no profile zip code no shipping options are fetched and the whole update is
            // skipped without touching the loading flag.
            val options =
                uiState.value.profileAddress?.zipCode?.let { getShippingOptionsUseCase(it) }
            options?.let {
                dataResultFlatMapConcat(
                    it
                ) {
                    val rawShippingOption = if (it.isEmpty()) null else {
                        // For a pickup order with both ids present, the option must match both
                        // ids; when none matches, a null option is sent rather than falling back
                        // to the first one.
                        if (isBopuisOrder && optionsId !== null && shipmentDetailsId != null) {
                            it.firstOrNull { it.optionsId == optionsId && it.shippingDetailId == shipmentDetailsId }
                        } else it[0]
                    }

                    // Underscores in the ship method id become spaces, e.g. "STANDARD_SHIP"
                    // becomes "STANDARD SHIP"; an empty store id is sent as null.
                    val shippingOption = rawShippingOption?.copy(
                        storeId = storeId?.ifEmpty { null },
                        shipMethodId = rawShippingOption.shipMethodId?.replace("_", " ", true)
                    )

                    updateShippingOptionsUseCase(
                        accessToken = extCartId,
                        shippingOption = shippingOption,
                        isBopusOrder = isBopuisOrder,
                        cartQuote = uiState.value.cartQuote
                    )
                }.onCompletion {
                    if (isBopuisOrder) {
                        cartUiStateFlow.update {
                            it.copy(
                                isAddressRules = false,
                                isSelectedActionFlag = false
                            )
                        }
                        getUpdatedCartQuotes(isBopuisOrder)
                        onCheckOut()
                    }
                }.collect {
                    when (it) {
                        is Success -> {
                            if (isBopuisOrder && selectedStore !== null) {
                                val selectedStoreModal = uiState.value.selectedStore
                                val selectedTime = selectedStoreModal?.selectedTime
                                val isHoursAvailable = selectedTime?.isHoursAvailable == true
                                analyticsCommonParamsUseCase.invokeButtonClickEvent(
                                    "Cart",
                                    if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                    "Active Cart",
                                    CartAnalytics.CHANGE_SHIPPING_PICKUP
                                )
                                if (isHoursAvailable) {
                                    getCartReviewContent()
                                }
                            }
                            cartUiStateFlow.update {
                                it.copy(
                                    pickupUnavailable = false,
                                    isAddressRules = false,
                                    isSelectedActionFlag = false,
                                    globalError = null,
                                    loading = false
                                )
                            }
                            // Pickup orders refresh quotes in onCompletion instead, so only
                            // shipping orders refresh here, avoiding a second refresh.
                            if (!isBopuisOrder) {
                                getUpdatedCartQuotes(isBopuisOrder)
                            }
                        }

                        is Error -> {
                            val bopisError = ShippingAddressValidationLogger.getBOPISError(it)
                            bopisError?.let {
                                cartUiStateFlow.update {
                                    it.copy(pickupUnavailable = true)
                                }
                            }
                            // The retry goes through updateShippingStore with storePickSelected
                            // set and the click event suppressed for pickup orders.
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


    // The error handler receives a retry action; the analytics event and the error state update
    // happen inside its callback.
    internal suspend fun updateStateWithError(error: Error, userAction: () -> Unit) {
        globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                "Cart",
                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                "Error",
                applicationGlobalError.message
            )
            cartUiStateFlow.update {
                it.copy(loading = false, globalError = applicationGlobalError)
            }
        }
    }

    fun removeAccessories() {
        // With no accessories there is nothing to remove, so the screen is told to navigate up
        // right away.
        if (cartUiStateFlow.value.accessories.isNullOrEmpty()) {
            navigateUp.value = true
            return
        } else {
            viewModelScope.launch {
                // ind counts successful removals, so the quote refresh runs only when the count
                // reaches the last index; one failure shifts every later index and can skip the
                // refresh.
                var ind = 0
                showLoading(true)
                cartUiStateFlow.value.accessories?.forEach { accessory ->
                    removeFromCartUseCase(null, null, accessory.id).collect {
                        when (it) {
                            is Success -> {
                                if (ind == cartUiStateFlow.value.accessories?.lastIndex) {
                                    getUpdatedCartQuotes()
                                    AccessoryAnalyticsParamsHelper.selectedAccessoryId =
                                        mutableListOf()
                                }

                                logCartItemRemoval(
                                    cartUiStateFlow.value.cartQuote!!,
                                    RemoveItemType.ACCESSORY,
                                    accessoryId = AccessoryAnalyticsParamsHelper.selectedAccessoryId?.getOrNull(
                                        ind
                                    )?.toString() ?: ""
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

    private fun saveSelectedProtectionPlan(service: Service) {
        viewModelScope.launch {
            saveSelectedProtectionPlanUseCase(service).collect { dataResult ->
                when (dataResult) {
                    is Success -> {
                        TmoLog.d("CartViewModel:saveSelectedProtectionPlan() success:" + dataResult.data)
                    }

                    is Error -> {
                        TmoLog.e("CartViewModel:saveSelectedProtectionPlan() error:" + dataResult.message)
                    }
                }
            }
        }
    }

    fun saveEditShippingAddressDetail(editShippingRequiredDetails: UpdateShippingRequiredDetails) {
        viewModelScope.launch {
            saveEditShippingAddressDetailsUseCase(editShippingRequiredDetails).collect {
                when (it) {
                    is Success -> {
                        TmoLog.d("CartViewModel:saveEditShippingAddressDetail() success:" + it.data)
                    }

                    is Error -> {
                        TmoLog.e("CartViewModel:saveEditShippingAddressDetail() error:" + it.message)
                    }
                }
            }

        }
    }

    fun onSaveSelectedCartState(cartUiState: CartUiState) {
        viewModelScope.launch {
            saveSelectedCartStateUseCase(cartUiState = cartUiState).collect { }
        }
    }


    fun removeItemFromCart(
        deviceId: String?,
        lineId: String?,
        accessoryId: String?,
        removeItemType: String
    ) {
        viewModelScope.launch {
            cartUiStateFlow.update {
                it.copy(loading = true)
            }
            dataResultFlatMapConcat(
                removeFromCartUseCase(
                    deviceId,
                    lineId,
                    accessoryId
                )
            ) {
                getUpdatedCartQuotes()
                flowOf(it)
            }.collect {
                when (it) {
                    is Success -> {
                        TmoLog.d("Review Cart cartEmpty() cart now have...")
                        // Removal analytics are sent only for device removals; get(0) throws if
                        // the selected accessory list is empty.
                        if (deviceId != null) {
                            logCartItemRemoval(
                                cartQuote = uiState.value.cartQuote!!,
                                removeItemType = removeItemType,
                                accessoryId = AccessoryAnalyticsParamsHelper.selectedAccessoryId?.get(
                                    0
                                ).toString()
                            )

                            val cartEmptyEventName =
                                "Remove from Cart - ${removeItemType} : Button Click"
                            // This reads the quote held now, which the refresh started above may
                            // not have replaced yet.
                            if (uiState.value.cartQuote?.cartItems?.devices.isNullOrEmpty() && (uiState.value.cartQuote?.cartItems?.accessories.isNullOrEmpty())) {
                                analyticsCommonParamsUseCase.invokeButtonClickEvent(
                                    "Cart",
                                    if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                    "Active Cart",
                                    cartEmptyEventName
                                )
                            }
                            AccessoryAnalyticsParamsHelper.selectedAccessoryId = mutableListOf()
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

    fun onUpdateShippingStoreEvent() {
        analyticsCommonParamsUseCase.invokeButtonClickLoadEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Active Cart",
            "Select a store for pickup"
        )
    }

    // Resets the page-load flag so the next page load is logged again.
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

    fun onOutOfStockDialogLaunch() {
        inventoryUiStateFlow.update {
            it.copy(
                itemInStock = false
            )
        }
    }

    fun getStoreList(zipcode: String) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(loading = true) }
            getShippingOptionsUseCase(zipcode).collect {
                when (it) {
                    is Success -> {
                        updateLocalStoreDetail(uiState.value, it.data)
                        cartUiStateFlow.update { it.copy(loading = false) }
                        TmoLog.d("LocalStoreViewModel:getStoreList() success:" + it.data)
                    }

                    is Error -> {
                        TmoLog.e("LocalStoreViewModel:getStoreList() error:" + it.message)
                        updateStateWithApplicationGlobalError2(it.applicationGlobalError)
                    }
                }
            }
        }
    }

    internal fun getBopisOptions() {
        viewModelScope.launch {
            if (uiState.value.profileAddress?.zipCode != null) {
                getShippingOptionsUseCase(
                    uiState.value.profileAddress?.zipCode!!
                ).onCompletion {
                    cartUiStateFlow.update { it.copy(loading = false) }

                }.collect { dataResult ->
                    when (dataResult) {
                        is Success -> {
                            cartUiStateFlow.update {
                                it.copy(shippingOptionsList = dataResult.data)
                            }
                        }

                        is Error -> {
                            updateStateWithApplicationGlobalError2(dataResult.applicationGlobalError)
                        }

                    }
                }
            }
        }
    }

    internal fun getCachedCartId() {
        viewModelScope.launch {
            getCachedCartIdUseCase().collect {
                when (it) {
                    is Success -> {
                        TmoLog.d("CartViewModel:getCachedCartId() success:" + it.data.extCartId)
                        cartUiStateFlow.update { state ->
                            state.copy(
                                extCartId = it.data.extCartId,
                                profileId = it.data.profileId
                            )
                        }
                        // These four loads run in parallel after the cart id is known; profile
                        // data may arrive after quotes, so getBopisOptions can see no zip code
                        // yet.
                        getUpdatedCartQuotes()
                        getCartReviewContent()
                        getCustomerProfile()
                        getSavedShippingAddress()
                    }

                    is Error -> {
                        TmoLog.e("CartViewModel:getCachedCartId() error:"+it.message)
                        updateStateWithError(it) {
                            getCachedCartId()
                        }
                    }
                }
            }

        }
    }

    fun getSavedShippingAddress() {
        viewModelScope.launch {
            getEditShippingAddressDetailsUseCase().collect { dataResult ->
                when (dataResult) {
                    is Success -> {
                        cartUiStateFlow.update {
                            it.copy(
                                updateShippingRequiredDetails = dataResult.data
                            )
                        }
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

    fun getInventoryDetail(storeIdList: List<String>, upcList: List<String>) {
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(loading = true) }
            // onCompletion marks availability as checked whether the flow ends normally or with an
            // error, so the screen can leave its waiting state in both cases.
            inventoryUseCase(storeIdList, upcList).onCompletion {
                cartUiStateFlow.update { it.copy(loading = false) }
                inventoryUiStateFlow.update {
                    it.copy(
                        itemAvailabilityChecked = true
                    )
                }
            }.collect {
                when (it) {
                    is DataResult.Success -> {
                        var storeEntryCount = 0
                        var upcIndex = 0

                        upcList.forEach { upc ->
                            val newList =
                                uiState.value.updatedAvailabilityData?.get(upc)?.toMutableList()
                            it.data.forEach { data ->
                                for (i in 0..data.value.size - 1) {
                                    if (data.value[i].upc == upc) {
                                        storeEntryCount++
                                        if (data.value[i].availabilityDetail.quantity < (uiState.value.cartQuote?.cartItems?.devices?.get(
                                                upcIndex
                                            )?.quantity ?: 0)
                                        ) {
                                            analyticsCommonParamsUseCase.invokeInventoryCheckResultEvent(
                                                "Cart",
                                                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                                "Active Cart",
                                                "out_of_stock"
                                            )
                                            cartUiStateFlow.update {
                                                it.copy(
                                                    loading = false, showItemUnavilableDialog = true
                                                )
                                            }
                                        } else {
                                            cartUiStateFlow.update {
                                                it.copy(
                                                    loading = false, showItemUnavilableDialog = false
                                                )
                                            }

                                            val unavailabilityData =
                                                UnavailabilityData(
                                                    quantity = data.value[i].availabilityDetail.quantity.toInt(),
                                                    selectedStoreId = data.value[i].storeId ?: "",
                                                    upc = data.value[i].upc.toString(),
                                                    primaryStore = i
                                                )
                                            if (newList != null) {
                                                // Entries are addressed by the store's index within
                                                // this location's list; an index past the end
                                                // appends, so a list shorter than i+1 grows by one
                                                // rather than filling gaps.
                                                if (newList.size <= i) {
                                                    newList.add(unavailabilityData)
                                                } else {
                                                    newList[i] = unavailabilityData
                                                }
                                            }
                                            cartUiStateFlow.update {
                                                // The map written here holds only the current UPC,
                                                // so each update replaces entries stored for earlier
                                                // UPCs in this pass; the final branch below then
                                                // resets the map to empty either way.
                                                it.copy(
                                                    currentLoc = data.key ?: "",
                                                    updatedAvailabilityData = mapOf(upc to newList.orEmpty())
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            upcIndex++
                        }
                        // A count of zero means no store returned any requested UPC, which is
                        // treated as not available for pickup; any single match, even one with too
                        // little stock, counts as available.
                        if (storeEntryCount == 0) {
                            cartUiStateFlow.update {
                                it.copy(
                                    loading = false,
                                    showUnavailabilityDialog = true,
                                    inStorePickup = false,
                                    updatedAvailabilityData = hashMapOf()
                                )
                            }
                            analyticsCommonParamsUseCase.invokeInventoryCheckResultEvent(
                                "Cart",
                                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                "Active Cart",
                                "unavailable"
                            )

                        } else {
                            analyticsCommonParamsUseCase.invokeInventoryCheckResultEvent(
                                "Cart",
                                if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                                "Active Cart",
                                "available"
                            )

                            cartUiStateFlow.update {
                                it.copy(
                                    loading = false,
                                    showUnavailabilityDialog = false,
                                    inStorePickup = true,
                                    isOutOfStockUpdate = true,
                                    updatedAvailabilityData = hashMapOf()
                                )
                            }
                        }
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

    fun getPromoPricing() {
        viewModelScope.launch {
            TmoLog.d("Review Cart getting PromoPricing...")
            getProductPromoPricingUseCase().collect { dataResult ->
                when (dataResult) {
                    is Success -> {
                        val promoList = dataResult.data
                        val updatedCartItems =
                            uiState.value.cartQuote?.cartItems?.devices?.toMutableList()
                                ?: mutableListOf()

                        uiState.value.cartQuote?.cartItems?.devices?.forEachIndexed { index, device ->
                            val inputPrice = promoList.firstOrNull { it.id == device.id }
                            inputPrice?.let { variant ->
                                val odd = variant.promotionalCredits
                                odd.forEach {
                                    if (it.creditType == "ACTIVATION") {
                                        updatedCartItems[index] =
                                            device.copy(
                                                promotionActivationAmount = it.upFrontAmount,
                                                promotionRecurringAmount = it.recurringAmount?.toDouble()
                                            )
                                    }
                                }
                            }
                        }
                        // Rebuilds the quote from its current value, so a quote refresh finishing
                        // in between is overwritten with the older devices.
                        cartUiStateFlow.update {
                            it.copy(
                                cartQuote = uiState.value.cartQuote?.copy(
                                    cartItems = uiState.value.cartQuote?.cartItems?.copy(
                                        devices = updatedCartItems.toMutableList()
                                    )
                                )
                            )
                        }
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

    internal fun calculateAccessoriesTotals() {
        var accessoriesDueTodayTotal = 0.0
        var accessoriesDueMonthlyTotal = 0.0

        // Totals add sale prices of every accessory, e.g. monthly 5.0 and 3.0 give 8.0; no
        // accessories gives 0.0 for both.
        uiState.value.accessories?.forEach { accessory ->
            accessoriesDueMonthlyTotal += accessory.price.priceSummary.monthlyPrice.salePrice.amount
            accessoriesDueTodayTotal += accessory.price.priceSummary.payNowPrice.salePrice.amount
        }
        setAccessoriesTotals(accessoriesDueMonthlyTotal, accessoriesDueTodayTotal)

    }

    private fun setAccessoriesTotals(
        accessoriesDueMonthlyTotal: Double,
        accessoriesDueTodayTotal: Double
    ) {
        cartUiStateFlow.update {
            it.copy(
                loading = false,
                accessoriesDueMonthlyTotal = accessoriesDueMonthlyTotal,
                accessoriesDueTodayTotal = accessoriesDueTodayTotal
            )
        }
    }

    fun updateTotalPromotionValue() {
        uiState.value.promotions?.forEach { promotion ->
            promotion.promotionalCredits.forEach {
                if (it.creditType == "RECURRING") {
                    // Sets the field directly on the current state object, so no new state is
                    // emitted; with several recurring credits the last one wins.
                    cartUiStateFlow.value.totalPromotionValue = it.recurringAmount
                }
            }
        }
    }

    // A null list gives an empty result.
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

    fun updateAddress() {
        TmoLog.i("CartViewModel updateAddress()")
        viewModelScope.launch {
            cartUiStateFlow.update { it.copy(loading = true) }
            // Missing profile fields are sent as empty strings.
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
                // Navigation to payment is requested whether the address update succeeds or fails.
                cartUiStateFlow.update {
                    it.copy(
                        loading = false, navigateToPayment = true
                    )
                }
            }.collect {
                when (it) {
                    is Success -> {

                        TmoLog.d("PaymentViewModel:updateShippingOption() success:" + it.data)
                        cartUiStateFlow.update { it.copy(showProtectionPlan = true) }
                    }

                    is Error -> {
                        TmoLog.e("PaymentViewModel:updateShippingOption() error:" + it.message)
                        updateStateWithError(it) {
                            updateAddress()
                        }
                    }
                }

            }
        }
    }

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
        // Store id is sent as empty for shipping orders or when blank, and kept as given for
        // pickup orders.
        val mStoreId = if (!isBopuisOrder || storeId?.isEmpty() == true) "" else storeId
        // The store-selection analytics event is sent only when the call is not from a button
        // click.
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

    fun selectStore(store: Store?) {
        // Any non-null store counts as selected, including one with empty fields.
        cartUiStateFlow.update { it.copy(isStoreSelected = store != null) }
        saveSelectedStoreUseCase(store)
    }

    fun updateLocalStoreDetail(
        uiState: CartUiState,
        shippingOptionBopis: List<ShippingOption>?
    ) {
        if (!shippingOptionBopis.isNullOrEmpty()) {
            cartUiStateFlow.update { it.copy(shippingOptionsList = shippingOptionBopis) }
        }
        // Copies only id, name and distance from the given state, defaulting to empty and 0.0; a
        // null store state stays null.
        mutableStoreUiStateFlow.update {
            it?.copy(
                id = uiState.selectedStore?.id ?: "",
                name = uiState.selectedStore?.name ?: "",
                storeDistance = uiState.selectedStore?.storeDistance ?: 0.0
            )
        }
    }

    fun onEmptyCartPageLoadEvent() {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Empty Cart"
        )
    }

    fun onCartPageModalLoadEvent(modalName: String) {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Cart",
            if (isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
            "Active Cart",
            modalName
        )
    }

    // With a null quote nothing is logged and the flag is not set.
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

    fun showLoading(value: Boolean) {
        cartUiStateFlow.update { it.copy(loading = value) }
    }

    fun resetErrorInfo() {
        cartUiStateFlow.update { it.copy(globalError = null) }
    }

    fun onCheckOut() {
        cartUiStateFlow.update { it.copy(navigateToPayment = false) }
    }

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
        cartUiStateFlow.update { it.copy(loading = false, globalError = applicationGlobalError) }
    }

}
