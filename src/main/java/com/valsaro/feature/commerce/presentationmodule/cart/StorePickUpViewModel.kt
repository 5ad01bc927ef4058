/*
 * Backs a store pickup screen by loading cart review labels and searching nearby stores by zip
 * code, exposing both through a single StorePickUpUiState flow. Each loader launches in
 * viewModelScope, collects a use-case flow and folds each Success or Error emission into the
 * state. Errors go through globalErrorHandler, whose callback stores the error in state and logs a
 * "not found" store-search analytics event. A store search keeps only the BOPIS shipping option's
 * stores and reports whether any were found.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.analytics.aal.StoreAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StorePickUpViewModel(
    private val getShippingOptionsUseCase: GetShippingOptionsUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val storeAnalyticsEventManager: StoreAnalyticsEventsManager,
    private val getCartReviewContentUseCase: GetCartReviewContentUseCase
) : ViewModel() {

    /**
     * Writes go through update, so each change is an atomic copy of the current state rather than
     * a replaced object.
     */
    private val mUiState = MutableStateFlow(StorePickUpUiState())
    val uiState: StateFlow<StorePickUpUiState> = mUiState.asStateFlow()

    fun addTransactionCode(transactionCode: TransactionCode) {
        mUiState.update {
            it.copy(transactionCode = transactionCode)
        }
    }

    fun getCartReviewContent() {
        viewModelScope.launch {
            // The loading flag is raised before collection starts, and onCompletion clears it
            // whether the flow ends normally, fails or is cancelled.
            mUiState.update { it.copy(isLoading = true) }

            getCartReviewContentUseCase.invoke(AddressType.SHIPPING)
                .onCompletion { mUiState.update { it.copy(isLoading = false) } }
                .collect { cartDataResult ->

                    when (cartDataResult) {

                        is DataResult.Error -> {
                            TmoLog.e("getCartReviewContent() cartDataResult error:$cartDataResult")
                            // The retry action calls this method again, which launches a fresh
                            // coroutine and sets the loading flag again.
                            updateStateWithError(cartDataResult) {
                                getCartReviewContent()
                            }
                        }

                        is DataResult.Success -> {
                            // cartDataResult used here, not `it`
                            val reviewContentUi = cartDataResult.data

                            mUiState.update {
                                it.copy(
                                    cancelText = reviewContentUi.reviewCart.cancelText,
                                    searchText = reviewContentUi.reviewCart.searchText
                                )
                            }

                        }

                    }
                }
        }
    }


    fun getStoreList(zipcode: String, hideLoader: () -> Unit) {

        viewModelScope.launch {
            getShippingOptionsUseCase.invoke(zipcode).collect { shippingOptionList ->
                when (shippingOptionList) {
                    is DataResult.Error -> {
                        // No retry action is given here, and hideLoader still runs after the error
                        // has been handled.
                        updateStateWithError(shippingOptionList) { }
                        hideLoader()
                    }

                    is DataResult.Success -> {

                        // Ends as the store list of the last BOPIS option that has stores. If no
                        // option matches, it stays empty and clears localStorelist, and
                        // shippingOptionList keeps its previous value. For example, options [BOPIS
                        // with 2 stores, another carrier] give 2 stores.
                        var storeList: List<Store> = emptyList()
                        shippingOptionList.data.forEach {
                            if (it.carrier == "BOPIS" && it.storeList.isNotEmpty()) {
                                // Inside update, it is the UI state and shadows the forEach
                                // option.
                                mUiState.update { it.copy(shippingOptionList = shippingOptionList.data) }
                                storeList = it.storeList
                            }
                        }
                        updateList(storeList)
                        // Reports true only when at least one BOPIS store was found.
                        trackSearchStoreModalLoad(storeList.isNotEmpty())
                        hideLoader()
                    }
                }
            }
        }
    }

    /**
     * The handler receives the retry action, and its callback both reports a failed search and
     * publishes the mapped error into state.
     */
    suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        this.globalErrorHandler.onError(error, userAction) { applicationGlobalError ->
            trackSearchStoreModalLoad(isSearchFound = false)
            mUiState.update { it.copy(error = applicationGlobalError) }
        }
    }

    /**
     * Replaces the whole list and does not merge it with the old one.
     */
    fun updateList(list: List<Store>) {
        mUiState.update {
            it.copy(localStorelist = list)
        }
    }

    /**
     * Only isSearchFound varies between calls, and every other event field is fixed for this
     * screen.
     */
    fun trackSearchStoreModalLoad(isSearchFound: Boolean){
        storeAnalyticsEventManager.invokeSearchStoreModalLoadEvent(
            subSection = "Cart",
            pageFlow = "UPGRADE Intent",
            pageName = "Active Cart",
            modalName = "Select a store for pickup",
            isSearchFound = isSearchFound
        )
    }

}
