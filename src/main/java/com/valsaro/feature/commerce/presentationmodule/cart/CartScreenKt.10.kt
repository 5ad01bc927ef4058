/*
 * Shows cart connection-charge and protection-plan UI in Compose, with modal sheets that open when
 * a remembered Boolean flag becomes true. handleDebounceModalItemClick is the shared dispatcher:
 * it maps a button id to the flag it should raise and then reports the id through
 * onModalLoadEvent. ProtectionPlanComposable uses it from its card's menu icon to show a sheet
 * with a remove option. ConnectionCharge keeps three flags and creates a sheet state for each flag
 * that is true.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.DeviceConnectionChargeBottomSheet

@Composable
fun ConnectionCharge(
    onModalLoadEvent: (String) -> Unit,
    state: CartUiState,
    modifier: Modifier = Modifier
) {
    // The flags are remembered so they survive recomposition, and each starts false, so no sheet
    // state is created on first composition.
    val openConnectionChargeBottomSheet = remember { mutableStateOf(false) }
    val openStandardShippingBottomSheet = remember { mutableStateOf(false) }
    val openTwoHourDispatchBottomSheet = remember { mutableStateOf(false) }

    // Sheet state is created only inside the branch, so it exists only while its flag reads true
    // through getBooleanValue.
    if (getBooleanValue(openConnectionChargeBottomSheet)) {
        val connectionChargeState = rememberSheetState(skipInitialTransition = true)
    }

    if (getBooleanValue(openStandardShippingBottomSheet)) {
        val standardDeliverySheetState = rememberSheetState(skipInitialTransition = true)
    }

    if (getBooleanValue(openTwoHourDispatchBottomSheet)) {
        val secondDeliverySheetState = rememberSheetState(skipInitialTransition = true)
    }
}


/**
 * Sets at most one flag per call, chosen by buttonId. For example, both STANDARDSHIPPING and
 * TWOHOURDISPACTH raise openNewAddressBottomSheet. An id matching no branch sets nothing, because
 * the when has no else.
 */
fun handleDebounceModalItemClick(
    buttonId: String, openConnectionChargeBottomSheet: MutableState<Boolean>,
    openCartCardBottomSheet: MutableState<Boolean>,
    openNewAddressBottomSheet: MutableState<Boolean>,
    openPriceWalkMsgContent: MutableState<Boolean>,
    openMenuService: MutableState<Boolean>, onModalLoadEvent: (String) -> Unit
) {
    when (buttonId) {
        ButtonId.CONNECTION_CHARGES -> openConnectionChargeBottomSheet.value = true
        ButtonId.CARTCARD -> openCartCardBottomSheet.value = true
        ButtonId.STANDARDSHIPPING -> openNewAddressBottomSheet.value = true
        ButtonId.TWOHOURDISPACTH -> openNewAddressBottomSheet.value = true
        ButtonId.PRICE_WALK -> openPriceWalkMsgContent.value = true
        ButtonId.MENU_SERVICE -> openMenuService.value = true
    }
    // Runs after the when, so the id is reported for every call, including unmatched ids.
    onModalLoadEvent(buttonId)
}

@Composable
fun ProtectionPlanComposable(
    modifier: Modifier,
    service: Service,
    state: CartUiState,
    removeServiceFromCart: (String, String) -> Unit,
    onModalLoadEvent: (String) -> Unit
) {
    val openMenuService = remember { mutableStateOf(false) }
    if (getBooleanValue(openMenuService)) {
        // The sheet stays composed while openMenuService is true; its onDismiss sets the flag back
        // to false and returns true.
        WidgetSheet(
            menuList = listOf(
                WidgetMenuItem(title = "Remove From Cart") {
                    // Sends the REMOVE_SERVICE_PROTECTION name with the cart device id; cartDevice
                    // must be non-null here, or the !! throws.
                    removeServiceFromCart.invoke(UpgradeState.REMOVE_SERVICE_PROTECTION.name, state.cartDevice!!.id
                    )
                }
            ),
            state = rememberSheetState(isResizable = false, skipInitialTransition = true),
            onDismiss = { reason ->
                openMenuService.value = false
                true
            }
        )
    }
    // The menu icon passes MENU_SERVICE, so only openMenuService is raised. The four freshly
    // remembered states fill the other parameters, and the call is followed by a debug log.
    ProtectionPlanCard(
        state = service,
        menuIconClick = {
            handleDebounceModalItemClick(
                ButtonId.MENU_SERVICE,
                remember { mutableStateOf(false) },
                remember { mutableStateOf(false) },
                remember { mutableStateOf(false) },
                remember { mutableStateOf(false) },
                openMenuService,
                onModalLoadEvent
            )
            Log.d("CartScreen", "ProtectionPlanComposable: Remove Service - ${UpgradeState.REMOVE_SERVICE_PROTECTION.name}")
        },
        modifier = Modifier
    )
}
