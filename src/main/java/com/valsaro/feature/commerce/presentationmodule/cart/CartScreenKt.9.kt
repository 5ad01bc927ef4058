/*
 * Builds the Compose pieces of a cart screen from a shared CartUiState: a header row with a title,
 * an optional service-removed notice and the cart total, a cart item section, and a trade-in
 * section. CartItem keeps its own remembered switch state, seeded from state.cartPlan, and turns
 * the two switches into an upgrade banner state that it passes to UniversalCheckoutCartListItem.
 * Removals go out through the removeItemFromCart callback with four strings in a fixed order: plan
 * id, device id, accessory id, action name. cartTradeInDisplay only picks which trade-in
 * composable to show.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.analytics.PRODUCT_TYPE
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

@Composable
fun cartHeader(
    state: CartUiState,
    modifier: Modifier = Modifier
) {
    var totalForProtectionPlan = 0.0
    if (state.service != null) {
        totalForProtectionPlan += state.service.pricing?.salePrice?.amount ?: 0.0
    }
    // The caller's modifier is chained after fillMaxWidth, so it can add to the full-width header
    // but cannot undo it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentDescription = "Cart Header"
    ) {
        // serviceRemoved is created every time but only constrained and drawn when state.service
        // is non-null.
        val (title, totalPrice, serviceRemoved) = createRefs()

        d2dTextNT(
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // With fillToConstraints, the title takes whatever width is left between the
                // parent start and the price plus a size24 gap, so long text wraps instead of
                // running under the total.
                end.linkTo(totalPrice.start, margin = TMOTheme.spacing.size24)
                width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            }.semantics { testTag = PRTestTag.SpecialDealText.PRICEUNLOCKED_LABEL_TITLE },
            value = stringResource(R.string.device_labtitle),
            onValueChange = { },
            readOnly = true,
            type = d2dTextNT.Type.PRICEUNLOCKED_LABEL_TITLE
        )

        // The notice is tied to the title's top and bottom and moved down by size48 of top
        // padding, so it shows below the title text inside the same header rather than in its own
        // row.
        if (state.service != null) {
            d2dTextNT(
                modifier = Modifier.constrainAs(serviceRemoved) {
                    start.linkTo(parent.start)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    end.linkTo(totalPrice.start, margin = TMOTheme.spacing.size24)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }.padding(top = TMOTheme.spacing.size48).semantics { testTag = PRTestTag.SpecialDealText.SERVICE_REMOVED },
                value = stringResource(R.string.service_removed),
                onValueChange = { },
                readOnly = true,
                type = d2dTextNT.Type.SERVICE_REMOVED
            )
        }

        // The total is the plain toString of cartTotalWithService, kept to one line and
        // ellipsized. It uses wrapContent width, so it claims its width first and the title fills
        // the rest.
        Text(
            text = state.cartTotalWithService.toString(),
            style = TMOTheme.types.titleMdBold,
            color = TMOTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .constrainAs(totalPrice) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, margin = TMOTheme.spacing.size24)
                    width = androidx.constraintlayout.compose.Dimension.wrapContent
                }.semantics {
                    testTag = PRTestTag.SpecialDealText.Penny
                })
    }
}

@Composable
fun CartItem(
    state: CartUiState,
    modifier: Modifier = Modifier,
    removeItemFromCart: (String, String, String, String) -> Unit,
    onCartPageModalLoadEvent: (String) -> Unit
) {
    // These remember calls have no keys, so the switches start from cartPlan once; a later state
    // with different flags does not reset them.
    var unlockSwitchState by remember { mutableStateOf(state.cartPlan?.isSwitchChecked ?: false) }
    var ugBannerSwitchState by remember { mutableStateOf(state.cartPlan?.isUpgradeBannerSwitchChecked ?: false) }
    // When no upgrade banner configuration is provided, no effect is launched and upgradeState
    // stays null.
    val ugConfig = LocalUpgradeBannerConfigurations.current
    var upgradeBannerClosed by remember { mutableStateOf(false) }
    var upgradeState by remember { mutableStateOf<UpgradeState?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier), verticalArrangement = Arrangement.Top
    ) {
        ugConfig?.let {
            // The effect restarts each time either switch changes. It asks for a banner state only
            // when both switches are on; otherwise it clears upgradeState.
            LaunchedEffect(ugBannerSwitchState, unlockSwitchState) {
                if (unlockSwitchState && ugBannerSwitchState) {
                    // In the modal, every way out turns the banner switch off. This restarts the
                    // effect, which clears upgradeState. Only the primary button also sets
                    // upgradeBannerClosed. onDismiss returns false.
                    upgradeState = it.getUpgradeBannerState(
                        modal = {
                            val state = rememberSheetState(skipInitialTransition = true)
                            ConfirmationSheet(
                                state = state,
                                mainButtonLabel = stringResource(id = R.string.ApplyUpgradeBannerAMPModalConfirmationButton),
                                primaryButtonClick = {
                                    upgradeBannerClosed = true
                                    ugBannerSwitchState = false
                                },
                                secondaryButtonLabel = stringResource(R.string.ApplyUpgradeBannerAMPModalKeepButton),
                                secondaryButtonClick = {
                                    ugBannerSwitchState = false
                                },
                                onDismiss = { reason ->
                                    ugBannerSwitchState = false
                                    false
                                },
                                title = stringResource(id = R.string.ApplyUpgradeBannerAMPModalTitle),
                                contentDescription = "",
                                message = stringResource(R.string.ApplyUpgradeBannerAMPModalBody)
                            ) {
                                Image(
                                    painterResource(id = R.drawable.sheet_illustration),
                                    "",
                                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                                    contentScale = ContentScale.FillHeight
                                )
                            }
                        })
                } else {
                    upgradeState = null
                }
            }
        }

        // The banner switch can only turn on when the configuration reports it is eligible. A
        // missing configuration forces it off, and tapping while it is on turns it off. The unlock
        // switch just toggles.
        UniversalCheckoutCartListItem(
            item = state.cartPlan,
            onShareClick = {
                Log.d("CartScreenKt", "CartItem: onShareClick $it")
            },
            onContinueWithProtectionClick = {
                val deviceId = state.cartDevice?.id
                val accessoryId = state.cartPlan?.cartAccessory?.equipmentId
                if (deviceId != null && accessoryId != null) {
                    // The !! holds here because accessoryId was read from state.cartPlan and is
                    // non-null. When either id is missing nothing is removed, but the log line
                    // still runs.
                    removeItemFromCart.invoke(state.cartPlan!!.id, deviceId, accessoryId,
                        UpgradeState.CONTINUE_WITH_PROTECTION.name)
                }
                Log.d("CartScreenKt", "CartItem: onRemoveFromCart ${UpgradeState.CONTINUE_WITH_PROTECTION.name}")
            },
            onUnlockSwitch = {
                unlockSwitchState = !unlockSwitchState
            },
            onUpgradeBannerSwitch = {
                ugBannerSwitchState = ugConfig?.isSwitchEligible() == true && !ugBannerSwitchState
            },
            upgradeState = upgradeState,
            shareLink = it,
            isUnlocked = unlockSwitchState,
            onCartPageModalLoadEvent = onCartPageModalLoadEvent,
            modifier = Modifier
        )

        VertSpace(value = 24.dp)

        // The device block appears only when the cart holds a device, below a fixed 24dp gap.
        if (state.cartDevice != null) {
            CartDevice(
                state = state,
                removeItemFromCart = removeItemFromCart
            )
        }
    }
}



@Composable
fun cartTradeInDisplay(
    state: CartUiState,
    modifier: Modifier = Modifier
) {
    // Children are spaced size4 apart from the top. The caller's modifier comes first, then full
    // width is added.
    Column(
        modifier = modifier.then(Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.Top)
    ) {
        // This choice is exhaustive over the selection, and a null selection shows nothing. The
        // composable names do not match the case names one to one: TradeInOtherDevice shows
        // TradeInAndroidDevice, and FutureDeviceTrade shows TradeInOtherDevice.
        when (state.tradeInSelection) {
            null -> {}
            TradeInDevice -> {
                TradeInMobileDevice(state = state)
            }
            NonEligibleDevice -> {
                TradeInOtherServiceProviderAccount(state = state)
            }
            TradeInOtherDevice -> {
                TradeInAndroidDevice(state = state)
            }
            FutureDeviceTrade -> {
                // This case alone gets an extra value, the reported description of the other
                // device, or an empty string when state.cartTradeInDeviceOthers is null.
                TradeInOtherDevice(
                    state = state,
                    deviceResportedDescription = state.cartTradeInDeviceOthers?.reportedDescription ?: "")
            }
            NotTrading -> {
                NotTradingIn(state = state)
            }
        }
    }
}
