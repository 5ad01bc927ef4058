/*
 * Renders the trade-in device condition screen with fixed sample content: one device with a single
 * question and no answers, unverified and not promo-eligible, shown in the finished display state.
 * The object itself is the composable function, so callers invoke it like a lambda. It keeps no
 * state, and every callback is a no-op, so taps change nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

import kotlinx.collections.immutable.persistentListOf

// Sample screen content in the finished display state.
internal object ComposableSingletonsVerifyTradeInDeviceConditionScreenKtClosure : @Composable () -> Unit {
    /**
     * This must stay annotated as composable because it overrides the composable function type's
     * invoke, and calling the screen from a non-composable body would not compile.
     */
    @Composable
    override fun invoke() {
        // Passing Modifier as the empty companion means the screen gets no extra size, padding or
        // other layout changes. The sample serial number here has eight digits, and the question
        // list holds exactly one entry.
        VerifyTradeInDeviceConditionScreen(
            onNoDamageChange = {},
            onNoClick = {},
            onYesClick = {},
            onReload = {},
            onBackClick = {},
            editTradeInDevice = {},
            onHaveTradInQuesClick = {},
            uiState = VerifyTradeInDeviceUiState(
                tradeInDevice = TradeInDevice(
                    productData = ProductData(
                        carrier = "Sample Carrier",
                        make = "Apple",
                        model = "iPhone 19",
                        memoryCapacity = "128GB",
                        color = "Black",
                        imei = "123456789012345",
                        imageUrl = "https://cdn.example/images/device-front.png",
                        lineName = "Jordan",
                        lineNumber = "(555) 555-0100",
                        serialNumber = "12345567",
                        standardTradeInPrice = 345.00,
                        modelName = "iPhone 14",
                    ),
                    questions = persistentListOf(
                        TradeInQuestion(
                            questionScript = "Device powers on and stays on",
                            answers = emptyList(),
                        )
                    ),
                    verified = false,
                    eligibleForPromo = false,
                ),
                displayState = DisplayState.Finished,
            ),
            modifier = Modifier,
        )
    }
}
