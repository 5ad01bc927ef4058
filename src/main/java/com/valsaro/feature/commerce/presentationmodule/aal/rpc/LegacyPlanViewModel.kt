/*
 * Sends analytics events for the legacy plan page, a call click through the RPC events manager and
 * a page load through the common params use case, both tagged "Plan" and "AAL Intent".
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.domainmodule.analytics.aal.RPCAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LegacyPlanViewModel(
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase, private val rpcAnalyticsEventsManager: RPCAnalyticsEventsManager
) : ViewModel() {


    private val mutableUiState = MutableStateFlow(RatePlanUiState())
    /**
     * Read-only view of the state, starting from a default RatePlanUiState.
     */
    val uiState: StateFlow<RatePlanUiState> = mutableUiState.asStateFlow()

    fun onCallClickLoadAnalyticsEvent(pageName : String, phoneNumber : String, callusLabel : String) {
        // The label is prefixed, so a label "Call us" is sent as "Button Click : Call us",
        // alongside the phone number.
        rpcAnalyticsEventsManager.invokeContactClickEvent(
            "Plan",
            "AAL Intent",
            pageName,
            "Button Click : " + callusLabel,
            phoneNumber
        )
    }
    fun onLegacyPlanPageLoadAnalyticsEvent(pageName : String) {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Plan",
            "AAL Intent",
            pageName
        )
    }

}
