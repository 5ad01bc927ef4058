/*
 * Supplies a ready-made composable that draws the device condition details screen from stub data.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.DeviceConditionDetailsRepositoryStub
import kotlinx.collections.immutable.toImmutableList

/**
 * The up action does nothing, and the stub details are handed to the screen as an immutable list.
 */
internal val lambda1: @Composable () -> Unit = {
    DeviceConditionDetailsScreen(onNavigateUp = { }, deviceConditionDetails = DeviceConditionDetailsRepositoryStub.deviceConditionDetails().toImmutableList())
}
