/*
 * Shows the trade-in device condition details as a full screen. The route collects the view
 * model's detail list as lifecycle-aware state, wraps it in CommerceSurface and hands it to the
 * stateless screen. The screen draws a top bar whose close icon calls onNavigateUp, followed by a
 * lazy list with one row per detail. Each row is built by
 * DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x3
 * from the list and the URI handler. The preview renders the screen with no details.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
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

@Composable
fun DeviceConditionDetailsRoute(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: DeviceConditionDetailsViewModel = koinViewModel(),
) {
    // Collection only runs while the lifecycle is at least started. Each new list emitted by the
    // view model recomposes the screen.
    val deviceConditionDetails by model.deviceConditionDetails.collectAsStateWithLifecycle()

    CommerceSurface {
        DeviceConditionDetailsScreen(
            onNavigateUp = onNavigateUp,
            deviceConditionDetails = deviceConditionDetails,
            modifier = modifier,
        )
    }
}

@Composable
fun DeviceConditionDetailsScreen(
    onNavigateUp: () -> Unit,
    deviceConditionDetails: ImmutableList<DeviceConditionDetail>,
    modifier: Modifier = Modifier,
) {
    // The handler is read once here and passed into every row's content, so rows can open links
    // without looking it up themselves.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CommerceTopAppBar(
            title = "Device Condition Details",
            navigationIcon = CommerceAppBarNavIcon.CLOSE,
            onNavigationIconPressed = onNavigateUp,
        )
        // Only horizontal padding is applied, so the first row sits directly under the app bar.
        LazyColumn(
            modifier = Modifier
                .padding(
                    horizontal = TMO_SCREEN_PADDING,
                    vertical = 0.dp,
                )
        ) {
            // The row count equals the list size, so an empty list shows only the app bar. A null
            // key ties each row's identity to its position, so row state follows the index rather
            // than the detail when the list changes.
            items(
                count = deviceConditionDetails.size,
                key = null,
                contentType = DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x2(
                    deviceConditionDetails,
                ),
                itemContent = { slot1 -> DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x3(
                    deviceConditionDetails,
                    deviceConditionDetails,
                    uriHandler,
                )(this, slot1) },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DeviceConditionDetailsPreview() {
    TMOThemeMagenta {
        // With an empty list, the preview shows only the top bar.
        DeviceConditionDetailsScreen(
            onNavigateUp = {},
            deviceConditionDetails = persistentListOf(),
        )
    }
}
