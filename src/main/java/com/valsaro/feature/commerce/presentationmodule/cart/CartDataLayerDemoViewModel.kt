/*
 * Backs a screen that exercises the commerce data layer: one UI state flow plus a separate global
 * error flow. Most public methods launch a coroutine in viewModelScope, call one use case and
 * collect its flow with a collector object built around this view model, so results reach the
 * state through this instance. The cart id kept in the state is read by makeOrder, requestCartData
 * and requestShippingOptions, so updateCartId has to run before them for those calls to use a
 * chosen cart. Errors are passed to the global error handler through updateStateWithError, and
 * dismissError or resetErrorInfo clear them again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscribersUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetSelectedShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.flow.Flow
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
 * Takes fourteen use cases and one error handler. No method here checks the result of another, so
 * the methods can be called in any order and run independently.
 */
class CartDataLayerDemoViewModel(
    private val getCartUseCase: GetCartUseCase,
    private val getCartQuotesUseCase: GetCartQuotesUseCase,
    private val getCustomerAccountUseCase: GetCustomerAccountUseCase,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    private val updateShippingAddressesUseCase: UpdateShippingAddressesUseCase,
    private val getShippingOptionsUseCase: GetShippingOptionsUseCase,
    private val getSelectedShippingOptionUseCase: GetSelectedShippingOption,
    private val makeOrderUseCase: MakeOrderUseCase,
    private val getCartReviewScreenContentUseCase: GetCartReviewScreenContentUseCase,
    private val getSubscribersUseCase: GetSubscribersUseCase,
    private val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val getCommerceTokenUseCase: GetCommerceTokenUseCase,
    private val getProfileAddressesUseCase: GetProfileAddressByTypeUseCase,
    // Error Handling
    private val globalErrorHandler: GlobalErrorHandler,
) : ViewModel() {

    /**
     * Hands on the handler's flow unchanged, so observers receive global errors apart from
     * uiState.
     */
    val applicationGlobalError: Flow<ApplicationGlobalError> =
        globalErrorHandler.applicationGlobalError

    /**
     * Every write goes through update with copy, which retries atomically, so coroutines running
     * at the same time each change only their own fields without losing the others.
     */
    internal val _uiState = MutableStateFlow(DemoScreenUiState())
    /**
     * Read-only view of _uiState for the screen.
     */
    val uiState: StateFlow<DemoScreenUiState> = _uiState.asStateFlow()

    init {
        // launch returns at once, so construction finishes before the token arrives, and methods
        // called right after it are not held back until it does.
        getCommerceToken()
    }

    /**
     * Each call starts a new, separate collection, so repeated calls run side by side.
     */
    fun getCommerceToken() {
        viewModelScope.launch {
            getCommerceTokenUseCase.invoke()
                .collect(CartDataLayerDemoViewModelGetCommerceTokenClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun addToCart() {
        viewModelScope.launch {
            // Arguments are fixed literals, with null and an empty string in the second and third
            // places.
            addToCartUseCase.invoke(
                "194253403210",
                null,
                "",
                PaymentOption.EIP
            ).collect(CartDataLayerDemoViewModelAddToCartClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }


    fun dismissError() {
        _uiState.update { it.copy(error = null) }
    }

    fun getCartQuotes() {
        viewModelScope.launch {
            getCartQuotesUseCase.invoke()
                .collect(CartDataLayerDemoViewModelGetCartQuotesClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun getCartReviewContent() {
        viewModelScope.launch {
            // Loading is set before the flows start, so the screen shows it even while none of
            // them has emitted.
            _uiState.update { it.copy(isLoading = true) }
            // combine emits only after all four flows have produced a value, then again whenever
            // any one emits, pairing it with the latest values of the others. catch sees only
            // exceptions thrown upstream of it, onCompletion runs on normal, failed or cancelled
            // completion, and collect() with no action only drives the chain.
            combine(
                getCartUseCase.invoke("1"),
                getCustomerAccountUseCase.invoke(
                    listOf("5555550100"),
                    "194253401896"
                ),
                getCustomerProfileUseCase.invoke(),
                getShippingOptionsUseCase.invoke(""),
                CartDataLayerDemoViewModelGetCartReviewContentClosure1x2(this@CartDataLayerDemoViewModel)
            ).catch(
                CartDataLayerDemoViewModelGetCartReviewContentClosure1x3(this@CartDataLayerDemoViewModel)
            ).onCompletion(
                CartDataLayerDemoViewModelGetCartReviewContentClosure1x4(this@CartDataLayerDemoViewModel)
            ).collect()
        }

        // Called outside the launch block, so eligibility is requested right away, in parallel
        // with the combined load, not after it.
        getShopEligibility()
    }

    fun getProfileAddress() {
        viewModelScope.launch {
            getProfileAddressesUseCase.invoke(
                AddressType.SHIPPING
            ).collect(CartDataLayerDemoViewModelGetProfileAddressClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun getShopEligibility() {
        viewModelScope.launch {
            getCustomerShopEligibilityUseCase.invoke("194253401896")
                .collect(CartDataLayerDemoViewModelGetShopEligibilityClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun getSubscribers() {
        viewModelScope.launch {
            getSubscribersUseCase.invoke("some device sku")
                .collect(CartDataLayerDemoViewModelGetSubscribersClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun getCartContent() {
        viewModelScope.launch {
            // Loading is set inside the coroutine before the flow is built, so it comes first in
            // this coroutine.
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }

            // Building the flow and attaching onCompletion requests nothing; work starts only when
            // collect runs below.
            val cartDataFlow =
                getCartReviewScreenContentUseCase.invoke(
                    "1",
                    "5555550100"
                ).onCompletion(
                    CartDataLayerDemoViewModelGetCartContentClosure1x2(this@CartDataLayerDemoViewModel)
                )

            cartDataFlow.collect(CartDataLayerDemoViewModelGetCartContentClosure1x3(this@CartDataLayerDemoViewModel))
        }
    }

    fun makeOrder() {
        viewModelScope.launch {
            // Reads the cart id at the moment the coroutine runs; calling updateCartId later does
            // not change an order already requested.
            makeOrderUseCase.invoke(uiState.value.cartId)
                .collect(CartDataLayerDemoViewModelMakeOrderClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun requestAccountDevice() {
        viewModelScope.launch {
            // Same use case as the combined review load but with different list arguments, and the
            // result goes to a different collector.
            getCustomerAccountUseCase.invoke(
                listOf("MAGENTA"),
                "194253401896"
            ).collect(CartDataLayerDemoViewModelRequestAccountDeviceClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun requestCartData() {
        viewModelScope.launch {
            // Uses the current cart id, which is the default from DemoScreenUiState until
            // updateCartId sets another.
            getCartUseCase.invoke(_uiState.value.cartId)
                .collect(CartDataLayerDemoViewModelRequestCartDataClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun requestCustomerProfile() {
        viewModelScope.launch {
            getCustomerProfileUseCase.invoke()
                .collect(CartDataLayerDemoViewModelRequestCustomerProfileClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun requestShippingOptions() {
        viewModelScope.launch {
            // Calls the selected-option use case, not getShippingOptionsUseCase, keyed by the
            // current cart id.
            getSelectedShippingOptionUseCase.invoke(_uiState.value.cartId)
                .collect(CartDataLayerDemoViewModelRequestShippingOptionsClosure1x1(this@CartDataLayerDemoViewModel))
        }
    }

    fun resetErrorInfo() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * The request is passed both to the use case and to the collector, so the collector can use
     * the submitted address along with the result.
     */
    fun updateAddress(updateAddressRequest: UpdateAddressRequest) {
        viewModelScope.launch {
            updateShippingAddressesUseCase.invoke(
                "",
                "",
                updateAddressRequest
            ).collect(
                CartDataLayerDemoViewModelUpdateAddressClosure1x1(
                    this@CartDataLayerDemoViewModel,
                    updateAddressRequest
                )
            )
        }
    }

    /**
     * Changes only the stored id and starts no fetch; the next cart-based call picks it up.
     */
    fun updateCartId(cartId: String) {
        _uiState.update { it.copy(cartId = cartId) }
    }

    /**
     * Suspends while the handler works on the error; userAction is passed on unchanged for the
     * handler to use.
     */
    suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit
    ) {
        // The trailing lambda is the only place here that stores an ApplicationGlobalError in the
        // state; it puts whatever value the handler gives it into the error field.
        globalErrorHandler.onError(
            error,
            userAction
        ) { applicationGlobalError ->
            _uiState.update { it.copy(error = applicationGlobalError) }
        }
    }
}
