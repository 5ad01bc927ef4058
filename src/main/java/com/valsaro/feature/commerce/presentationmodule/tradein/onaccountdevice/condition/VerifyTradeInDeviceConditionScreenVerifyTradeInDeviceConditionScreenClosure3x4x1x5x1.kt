/*
 * Click callback that passes the trade-in device's model name to onHaveTradInQuesClick.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

internal class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x4x1x5x1(
    private val onHaveTradInQuesClick: (String) -> Unit,
    private val uiState: VerifyTradeInDeviceUiState
) : () -> Unit {

    override fun invoke() {
        // A null tradeInDevice, productData or model gives an empty string.
        onHaveTradInQuesClick.invoke(uiState.tradeInDevice?.productData?.model ?: "")
    }
}
