package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen

import androidx.compose.runtime.Composable

import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ReviewWebScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ReviewWebUiState

internal object ComposableSingletonsDeviceConditionFAQWebScreen {
  val lambda1: @Composable () -> Unit = {
    ReviewWebScreen({}, ReviewWebUiState())
  }

  val lambda2: @Composable () -> Unit = {
    CommerceSurface(content = lambda1)
  }
}
