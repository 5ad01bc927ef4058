package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

fun getBooleanValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

@Composable
fun CartList(
    uiState: CartUiState,
    modifier: Modifier = Modifier,
    removeItemFromCart: (String, String, String, String) -> Unit,
    removeServiceFromCart: (String, String) -> Unit,
    onCartPageModalLoadEvent: (String) -> Unit,
    navigateToEditTradeInDevice: () -> Unit
) {
    // An error replaces the whole cart with a single message, so no section below is composed.
    if (uiState.hasError) {
        Text(text = "An error occurred", modifier = modifier)
    } else {
        Column(modifier = modifier) {


            cartHeader(uiState)
            Divider(
                color = Color(0xFF9B9B9B),
                thickness = 1.dp,
                modifier = Modifier.padding(top = TMOTheme.spacing.size4, bottom = TMOTheme.spacing.size24)
            )
            CartItem(
                state = uiState,
                removeItemFromCart = removeItemFromCart,
                onCartPageModalLoadEvent = onCartPageModalLoadEvent
            )
            cartTradeInDisplay(uiState, modifier = Modifier.padding(start = TMOTheme.spacing.size96))
            // Plan details are shown only for add-a-line transactions that have a plan.
            if (uiState.cartPlan != null && uiState.transactionCode == TransactionCode.ADDALINE) {
                PlanInfo(state = uiState, modifier = Modifier.padding(start = TMOTheme.spacing.size96))
            }
            // A zero or negative balance hides the outstanding-balance row.
            if (uiState.outstandingBalance > 0.0) {
                OutstandingBalance(
                    state = uiState,
                    modifier = Modifier.padding(start = TMOTheme.spacing.size96),
                    navigateToEditTradeInDevice = navigateToEditTradeInDevice
                )
            }

            // The amount is converted only to test for presence. A null at any level of dccCharges
            // hides the connection charge.
            val dccCharges = uiState.dccCharges?.salePrice?.amount?.toDouble()
            if (dccCharges != null) {
                ConnectionCharge(
                    onModalLoadEvent = onCartPageModalLoadEvent,
                    state = uiState,
                    modifier = Modifier.padding(start = TMOTheme.spacing.size96)
                )
            }
            if (uiState.service != null) {
                ProtectionPlanComposable(
                    service = uiState.service,
                    state = uiState,
                    removeServiceFromCart = removeServiceFromCart,
                    onModalLoadEvent = onCartPageModalLoadEvent,
                    modifier = Modifier.padding(start = TMOTheme.spacing.size96)
                )
            }
        }
    }
}

