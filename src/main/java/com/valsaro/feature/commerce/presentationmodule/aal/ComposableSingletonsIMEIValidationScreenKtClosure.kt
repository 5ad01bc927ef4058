/*
 * Composes IMEIValidationScreen with one fixed state: an IMEI field built by
 * ImeiUiState.withValidation from three empty strings, and a ServerErrorMessage with the title
 * "Server Error" and the text "Something went wrong". Invoking the object composes the screen, and
 * every callback it hands over does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget

import com.valsaro.feature.commerce.presentationmodule.cart.ServerErrorMessage
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.ImeiUiState

/* Preview content: the IMEI validation screen showing a server error, with no-op callbacks. */
internal object ComposableSingletonsIMEIValidationScreenKtClosure : @Composable () -> Unit {

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke() {
        // Arguments are positional, so the leading lambda, the state and the twelve trailing
        // lambdas must stay in the order IMEIValidationScreen declares them; because each one is
        // empty, no user action can change the shown state.
        IMEIValidationScreen(
            {},
            IMEIValidationUiState(
                imeiNumber = ImeiUiState.withValidation("", "", ""),
                serverResponseErrorMessage = ServerErrorMessage("Server Error", "Something went wrong")
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
