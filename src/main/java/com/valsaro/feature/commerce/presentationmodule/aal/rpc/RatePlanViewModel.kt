/*
 * Runs the rate plan screen by loading screen content and eligible plans into one UI state flow,
 * adding the chosen plan to the cart and sending analytics events. The UI reads uiState, and every
 * write goes through mutableUiState. callAddPlan sends selectedPlanId and selectedPlanName to the
 * add-plan use case, so both need to be set before it is called. Errors are kept in the state's
 * error field until resetErrorInfo clears them.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetEligiblePlanUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetRatePlanScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.aal.IMEIAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.aal.RPCAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddPlanToCartUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RatePlanViewModel(
    val savedStateHandle: SavedStateHandle,
    val addPlanUseCase: AddPlanToCartUseCase,
    val getEligiblePlanUseCase: GetEligiblePlanUseCase,
    val getRatePlanScreenAemContentUseCase: GetRatePlanScreenAemContentUseCase,
    val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    val rpcAnalyticsEventsManager: RPCAnalyticsEventsManager,
    val IMEIAnalyticsEventsManager: IMEIAnalyticsEventsManager,
    val globalErrorHandler: GlobalErrorHandler,
    val commerceAnalytics: CommerceAnalytics
) : ViewModel() {

    /**
     * This is the single holder of screen state. Most writes go through update with copy, so
     * fields that are not named keep their values.
     */
    val mutableUiState: MutableStateFlow<RatePlanUiState> = MutableStateFlow(RatePlanUiState())
    val uiState: StateFlow<RatePlanUiState> = mutableUiState.asStateFlow()

    /**
     * Starts empty. callAddPlan passes this as offerFamilyId and selectedPlanName as soc.
     */
    var selectedPlanId: String = ""
    var selectedPlanName: String = ""

    init {
        viewModelScope.launch {
            // This assigns a fresh RatePlanUiState rather than a copy, so every other field is
            // reset to its default.
            mutableUiState.value = RatePlanUiState(isLoading = true)
        }
        getRatePlanScreenContent()
    }

    fun getRatePlanScreenContent() {
        viewModelScope.launch {
            // Each reload sets the loading flag again and keeps the other fields through copy.
            mutableUiState.update { it.copy(isLoading = true) }

            // Nothing is emitted until both sources have produced a value. After that, each new
            // value from either source runs the closure again with the latest pair; each handled
            // pair then clears the loading flag (ResetStateCollector).
            combine(
                getRatePlanScreenAemContentUseCase(),
                getEligiblePlanUseCase(""),
                { screenResult, ratePlanResult -> RatePlanScreenContentHandler(this@RatePlanViewModel).handle(screenResult, ratePlanResult) }
            ).collect(ResetStateCollector(this@RatePlanViewModel))
        }
    }

    // Whole amounts are shown without a fractional part.
    fun Double.formatDepositAmount(): String {
        // For 25.0, toInt gives 25, which equals the value, so the result is "25". For 25.5 the
        // check fails and the result is "25.5". Values outside the Int range are clamped by toInt,
        // so they also fail the check and print as a Double.
        return if (toInt().toDouble() == this) {
            toInt()
        } else {
            this
        }.toString()
    }

    fun replaceDisplayName(
        originalString: String,
        stringToReplace: String
    ): String {
        // Every %@ is replaced. For example, "Get %@" with "Plus" gives "Get Plus". Text without
        // the placeholder comes back unchanged.
        return originalString.replace("%@", stringToReplace)
    }

    fun callAddPlan(onComplete: () -> Unit) {
        // When the state already marks the plan as added, onComplete runs at once and no cart
        // request is made.
        if (uiState.value.planAddedToTheCard) {
            onComplete()
        } else {
            viewModelScope.launch {
                addPlanUseCase.invoke(
                    offerFamilyId = this@RatePlanViewModel.selectedPlanId,
                    soc = this@RatePlanViewModel.selectedPlanName
                ).collect {
                    // On success, the analytics event, the state flag and onComplete run in that
                    // order. On error, the global handler gets a retry lambda that calls
                    // callAddPlan again with the same onComplete, plus a fallback that stores the
                    // error in state.
                    it.onSuccess { cartResponse ->
                        this@RatePlanViewModel.onAddPlanToCartAnalyticsEvent(
                            uiState.value.depositPriceAmount,
                            cartResponse
                        )
                        mutableUiState.update {
                            it.copy(isCartPlanSuccess = true)
                        }
                        onComplete()
                    }.onError(
                        globalErrorHandler,
                        { this@RatePlanViewModel.callAddPlan(onComplete) },
                        { error -> mutableUiState.update { it.copy(error = error) } },
                    )
                }
            }
        }
    }

    /**
     * Only the error field is cleared, and the rest of the state is kept.
     */
    fun resetErrorInfo() {
        mutableUiState.update { it.copy(error = null) }
    }

    /**
     * A null deposit counts as 0.0, so only a positive amount picks the Deposit Due label. For
     * example, null or 0.0 gives No Deposit Due, and 10.0 gives Deposit Due.
     */
    fun onEligiblePlanPageLoadAnalyticsEvent(depositPriceAmount: Double?) {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Plan",
            "AAL Intent",
            if ((depositPriceAmount ?: 0.0) > 0) "Eligible Cell Phone Plan - Deposit Due" else "Eligible Cell Phone Plan - No Deposit Due"
        )
    }

    /**
     * This uses the same deposit rule as the page-load event and passes planName as the modal
     * name.
     */
    fun onPlanModalLoadAnalyticsEvent(planName: String, depositPriceAmount: Double?) {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Plan",
            "AAL Intent",
            if ((depositPriceAmount ?: 0.0) > 0) "Eligible Cell Phone Plan - Deposit Due" else "Eligible Cell Phone Plan - No Deposit Due",
            planName
        )
    }

    /**
     * Same deposit rule, with a fixed modal name for the AutoPay discounts modal.
     */
    fun onAutopayModalLoadAnalyticsEvent(depositPriceAmount: Double?) {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Plan",
            "AAL Intent",
            if ((depositPriceAmount ?: 0.0) > 0) "Eligible Cell Phone Plan - Deposit Due" else "Eligible Cell Phone Plan - No Deposit Due",
            "AutoPay discounts"
        )
    }

    /**
     * Unlike the other events, this one checks only for null, so any non-null deposit string picks
     * Deposit Due. The call runs in its own coroutine, so the caller does not wait for it.
     */
    fun onAddPlanToCartAnalyticsEvent(depositAmount: String?, cart: Cart) {
        viewModelScope.launch {
            rpcAnalyticsEventsManager.invokeAddPlanToCartEvent(
                "Plan",
                "AAL Intent",
                if (depositAmount != null) "Eligible Cell Phone Plan - Deposit Due" else "Eligible Cell Phone Plan - No Deposit Due",
                "Add to Cart",
                cart,
            )
        }
    }

    /**
     * The error, updateState and a lambda are passed to the global handler. If the handler calls
     * that lambda, the application error is stored in state and a general error analytics event is
     * sent with its message.
     */
    suspend fun updateStateWithError(dataError: DataResult.Error<*>, updateState: () -> Unit) {
        globalErrorHandler.onError(dataError, updateState) { applicationGlobalError ->
            mutableUiState.update {
                it.copy(error = applicationGlobalError)
            }
            analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                "Plan",
                "AAL Intent",
                "Error",
                applicationGlobalError.message,
            )
        }
    }
}
