/*
 * Renders the legacy rate-plan content as a composable lambda: each invocation reads three fields
 * from the held UI state and hands them to LegacyPlan. Navigate-up is built from the nullable
 * activity, the cart action is a shared object, and the rate-plan state always asks for the legacy
 * plan to be shown.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.LegacyPlan
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.RatePlanUiState

internal class IMEIValidationScreenIMEIValidationRouteClosure2x5(
    private val uiState: State<IMEIValidationUiState>,
    private val fragmentActivity: FragmentActivity?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // readUiState() runs once per field, so each of the three values comes from its own read.
        val filteredAalEligibleError = uiState.readUiState().filteredAalEligibleError
        val handsetAalEligible = uiState.readUiState().isHandsetAalEligible
        val ratePlanScreenContent = uiState.readUiState().ratePlanScreenContent
        LegacyPlan(
            onNavigateUp = IMEIValidationScreenIMEIValidationRouteClosure2x5x1(fragmentActivity),
            isHandsetAalEligible = handsetAalEligible,
            filteredAalEligibleError = filteredAalEligibleError,
            cartClickAction = IMEIValidationScreenIMEIValidationRouteClosure2x5x2,
            uiState =
                RatePlanUiState(
                    isDisplayLegacyPlan = true,
                    ratePlanScreenContent = ratePlanScreenContent,
                ),
        )
    }
}
