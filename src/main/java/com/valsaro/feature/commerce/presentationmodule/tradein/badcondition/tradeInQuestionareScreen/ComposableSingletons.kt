package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestionnaireStrings
import kotlinx.collections.immutable.persistentListOf

// Questionnaire screen filled with a sample trade-in device
object ComposableSingletonsTradeInQuestionnaireScreenKt {
  /**
   * Sample data only: the strings are default-constructed, and continue is enabled.
   */
  internal val lambda1: @Composable () -> Unit = {
    TradeInQuestionnaireScreen(
      tradeInQuestionnaireStrings = TradeInQuestionnaireStrings(),
      uiState = TradeInQuestionnaireUiState(
        tradeInDevice = TradeInDevice(
          productData = ProductData(
            carrier = "Example Carrier",
            make = "Apple",
            model = "iPhone 13 Pro Max",
            memoryCapacity = "128GB",
            color = "Silver",
            imei = "123456789012345",
            imageUrl = "https://images.example/devices/iphone-13-pro-max/silver/iPhone13-Pro-Max-Silver-1-3x.jpg",
            lineName = "Line 1",
            lineNumber = "(555) 555-0100",
            serialNumber = "12345",
            standardTradeInPrice = 345.0,
            modelName = "iPhone 14"
          ),
          questions = persistentListOf(),
          verified = false,
          eligibleForPromo = false
        )
      ),
      isContinueButtonEnabled = true
    )
  }
}
