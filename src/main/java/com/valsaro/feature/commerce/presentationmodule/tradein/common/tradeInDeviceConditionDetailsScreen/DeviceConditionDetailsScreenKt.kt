/*
 * Renders a closable screen listing device condition details. The route collects the view model's
 * detail list as lifecycle-aware state and hands it to the stateless screen inside a
 * CommerceSurface, so the screen can also be driven by any list, as the preview does. The screen
 * stacks a top app bar above a lazy column with one row per detail.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.koinViewModel

/**
 * The model defaults to an instance resolved through Koin, so callers and tests can pass their own
 * instead.
 */
@Composable
fun DeviceConditionDetailsRoute(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: DeviceConditionDetailsViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emitted list recomposes
    // the screen.
    val deviceConditionDetails by model.deviceConditionDetails.collectAsStateWithLifecycle()
    CommerceSurface {
        DeviceConditionDetailsScreen(
            onNavigateUp = onNavigateUp,
            deviceConditionDetails = deviceConditionDetails,
            modifier = modifier
        )
    }
}

@Composable
fun DeviceConditionDetailsScreen(
    onNavigateUp: () -> Unit,
    deviceConditionDetails: ImmutableList<DeviceConditionDetail>,
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pressing the close icon only calls onNavigateUp; the caller decides where navigation
        // goes.
        CommerceTopAppBar(
            title = "Device Condition Details",
            navigationIcon = CommerceAppBarNavIcon.CLOSE,
            onNavigationIconPressed = onNavigateUp,
        )
        // Horizontal padding applies only to the list, so the app bar keeps the full width.
        LazyColumn (modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING)){
            // With key null, rows are keyed by position, so an inserted or reordered detail shifts
            // per-row state to the wrong item. Each row is built by constructing the closure from
            // the list and invoking it with the item scope and index.
            items(
                count = deviceConditionDetails.size,
                key = null,
                contentType = { index ->
                    deviceConditionDetails[index]
                    null
                },
                itemContent = { slot1 -> DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x3(
                    deviceConditionDetails,
                    deviceConditionDetails
                )(this, slot1) }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DeviceConditionDetailsPreview() {
    TMOThemeMagenta() {
        DeviceConditionDetailsScreen(
            onNavigateUp = { },
            deviceConditionDetails = persistentListOf(),
            modifier = Modifier.fillMaxSize()
        )
    }
}
