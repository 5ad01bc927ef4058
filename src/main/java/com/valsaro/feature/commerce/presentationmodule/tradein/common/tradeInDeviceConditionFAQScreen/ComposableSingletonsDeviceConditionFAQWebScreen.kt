/*
 * Holds two fixed composable lambdas. lambda1 shows the FAQ web screen with a no-op callback and
 * default state, and lambda2 wraps lambda1 in CommerceSurface.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen

import androidx.compose.runtime.Composable

import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

internal object ComposableSingletonsDeviceConditionFAQWebScreen {
  val lambda1: @Composable () -> Unit = {
    DeviceConditionFAQWebScreen({}, DeviceConditionFAQWebUiState())
  }

  val lambda2: @Composable () -> Unit = {
    CommerceSurface(content = lambda1)
  }
}