@Composable
fun cartHeader(
    state: CartUiState,
    modifier: Modifier = Modifier
) {
    var totalForProtectionPlan = 0.0
    if (state.service != null) {
        totalForProtectionPlan += state.service.pricing?.salePrice?.amount!!
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentDescription = "Cart Header"
    ) {
        val (title, totalPrice, serviceRemoved) = createRefs()

        d2dTextNT(
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The title stops 24dp before the price. With fillToConstraints, a long title
                // wraps or clips instead of pushing the price off screen.
                end.linkTo(totalPrice.start, margin = TMOTheme.spacing.size24)
                width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            }.semantics { testTag = PRTestTag.SpecialDealText.PRICEUNLOCKED_LABEL_TITLE },
            value = stringResource(R.string.device_labtitle),
            onValueChange = { },
            readOnly = true,
            type = d2dTextNT.Type.PRICEUNLOCKED_LABEL_TITLE
        )

        // Only shown when a service exists. It shares the title's vertical anchors, and the 48dp
        // top padding pushes it below the title so the two texts do not overlap.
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

        Text(
            text = state.cartTotalWithService.toString(),
            style = TMOTheme.typography.titleMedium,
            color = TMOTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .constrainAs(totalPrice) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, margin = TMOTheme.spacing.size24)
                    // wrapContent keeps the price at its natural width. maxLines = 1 with an
                    // ellipsis keeps a long total on one line.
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
    // The switch states are seeded from cartPlan only on first composition. remember has no key,
    // so a later uiState with different flags does not reset them.
    var unlockSwitchState by remember { mutableStateOf(state.cartPlan?.isSwitchChecked ?: false) }
    var ugBannerSwitchState by remember { mutableStateOf(state.cartPlan?.isUpgradeBannerSwitchChecked ?: false) }
    val ugConfig = LocalUpgradeBannerConfigurations.current
    var upgradeBannerClosed by remember { mutableStateOf(false) }
    var upgradeState by remember { mutableStateOf<UpgradeState?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier), verticalArrangement = Arrangement.Top
    ) {
        ugConfig?.let {
            // Re-runs whenever either switch changes. The banner state is built only while both
            // switches are on, and any other combination clears upgradeState to null.
            LaunchedEffect(ugBannerSwitchState, unlockSwitchState) {
                if (unlockSwitchState && ugBannerSwitchState) {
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

        UniversalCheckoutCartListItem(
            item = state.cartPlan,
            onShareClick = {
                Log.d("CartScreenKt", "CartItem: onShareClick $it")
            },
            onContinueWithProtectionClick = {
                removeItemFromCart.invoke(state.cartPlan!!.id, state.cartDevice!!.id, state.cartPlan!!.cartAccessory!!.equipmentId,
                    UpgradeState.CONTINUE_WITH_PROTECTION.name)
                Log.d("CartScreenKt", "CartItem: onRemoveFromCart ${UpgradeState.CONTINUE_WITH_PROTECTION.name}")
            },
            onUnlockSwitch = {
                unlockSwitchState = !unlockSwitchState
            },
            onUpgradeBannerSwitch = {
                ugBannerSwitchState = !ugConfig!!.isSwitchEligible()
            },
            upgradeState = upgradeState,
            shareLink = it,
            isUnlocked = unlockSwitchState,
            onCartPageModalLoadEvent = onCartPageModalLoadEvent,
            modifier = Modifier
        )

        VertSpace(value = 24.dp)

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
    Column(
        modifier = modifier.then(Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.Top)
    ) {
        // Every trade-in selection maps to exactly one composable. A null selection renders
        // nothing, leaving the column empty.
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

@Composable
fun ConnectionCharge(
    onModalLoadEvent: (String) -> Unit,
    state: CartUiState,
    modifier: Modifier = Modifier
) {
    // Each flag keeps its value across recompositions. A sheet state is remembered only while its
    // flag is true.
    val openConnectionChargeBottomSheet = remember { mutableStateOf(false) }
    val openStandardShippingBottomSheet = remember { mutableStateOf(false) }
    val openTwoHourDispatchBottomSheet = remember { mutableStateOf(false) }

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


fun handleDebounceModalItemClick(
    buttonId: String, openConnectionChargeBottomSheet: MutableState<Boolean>,
    openCartCardBottomSheet: MutableState<Boolean>,
    openNewAddressBottomSheet: MutableState<Boolean>,
    openPriceWalkMsgContent: MutableState<Boolean>,
    openMenuService: MutableState<Boolean>, onModalLoadEvent: (String) -> Unit
) {
    // STANDARDSHIPPING and TWOHOURDISPACTH both open the new-address sheet. An unmatched id opens
    // nothing, but onModalLoadEvent is still called afterwards with the id.
    when (buttonId) {
        ButtonId.CONNECTION_CHARGES -> openConnectionChargeBottomSheet.value = true
        ButtonId.CARTCARD -> openCartCardBottomSheet.value = true
        ButtonId.STANDARDSHIPPING -> openNewAddressBottomSheet.value = true
        ButtonId.TWOHOURDISPACTH -> openNewAddressBottomSheet.value = true
        ButtonId.PRICE_WALK -> openPriceWalkMsgContent.value = true
        ButtonId.MENU_SERVICE -> openMenuService.value = true
    }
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
    // The protection menu sheet is composed only while this flag is true. Dismissing the sheet
    // clears the flag.
    val openMenuService = remember { mutableStateOf(false) }
    if (getBooleanValue(openMenuService)) {
        WidgetSheet(
            menuList = listOf(
                WidgetMenuItem(title = "Remove From Cart") {
                    // The first argument is the enum name, not an id. This throws if cartDevice is
                    // null.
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
