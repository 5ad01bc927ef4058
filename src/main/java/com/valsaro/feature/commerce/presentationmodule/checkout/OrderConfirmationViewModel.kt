/*
 * Holds the state of the order confirmation screen. The constructor starts loading the content,
 * port-in details, protection plan and selected store, and reads the confirmation data from the
 * navigation arguments. Each collector writes into one MutableStateFlow, which is exposed
 * read-only. The selected store is kept separately in Compose state. Analytics events go out
 * through the analytics use cases. Helper methods fill "%@" placeholders in content strings.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetPortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetOrderConfirmationAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.OrderConfirmationAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedProtectionPlanUseCase
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.OrderConfirmationNavArgs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    private val globalErrorHandler: GlobalErrorHandler,
    private val getOrderConfirmationAemContentUseCase: GetOrderConfirmationAemContentUseCase,
    private val getSelectedStoreUseCase: GetSelectedStoreUseCase,
    private val orderConfirmationAnalyticsParamsUseCase: OrderConfirmationAnalyticsParamsUseCase,
    private val cartAnalyticsParamsUseCase: CartAnalyticsParamsUseCase,
    private val getSelectedProtectionPlanUseCase: GetSelectedProtectionPlanUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val getPortInDetailsUseCase: GetPortInDetailsUseCase,
) : ViewModel() {

    /**
     * Every collector in this class writes here. The UI reads only the read-only uiState view.
     */
    internal val mutableUiState: MutableStateFlow<OrderConfirmationUiState> = MutableStateFlow(OrderConfirmationUiState())
    val uiState: StateFlow<OrderConfirmationUiState> = mutableUiState.asStateFlow()

    /**
     * Starts as a default Store(). Only successful store results replace it, so it keeps the last
     * good value.
     */
    val selectedStore: MutableState<Store> = mutableStateOf(Store())

    init {
        getAemContent()
        observeSelectedStore()
        observeSelectedProtectionPlan()
        val orderConfirmationData = OrderConfirmationNavArgs(savedStateHandle).orderConfirmationData
        viewModelScope.launch {
            // Sets only the confirmation data, so AEM content, the loading flag or a protection plan
            // collected earlier are kept. This update runs inside a coroutine, so its order
            // relative to the other init collectors depends on dispatch.
            mutableUiState.update { it.copy(orderConfirmationData = orderConfirmationData) }
        }
        // Reads orderConfirmationData from uiState. If the launched update above has not yet
        // applied, the event falls back to "UPGRADE Intent" with empty card type and order number.
        trackOrderConfirmationPageLoad()
    }

    fun getAemContent() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            // combine emits only after both flows have emitted once, then again whenever either
            // emits. A failed port-in lookup becomes null portInData instead of failing the
            // screen.
            getOrderConfirmationAemContentUseCase()
                .combine(getPortInDetailsUseCase()) { aemContentResult, portInDetailsResult ->
                    val portInDetails = when (portInDetailsResult) {
                        is DataResult.Success -> portInDetailsResult.data
                        is DataResult.Error -> null
                    }

                    when (aemContentResult) {
                        is DataResult.Success -> {
                            // Built from the current snapshot, so fields set by the other
                            // collectors are carried over. The result replaces the whole state in
                            // collect below.
                            uiState.value.copy(
                                isLoading = false,
                                orderConfirmationScreenContent = aemContentResult.data,
                                portInData = portInDetails,
                            )
                        }

                        is DataResult.Error -> {
                            // The error handler already stored the error in the state
                            updateStateWithError(error = aemContentResult) {}
                            // Returns the snapshot unchanged, so the assignment in collect keeps
                            // whatever the error handler wrote.
                            uiState.value
                        }
                    }
                }.catch {
                    // Handles exceptions thrown upstream, not DataResult.Error values. Only the
                    // loading flag is reset, so any earlier content stays.
                    mutableUiState.update { state -> state.copy(isLoading = false) }
                }.collect {
                    mutableUiState.value = it
                }
        }
    }

    fun observeSelectedProtectionPlan() {
        viewModelScope.launch {
            getSelectedProtectionPlanUseCase.invoke().collect { protectionPlanResponse ->
                mutableUiState.update {
                    // Any non-success result sets service to null, clearing a plan shown before.
                    it.copy(service = (protectionPlanResponse as? DataResult.Success)?.data)
                }
            }
        }
    }

    fun observeSelectedStore() {
        viewModelScope.launch {
            // An error result, or a success with null data, leaves the current store untouched.
            getSelectedStoreUseCase.invoke().collect { store ->
                (store as? DataResult.Success)?.data?.let { selectedStore.value = it }
            }
        }
    }

    fun trackOrderConfirmationPageLoad() {
        // Only TransactionCode.ADDALINE maps to "AAL Intent". Every other code, or missing data,
        // is reported as "UPGRADE Intent".
        val intent = if (uiState.value.orderConfirmationData?.transactionCode == TransactionCode.ADDALINE) "AAL Intent" else "UPGRADE Intent"
        orderConfirmationAnalyticsParamsUseCase.invokeOrderConfirmationPageLoadEvent(
            "Checkout",
            intent,
            "Order Confirmation",
            cartAnalyticsParamsUseCase.getCartObjData(),
            uiState.value.orderConfirmationData?.cardType ?: "",
            uiState.value.orderConfirmationData?.orderNumber ?: "",
        )
    }

    suspend fun updateStateWithError(error: DataResult.Error<*>, userAction: () -> Unit) {
        // The state changes only if the handler calls this lambda. Loading is cleared and the
        // handler's error stored. userAction goes to the handler unchanged.
        globalErrorHandler.onError(error, userAction) { globalError ->
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    error = globalError,
                )
            }
        }
    }

    // Fills the first "%@" placeholder with the first value and all remaining ones with the second value
    fun replaceDeviceInfo(originalString: String, firstStringToReplace: String, secondStringToReplace: String): String =
        originalString.replaceFirst("%@", firstStringToReplace).replace("%@", secondStringToReplace)

    /**
     * Replaces every "%@" with the same value. For example, "%@ and %@" with "A" gives "A and A".
     */
    fun replaceDisplayName(originalString: String, stringToReplace: String): String =
        originalString.replace("%@", stringToReplace)

    /**
     * Sends a fixed modal-load event for the BOPIS trade-in explanation, always tagged "UPGRADE
     * Intent" whatever the transaction code.
     */
    fun updateTradeInEvent() {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Checkout",
            "UPGRADE Intent",
            "Order Confirmation",
            "How Trade-In Works - BOPIS",
        )
    }

}
