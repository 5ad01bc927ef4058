package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.DeviceConditionDetailsRepositoryStub
import kotlinx.collections.immutable.toImmutableList

// Sample content showing the screen with stubbed condition details
internal val deviceConditionDetailsScreenContent: @Composable () -> Unit = {
    DeviceConditionDetailsScreen(
        { },
        DeviceConditionDetailsRepositoryStub
            .deviceConditionDetails()
            .toImmutableList(),
    )
}
