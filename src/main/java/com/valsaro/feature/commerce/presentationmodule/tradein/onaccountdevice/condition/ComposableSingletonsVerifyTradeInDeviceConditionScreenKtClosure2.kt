package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

import kotlinx.collections.immutable.persistentListOf

// Sample screen content in the full-screen error display state.
internal object ComposableSingletonsVerifyTradeInDeviceConditionScreenKtClosure2 : @Composable () -> Unit {
    /**
     * Runs as a composable lambda, so it can only be invoked from another composable context, such
     * as a preview host or a test's setContent.
     */
    @Composable
    override fun invoke() {
        // Same no-op callbacks and sample device as the finished-state object, with two
        // differences. The display state is a full-screen error carrying a title, message and
        // retry label. The serial number is one digit shorter than in the finished-state sample.
        // Because the callbacks do nothing, pressing the "Try again" action has no effect here.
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
                        serialNumber = "1234556",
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
                displayState = DisplayState.FullScreenError(
                    ErrorState(
                        title = "Error",
                        body = "Something went wrong",
                        buttonText = "Try again"
                    )
                ),
            ),
            modifier = Modifier,
        )
    }
}
