package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import androidx.compose.runtime.Composable

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestionnaireStrings

import kotlinx.collections.immutable.persistentListOf

/**
 * Holds one composable lambda for the questionnaire screen, filled with a fixed Apple device, an
 * empty question list and continue disabled. The suppressions cover the member name
 * lambda1, which breaks property naming rules. Because it is a var, whatever is assigned later is
 * what callers will render.
 */
@Suppress("ktlint:standard:property-naming", "ObjectPropertyName")
internal object ComposableSingletonsTradeInQuestionnaireScreenKt {
    // Sample questionnaire screen with a fixed trade-in device.
    internal var lambda1: @Composable () -> Unit =
        {
            TradeInQuestionnaireScreen(
                TradeInQuestionnaireStrings(),
                uiState =
                    TradeInQuestionnaireUiState(
                        tradeInDevice =
                            TradeInDevice(
                                productData =
                                    ProductData(
                                        carrier = "",
                                        make = "Apple",
                                        model = "iPhone 13 Pro Max",
                                        memoryCapacity = "128GB",
                                        color = "Silver",
                                        imei = "123456789012345",
                                        imageUrl =
                                            "https://cdn.example/content/devices/phone-silver-1-3x.jpg",
                                        lineName = "Line 1",
                                        lineNumber = "(555) 010-0100",
                                        serialNumber = "12345",
                                        standardTradeInPrice = 345.00,
                                        modelName = "",
                                    ),
                                questions = persistentListOf(),
                                verified = false,
                                eligibleForPromo = false,
                            ),
                    ),
                isContinueButtonEnabled = false,
            )
        }
}
