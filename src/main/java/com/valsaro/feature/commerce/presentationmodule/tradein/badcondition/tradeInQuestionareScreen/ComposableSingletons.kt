package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestionnaireStrings
import kotlinx.collections.immutable.persistentListOf

// Questionnaire screen filled with a sample trade-in device
object ComposableSingletonsTradeInQuestionnaireScreenKt {
  /**
   * Sample data only: the strings are default-constructed, and proceed is enabled while calling is
   * disabled, so the screen shows that combination.
   */
  internal val lambda1: @Composable () -> Unit = {
    TradeInQuestionnaireScreen(
      strings = TradeInQuestionnaireStrings(),
      uiState = TradeInQuestionnaireUiState(
        tradeInDevice = TradeInDevice(
          productData = ProductData(
            retailerName = "Example Carrier",
            brand = "Apple",
            model = "iPhone 13 Pro Max",
            storageCapacity = "128GB",
            color = "Silver",
            imeiId = "123456789012345",
            imageUrl = "https://images.example/devices/iphone-13-pro-max/silver/iPhone13-Pro-Max-Silver-1-3x.jpg",
            lineName = "Line 1",
            equipmentId = "(555) 555-0100",
            accountNumber = "12345",
            roughTradeInValue = 345.0,
            newDeviceName = "iPhone 14"
          ),
          warrantyExpiryMessage = persistentListOf(),
          isCallingEnabled = false,
          isProceedEnabled = true
        )
      ),
      showContent = true
    )
  }
}
