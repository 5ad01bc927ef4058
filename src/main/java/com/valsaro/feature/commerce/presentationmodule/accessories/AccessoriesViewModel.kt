package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.accessories.AccessoriesAnalyticsEventManager
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.AddToCartAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetCustomerLineDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.accessories.usecase.ApplyAccessoriesDeviceSelectionsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the accessories screen state. Loading starts as soon as the instance is constructed, and
 * the screen load event fires only when cart info is present.
 */
class AccessoriesViewModel(
    private val getAccessoriesUseCase: GetAccessoriesUseCase,
    private val addToCartUseCase: AddToCartAccessoriesUseCase,
    private val getCustomerLineDetailsUseCase: GetCustomerLineDetailsUseCase,
    private val getAccessoriesScreenAemContentUseCase: GetAccessoriesScreenAemContentUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val makeAccessoriesSelectionOptionsForSku: ApplyAccessoriesDeviceSelectionsUseCase,
    private val accessoriesAnalyticsEventManager: AccessoriesAnalyticsEventManager,
    private val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase,
    private val getSelectedStoreUseCase: GetSelectedStoreUseCase
) : ViewModel() {
    // Internal state
    internal val mutableUiState = MutableStateFlow(AccessoriesUiState())

    // Public immutable state
    val uiState: StateFlow<AccessoriesUiState> = mutableUiState.asStateFlow()

    /**
     * Set on every selection, including null. The stored product is never read in this class.
     */
    private var selectedProduct: Product? = null

    /**
     * Page Name
     */
    var pageName: String = "Add Accessories : No accessory in cart"

    /**
     * Analytics events raised from the accessories UI
     */
    enum class AnalyticsEvent {
        AccessoriesDetailModel, ReviewsModel, AddToCart, NoStorePick,
        SpecificationModel, PromotionModel, QualifyForMonthlyPayments, NoStorePickDialog
    }

    init {
        // The load is started before the page name and load event are set, but the combine runs in
        // a coroutine, so its results arrive later.
        getRequiredData()
        pdpAnalyticsParamsUseCase.reviewPageName = (
            "Accessory"
        )
        // No page load event is sent when there is no cart info.
        pdpAnalyticsParamsUseCase.cartInfo?.let {
            accessoriesAnalyticsEventManager.invokeAccessoriesPageLoadEvent(
                "Accessory",
                "UPGRADE Intent", pageName, it
            )
        }
    }

    fun setLoading(status: Boolean) {
        mutableUiState.update { it.copy(isLoading = status) }
    }

    fun setSubmitting(status: Boolean) {
        mutableUiState.update { it.copy(isLoadingForButton = status) }
    }

    fun resetErrorInfo() {
        mutableUiState.update { currentState ->
            currentState.copy(error = null)
        }
    }

    /**
     * Passes the error to the global handler, which stores it in the UI state
     * and reports it as a general error event.
     * */
    internal suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        // The handler decides when the callback runs. The error is stored and reported only
        // through that callback.
        globalErrorHandler.onError(
            error,
            userAction,
            { applicationGlobalError ->
                mutableUiState.update { currentState ->
                    currentState.copy(error = applicationGlobalError)
                }
                accessoriesAnalyticsEventManager.invokeGeneralErrorEvent(
                    "Accessory",
                    "UPGRADE Intent",
                    "Error", applicationGlobalError.message
                )
            })
    }

    /**
     * Api Call to get the required data
     * */
    fun getRequiredData() {
        // The loading flag is cleared by the completion closure, which runs on both success and
        // failure.
        setLoading(true)
        viewModelScope.launch {
            // Combine emits only after all four flows have emitted at least once. A failure in any
            // of them ends the whole stream and goes to the catch closure.
            combine(
                getAccessoriesScreenAemContentUseCase(),
                getAccessoriesUseCase(),
                getCustomerLineDetailsUseCase(""), getSelectedStoreUseCase(),
                AccessoriesViewModelGetRequiredDataClosure1x1(this@AccessoriesViewModel)
            ).catch(
                AccessoriesViewModelGetRequiredDataClosure1x2(this@AccessoriesViewModel)
            ).onCompletion(
                AccessoriesViewModelGetRequiredDataClosure1x3(this@AccessoriesViewModel)
            )
                .collect()
        }
    }

    /**
     * Helper functions for analytics events, send data to analytics event manager with required data
     */
    fun accessoriesReviewsModelAnalyticsParams() {
        accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
            "Accessory",
            "UPGRADE Intent",
            pageName, "Reviews"
        )
    }

    private fun trackQualifyForMonthlyPayments() {
        accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
            "Accessory",
            "UPGRADE Intent",
            pageName, "Your Accessories Qualify For Monthly Payments"
        )
    }

    private fun trackNoStorePickDialog() {
        accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
            "Accessory",
            "UPGRADE Intent",
            pageName, "This Item is Not Available for Store Pickup"
        )
    }

    private fun trackNoStorePick() {
        accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
            "Accessory",
            "UPGRADE Intent",
            pageName, "Accessories Aren't Available for Store Pickup"
        )
    }

    private fun trackPromotionModel() {
        accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
            "Accessory",
            "UPGRADE Intent",
            pageName, uiState.value.promotionModalName
        )
    }

    private fun trackSpecificationModel() {
        accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
            "Accessory",
            "UPGRADE Intent", pageName, "Specifications"
        )
    }

    /**
     * No event is sent without cart info. The modal label is sent only when isModalNameShow is
     * true and is empty otherwise.
     */
    internal fun trackAddToCart(accessory: List<Accessory>?) {
        pdpAnalyticsParamsUseCase.cartInfo?.let { cartInfo ->
            accessoriesAnalyticsEventManager.invokeAddToCartEvent(
                accessory,
                "Accessory",
                "UPGRADE Intent",
                pageName,
                "Add to Cart",
                cartInfo.cartId,
                if (uiState.value.isModalNameShow) "Your Accessories Qualify For Monthly Payments" else ""
            )
        }
    }

    private fun trackAccessoriesDetailModel() {
        // No event is sent when there is no product or no family name.
        uiState.value.accessoryProductInformation
            ?.product?.familyName?.let {
                accessoriesAnalyticsEventManager.invokeAccessoriesModelPageLoadEvent(
                    "Accessory",
                    "UPGRADE Intent", pageName, it
                )
            }
    }

    /**
     * Track all analytics event from accessories UI
     */
    fun onAnalyticsEvent(event: AnalyticsEvent) {
        when (event) {
            AnalyticsEvent.AccessoriesDetailModel -> trackAccessoriesDetailModel()
            AnalyticsEvent.AddToCart -> trackAddToCart(uiState.value.selectedAccessoriesInCart)
            AnalyticsEvent.NoStorePick -> trackNoStorePick()
            AnalyticsEvent.NoStorePickDialog -> trackNoStorePickDialog()
            AnalyticsEvent.QualifyForMonthlyPayments -> trackQualifyForMonthlyPayments()
            AnalyticsEvent.ReviewsModel -> accessoriesReviewsModelAnalyticsParams()
            AnalyticsEvent.PromotionModel -> trackPromotionModel()
            AnalyticsEvent.SpecificationModel -> trackSpecificationModel()
        }
    }

    /**
     * Sends the accessories in the cart to the server, then navigates forward
     */
    fun syncAccessoriesWithServer(
        navigateForward: () -> Unit, paymentOption: String
    ) {
        // This branch and the else branch both clear the submitting flag before navigating. In the
        // non-empty branch the collect closure handles it.
        setSubmitting(true)
        viewModelScope.launch {
            val accessoriesInCart = uiState.value.accessoriesInCart
            // With an empty cart there is no server call and navigation happens at once.
            if (accessoriesInCart.isNotEmpty()) {
                addToCartUseCase(accessoriesInCart, paymentOption)
                    .collect(
                        AccessoriesViewModelSyncAccessoriesWithServerClosure1x1(
                            this@AccessoriesViewModel, navigateForward, paymentOption
                        )
                    )
            } else {
                // Handle case when no accessories are selected
                setSubmitting(false)
                navigateForward.invoke()
            }
        }
    }

    /**
     * Function to handle accessory product selection and update product information accordingly.
     * It calls [makeAccessoriesSelectionOptionsForSku] to process the selected product and updates
     * the UI state via [updateAccessoryProductInformation].
     */
    fun updateSelectedAccessories(product: Product? = null) {
        val newSelectedProduct = if (product != null) {
            // The raw product is passed here, with no SKU, so the use case chooses the initial
            // selection.
            makeAccessoriesSelectionOptionsForSku(product)
        } else {
            // Null clears the product information, which hides the detail view.
            null
        }
        selectedProduct = product

        updateAccessoryProductInformation(newSelectedProduct)
    }

    /**
     * Manages the addition of accessories to the cart. This function checks the eligibility
     * of the selected accessories based on the current EIP cart value and updates the UI state accordingly.
     */
    fun addToCart() {
        // Every step below runs synchronously, so the submitting flag is on only within this call.
        setSubmitting(true) // Sets a submitting state to true.
        val accessoryIds = uiState.value.accessoriesInCart // Retrieves the current list of accessories in the cart.
        // The list held in the current state is mutated in place and then set back through copy,
        // so the new state shares that same instance. With no SKU selected, an empty string is
        // appended.
        accessoryIds.add(uiState.value.accessoryProductInformation?.selectedSku?.skuCode ?: "")
        
        // Calculates the new cart value by adding the price of the newly added accessory.
        val accessoriesCartValue: Double = uiState.value.accessoriesCartValue?.let {
            // Zero stays zero: when the stored cart value is null the result is 0.0 and the new
            // SKU price is dropped. With 40.0 stored and a 25.0 list price the result is 65.0.
            it + (uiState.value.accessoryProductInformation?.selectedSku?.frpPrice?.listPrice ?: 0.0)
        } ?: 0.0
        
        // Calculates the new monthly cart value by adding the monthly price of the newly added accessory.
        val accessoriesMonthlyCartValue: Double = uiState.value.accessoriesMonthlyCartValue?.let {
            // Only the first CRP price entry counts toward the monthly total; as with the cart
            // value, a null stored total yields 0.0.
            it + (uiState.value.accessoryProductInformation?.selectedSku?.crpPrices
                ?.firstOrNull()?.monthlyPayment?.listPrice ?: 0.0)
        } ?: 0.0

        // True when the cart value exceeds the total eligible EIP amount from the AEM content.
        val aemScreenEligible: Boolean = (uiState.value.accessoriesAemContent
            ?.accessoryTotalEligibleEIP?.toDouble() ?: 0.0) < accessoriesCartValue
        
        // Updates the UI state with the newly calculated values.
        mutableUiState.update {
            // Closes the bottom sheet and clears any earlier error along with the new totals.
            it.copy(
                accessoriesInCart = accessoryIds,
                isBottomSheetStatus = false,
                error = null,
                accessoriesMonthlyCartValue = accessoriesMonthlyCartValue,
                accessoriesCartValue = accessoriesCartValue,
                aemScreenEligible = aemScreenEligible
            )
        }
        setSubmitting(false) // Sets the submitting state to false.
    }

    /**
     * Function to handle color change and update product information accordingly
     */
    fun onColorChange(skuCode: String? = null) {
        // With no product shown, a color change has no effect.
        mutableUiState.value.accessoryProductInformation?.product?.let {
            makeAccessoriesSelectionOptionsForSku(it, skuCode).let { productInformation ->
                updateAccessoryProductInformation(productInformation)
            }
        }
    }

    /**
     * Method to update Accessory Product Information
     * This method is used to update the state of the ViewModel with the currently selected Accessory product information.
     * @param productInformation The SelectedAccessoriesInformation object containing the information about the currently selected Accessory product.
     */
    private fun updateAccessoryProductInformation(productInformation: SelectedAccessoriesInformation?) {
        mutableUiState.update { it.copy(accessoryProductInformation = productInformation) }
    }

    /**
     * Method to update Bottom Sheet Status
     * This method is used to update the state of the ViewModel when the bottom sheet is opened.
     */
    fun updateBottomSheetStatus(status: Boolean = true) {
        // Called with no argument, this opens the sheet.
        mutableUiState.update { it.copy(isBottomSheetStatus = status) }
    }
}
