package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import androidx.compose.runtime.Composable

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestionnaireStrings

import kotlinx.collections.immutable.persistentListOf

/**
 * Holds one composable lambda for the questionnaire screen, filled with a fixed Apple device, an
 * empty trigger-point list and the trade-in option hidden. The suppressions cover the member name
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
                                        productName = "Apple",
                                        productDescription = "iPhone 13 Pro Max",
                                        productStorage = "128GB",
                                        productColor = "Silver",
                                        productIMEI = "123456789012345",
                                        productImage =
                                            "https://cdn.example/content/devices/phone-silver-1-3x.jpg",
                                        productLineNumber = "Line 1",
                                        productLineMDN = "(555) 010-0100",
                                        productLineUCAN = "12345",
                                        tradeInValue = 345.00,
                                    ),
                                tradeInTriggerPoint = persistentListOf(),
                                showTradeInOption = false,
                            ),
                    ),
                showSafeAreaPadding = true,
            )
        }
}
