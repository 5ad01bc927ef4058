package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress

/**
 * Both blocks carry the same test tag, so a test may match two nodes when both render.
 */
@Composable
fun ShippingAddressMethod(
    uiState: CartUiState,
    onUpdateShippingAddress: (UpdateShippingRequiredDetails) -> Unit,
    onUpdateClickRefresh: () -> Unit,
    onCartPageModalLoadEvent: (String) -> Unit
) {
    // The address block needs both a profile address and screen content; if either is null it is
    // silently skipped.
    if (isTheFlowOfPSIM(uiState)) {
        uiState.profileAddress?.let { address ->
            uiState.cartScreenContent?.let { cartScreenContent ->

                UpdateShippingAddressBlock(
                    shippingAddressInfo = UpdateShippingRequiredDetails(
                        extCartId = uiState.extCartId,
                        accountId = uiState.profileId,
                        lineIds = listOf(uiState.lineId),
                        address = address,
                        shippingAddressLabel = cartScreenContent.addALineFlow.pSimDevice.shippingAddressLabel,
                        cartId = uiState.cartId,
                        shippingAddress = ShippingAddress(
                            firstName = address.firstName,
                            lastName = address.lastName,
                            line1 = address.address1,
                            line2 = "",
                            city = address.city,
                            state = address.state,
                            zip = address.zipCode
                        )
                    ),
                    onUpdate = onUpdateShippingAddress,
                    modifier = Modifier.testTag("shippingAddressBlock"),
                    onCartPageModalLoadEvent = onCartPageModalLoadEvent
                )
            }
        }
    }

    // Only the first option flagged selected is used; a null list, no selected option or a null
    // display name renders nothing from here on.
    uiState.shippingOptionsList?.firstOrNull { it.selected }?.displayName?.let { displayName ->
        if (isTheFlowOfPSIM(uiState) && !uiState.isStorePickupSelected() && !displayName.contains("*")) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                uiState.cartScreenContent?.let { cartScreenContent ->
                    var label = ""
                    var shippingDate = ""
                    // The date range shows only when both ends are non-empty; otherwise label and
                    // date stay empty strings and the block gets no estimate.
                    if (uiState.device?.availableFromDate?.isNotEmpty() == true && uiState.device?.availableToDate?.isNotEmpty() == true) {
                        val fromDate = getFormattedShippingDate(
                            uiState.device?.availableFromDate ?: "",
                            showDay = false
                        )
                        val toDate = getFormattedShippingDate(
                            uiState.device?.availableToDate ?: "",
                            showDay = false
                        )
                        label = cartScreenContent.addALineFlow.pSimDevice.estimatedShipDateLabel
                        // Both dates are formatted without the weekday, so the text reads as "from
                        // - to" with a spaced hyphen.
                        shippingDate = "$fromDate - $toDate"
                    }

                    UpdateStorePickUpandShippingSelectionBlock(
                        shippingMethodName = if (uiState.transactionCode == TransactionCode.UPGRADE) {
                            cartScreenContent.upgradeFlow.shippingMethodLabel
                        } else {
                            cartScreenContent.addALineFlow.pSimDevice.shippingMethodLabel
                        },
                        shippingMethod = uiState.shippingMethod ?: "",
                        shippingDate = shippingDate,
                        shippingDateLabel = label,
                        zipcode = uiState.profileAddress?.zipCode ?: "",
                        changeLink = onUpdateClickRefresh,
                        extCartId = uiState.extCartId,
                        isTheFlowOfPSIM = isTheFlowOfPSIM(uiState),
                        transactionCode = uiState.transactionCode!!,
                        onCartPageModalLoadEvent = onCartPageModalLoadEvent,
                        modifier = Modifier.testTag("shippingAddressBlock"),
                        shippingOptionsInfo = uiState.shippingOptionsList
                    )
                }
            }
        }
    }
}

@Composable
fun TotalPrice(
    label: String,
    totalPrice: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true, properties = CartScreenTotalPriceClosure),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.text_primary
        )
        Text(
            text = totalPrice,
            style = TMOTheme.types.bodyXxlStrong,
            color = TMOTheme.colors.text_primary
        )
    }
}
