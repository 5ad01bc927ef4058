/*
 * Renders the cart review screen in Jetpack Compose for the add-a-line and upgrade transaction
 * flows. It also provides public helpers for the remove link, the line header, the trade-in block,
 * shipping dates and the flow checks. CartScreen reads the CartUiState passed in and the stock
 * state collected from CartViewModel, then shows one of three things: a loading spinner, the
 * empty-cart screen, or the full cart. The full cart is a weighted scrolling body above a fixed
 * footer that holds the total and the checkout button. When the stock state reports a checkout
 * click, an out-of-stock result opens a dialog; otherwise the host activity's two-factor login
 * runs, and its callback sets a flag that routes to the agreement screen or to order placement.
 * Most copy comes from cartScreenContent, taken from addALineFlow or upgradeFlow according to
 * transactionCode, and each modal reports its name through onCartPageModalLoadEvent.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.CartDividerNoPadding
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.aal.AALJourneyType
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EstimatedTaxBottomSheet
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.PurchaseSummaryBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.OutstandingBalanceHeader
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.ModelPromoBottomSheet
import java.util.Locale
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_SPACE
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.formatPhoneNumber
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Composes the whole cart screen from uiState and from the stock state collected off viewModel. It
 * owns only UI flags: dialog and bottom-sheet visibility and the post-login routing flag. Every
 * outside effect goes through the callbacks passed in or through the host activity's delegate
 * interfaces. The ExperimentalMaterial3Api opt-in covers the centered top app bar and
 * rememberModalBottomSheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun CartScreen(
    canNavigateUp: Boolean,
    uiState: CartUiState,
    hasUserFocused: Boolean,
    onAgreementButtonClicked: () -> Unit,
    onContinueButtonClicked: () -> Unit, onNavigateToPlaceOrder: () -> Unit,
    navigateUp: () -> Unit,
    navigateToEditShippingAddress: () -> Unit,
    onUpdateClickRefresh: () -> Unit,
    onUpdateShippingAddress: (UpdateShippingRequiredDetails) -> Unit,
    modifier: Modifier = Modifier,
    removeItemFromCart: (String?, String?, String?, String) -> Unit,
    removeServiceFromCart: (String, String) -> Unit,
    viewModel: CartViewModel,
    storeUiState: Store,
    onEmptyCartPageLoadEvent: () -> Unit,
    onCartPageModalLoadEvent: (String) -> Unit,
    onCartCheckoutEvent: (CartQuote?) -> Unit,
    updateAddress: () -> Unit,
    navigateToEditTradeInDevice: () -> Unit,
    removeAccessoriesItemFromCart: () -> Unit,
) {
    // This state carries both the stock result and whether checkout was pressed.
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value recomposes the checkout branching below.
    val inventoryState by viewModel.isItemInStockState.collectAsStateWithLifecycle()
    // The host activity is looked up once and later tested against two delegate interfaces. A null
    // activity, or one that implements neither interface, fails both is checks, so neither the
    // zip-code lookup nor the two-factor login runs.
    val locationDelegate = LocalContext.current.findFragmentActivity()
    // rememberSaveable keeps this flag across configuration changes and process recreation, so an
    // open promotion-terms sheet reopens afterwards. Its starting value comes from the init lambda
    // passed in.
    val promoTermsBottomSheetOpen =
        rememberSaveable(init = CartScreenCartScreenPromoTermsBottomSheetOpenClosure2)
    // This uses plain remember, unlike the promo flag above, so the out-of-stock dialog flag
    // resets whenever CartScreen leaves the composition or the activity is recreated.
    val launchOutOfStockDialog = remember {
        mutableStateOf(false)
    }

    // The constant key makes this effect run once when CartScreen enters the composition, not on
    // every recomposition. It asks the host activity for the current location's zip code and hands
    // the result to a callback built around viewModel.
    LaunchedEffect(key1 = true) {
        if (locationDelegate is CommerceLocationCoordinatesDelegate) {
            locationDelegate.getCurrentLocationZipCode(CartScreenCartScreenClosure1x1(viewModel))
        }
    }
    // Only the two-factor login callback below sets this flag, and the routing block clears it as
    // soon as it acts on it. As a result, each completed login leads to one navigation call.
    val gotoAgreementScreen = remember { mutableStateOf(false) }

    // This branching runs during composition whenever the collected stock state shows a checkout
    // click. onOutOfStockDialogLaunch is called first on both paths. When the item is out of
    // stock, the only other step is to raise the local dialog flag; no loading or login happens.
    if (!inventoryState.isItemInStock && inventoryState.isCheckOutButtonClick) {
        viewModel.onOutOfStockDialogLaunch()
        launchOutOfStockDialog.value = true
    } else {
        // In stock and checkout pressed: the view model call comes first, then the spinner, then
        // the login request, in that order.
        if (inventoryState.isCheckOutButtonClick) {
            viewModel.onOutOfStockDialogLaunch()

            // The spinner covers the two-factor login. The completion callback hides it and only
            // then sets the routing flag, so navigation waits until the login reports back.
            viewModel.showLoading(true)
            if (locationDelegate is Commerce2FALoginDelegate) {
                locationDelegate.do2FALogin {
                    viewModel.showLoading(false)
                    gotoAgreementScreen.value = true
                }
            }
        }
    }

    // Execute a PLACE ORDER
    if (gotoAgreementScreen.value) {
        // The agreement step is needed for an EIP order, or when any accessory's
        // selectedPricingOption is exactly the string EIP. A null accessory list makes any() yield
        // null, and null == true is false, so it counts as having no EIP accessory. Example:
        // isEipOrder false with one accessory priced EIP goes to the agreement screen; with every
        // accessory priced otherwise, it goes straight to place order.
        if (uiState.isEipOrder || uiState.accessories?.any { it.selectedPricingOption == "EIP" } == true) {
            onAgreementButtonClicked()
        } else {
            onNavigateToPlaceOrder()
        }
        // The flag is cleared in the same pass so that later recompositions do not call the
        // navigation callback a second time.
        gotoAgreementScreen.value = false
    }

    // The dialog is shown while the flag is set. Its button and outside dismissal both only clear
    // the flag. The modal-load event is invoked from composition, each time this branch composes.
    // Missing copy falls back to empty text and a null title.
    if (launchOutOfStockDialog.value) {
        onCartPageModalLoadEvent.invoke("Out of Stock")
        TMODialog(
            text = uiState.cartScreenContent?.upgradeFlow?.outOfStockDescriptionLabel
                ?: "",
            primaryAction = TMODialogAction(
                label = uiState.cartScreenContent?.upgradeFlow?.outOfStockButtonTitleLabel
                    ?: "",
                onClick = {
                    launchOutOfStockDialog.value = false
                },
            ),
            onDismissRequest = { launchOutOfStockDialog.value = false },
            title = uiState.cartScreenContent?.upgradeFlow?.outOfStockLabel,
        )
    }

    // The loading flag takes priority: while it is set, neither the empty cart nor the cart body
    // is composed. The spinner's semantics are cleared and replaced by whatever the supplied
    // closure sets, and the spinner is tagged for tests.
    if (uiState.isLoading) {
        LoadingSpinner(
            modifier = Modifier.testTag("loadingSpinner")
                .clearAndSetSemantics(CartScreenCartScreenClosure6),
        )
    } else {
        // An empty cart replaces the whole body and invokes its page-load event from composition.
        // Its action first finishes the host activity when one was found, then starts an
        // ACTION_VIEW intent for the shop deep link, using the context captured during
        // composition.
        if (uiState.isEmptyCart) {
            onEmptyCartPageLoadEvent.invoke()
            val activity = LocalContext.current.findFragmentActivity()
            val context = LocalContext.current
            EmptyCartScreen(CartScreenCartScreenClosure7, uiState = uiState) {
                activity?.finish()
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(uiState.cartScreenContent?.shopPhoneDeepLinkURL),
                )
                context.startActivity(intent)
            }
        } else {
            Column(
                modifier = modifier
                    .fillMaxSize(),
                Arrangement.Top,
                Alignment.Start,
            ) {
                // This flag lives inside the non-empty cart body, so it starts closed each time
                // the body enters the composition. The tax link further down opens it, and the
                // sheet's dismiss callback closes it.
                val isEstimatedBottomSheetOpen = remember { mutableStateOf(false) }
                if (readFlagState(isEstimatedBottomSheetOpen)) {
                    onCartPageModalLoadEvent.invoke("Estimated Tax")
                    // The sheet is composed only once cartScreenContent has loaded, and the !! on
                    // cartScreenContent below relies on this check. While content is null, the
                    // flag can be true with nothing shown.
                    if (uiState.cartScreenContent != null) {
                        // transactionCode, SIM type and accessoryCount are passed through as they
                        // are; a missing device gives an empty SIM type.
                        val transactionCode = uiState.transactionCode
                        val exchangeEquipmentType = uiState.device?.simType ?: ""
                        val lineCount = uiState.accessoryCount
                        // Each amount is formatted as currency and falls back to "$0.00" when any
                        // link in its chain is null, so the sheet gets display strings only.
                        val devicePrice =
                            uiState.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                                ?: "$0.00"
                        // The accessory tax uses only the first entry of accessoriesTotal. If that
                        // list is empty, it falls back to the default.
                        val accessoriesPrice =
                            uiState.accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                                ?: "$0.00"
                        // Shipping tax comes from the cart quote's shipping options, not from the
                        // device or accessory pricing.
                        val shippingTax =
                            uiState.cartQuote?.shippingOptions?.tax?.amount?.formatAsCurrency()
                                ?: "$0.00"
                        // The estimated total is the quote's totalTax, the same source as the
                        // amount shown in the tax row further down.
                        val totalTax =
                            uiState.cartQuote?.pricing?.tax?.totalTax?.amount?.formatAsCurrency()
                                ?: "$0.00"
                        // DCC charge tax uses the pay-now sale price, like the device and
                        // accessory amounts.
                        val dccChargesTax =
                            uiState.dccCharges?.taxes?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                                ?: "$0.00"
                        // Add-a-line uses the addALineFlow copy; every other transaction code,
                        // upgrade included, uses upgradeFlow. The same two-way choice is repeated
                        // for most labels below.
                        val bodyContent = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                            uiState.cartScreenContent!!.addALineFlow.estimatedTaxLabel
                        } else {
                            uiState.cartScreenContent!!.upgradeFlow.estimatedTaxLabel
                        }
                        // The sheet gets the flag's current value as isSheetOpen and writes false
                        // on dismiss. The back-navigation closure is passed as a value and is not
                        // built around any state from this screen.
                        EstimatedTaxBottomSheet(
                            transactionCode = transactionCode,
                            simType = exchangeEquipmentType,
                            accessoriesCount = lineCount,
                            deviceTax = devicePrice,
                            accessoriesTax = accessoriesPrice,
                            shipping = shippingTax,
                            estimatedTax = totalTax,
                            onNavigateBack = CartScreenCartScreenClosure9x1x1,
                            title = bodyContent,
                            isSheetOpen = readFlagState(isEstimatedBottomSheetOpen),
                            dccTax = dccChargesTax,
                            onDismissRequest = { writeFlagState(isEstimatedBottomSheetOpen, false) },
                        )
                    }
                }
                // weight(1f) gives this column all the height left after the footer surface, so
                // the total and checkout button stay pinned while the body scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    // The title appears only once cartScreenContent has loaded. It is marked as a
                    // heading for screen readers, clipped to one line with an ellipsis, and tagged
                    // for tests. The back button handles both clicks and key events through
                    // closures built around navigateUp.
                    CenterAlignedTopAppBar(
                        title = {
                            uiState.cartScreenContent?.let {
                                Text(
                                    text = it.pageTitleLabel,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    modifier = Modifier
                                        .semantics { heading() }
                                        .testTag("commerceScreenTitle")
                                        .padding(horizontal = TMOTheme.spacing.size16),
                                    style = TMOTheme.types.headlineXsStrong,
                                )
                            }
                        },

                        navigationIcon = {
                            IconButton(
                                onClick = CartScreenCartScreenClosure9x2x2x2x1(navigateUp),
                                modifier = Modifier.onKeyEvent(CartScreenCartScreenClosure9x2x2x1x1(navigateUp)),
                            ) {
                                Icon(
                                    Icons.Default.ArrowBack,
                                    null,
                                )
                            }
                        },
                        actions = {},
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.Transparent,
                            navigationIconContentColor = TMOTheme.colors.brand.primary400,
                        ),
                    )

                    // The caution banner needs both a non-null changeShippingAddressDescription
                    // and isLocationChanged set. The whole row is clickable through the closure
                    // given to clickable.
                    uiState.cartScreenContent?.changeShippingAddressDescription?.let {
                        if (uiState.isLocationChanged) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = TMOTheme.colors.brand.statusCaution100,
                                    )
                                    .padding(TMO_SCREEN_PADDING)
                                    .clickable(onClick = CartScreenCartScreenClosure9x2x3x1),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The warning icon has no content description, so screen readers
                                // announce only the banner text beside it.
                                Icon(
                                    imageVector = Icons.Filled.Warning,
                                    contentDescription = null,
                                    modifier = Modifier.size(TMOTheme.spacing.size20),
                                    tint = TMOTheme.colors.brand.statusCaution300,
                                )

                                // The description fills the rest of the row and is indented from
                                // the icon by the size12 spacing.
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = TMOTheme.spacing.size12),
                                    style = TMOTheme.types.bodyMdStrong,
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                    }
                    // Only this inner column scrolls; the top bar and the location banner above it
                    // stay fixed. The top padding separates the list from those headers.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(top = TMO_SCREEN_PADDING),
                    ) {
                        // The header and its spacer appear only for a strictly positive balance;
                        // zero and negative balances hide both. The header also needs its label,
                        // but the spacer does not, so a missing label still leaves the gap.
                        if (uiState.outstandingBalance > 0.0) {
                            uiState.cartScreenContent?.upgradeFlow?.outstandingBalanceHeaderLabel?.let {
                                OutstandingBalanceHeader(
                                    it,
                                    uiState.outstandingBalance.dollarConvert(),
                                    navigateToEditTradeInDevice = navigateToEditTradeInDevice,
                                )
                            }
                            Spacer(modifier = Modifier.height(TMO_SCREEN_PADDING))
                        }
                        // CartList draws the line items. It receives the modal-load event, the
                        // removal callbacks and the trade-in navigation callback unchanged.
                        CartList(
                            uiState,
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = TMO_SCREEN_PADDING),
                            removeItemFromCart,
                            removeServiceFromCart,
                            onCartPageModalLoadEvent,
                            navigateToEditTradeInDevice,
                        )

                        // Accessory rows appear only in the upgrade flow with a non-empty list;
                        // add-a-line carts skip this block even when accessories exist. Every
                        // accessory row is given the same removeItemFromCart callback.
                        if (uiState.accessories.isNullOrEmpty().not() &&
                            uiState.transactionCode == TransactionCode.UPGRADE
                        ) {
                            uiState.accessories?.forEach { i ->
                                AccessoryItem(
                                    uiState,
                                    i,
                                    Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = TMO_SCREEN_PADDING),
                                    removeItemFromCart,
                                    onCartPageModalLoadEvent,
                                )
                            }

                            // The trailing spacer is added once after all the accessory rows, not
                            // after each one.
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
                        }
                        // The section's callback writes into the saveable promo flag, and that
                        // flag opens the terms sheet handled just below.
                        if (uiState.promotions.isNullOrEmpty().not()) {
                            PromotionsSection(
                                uiState,
                                { writeToggleState(promoTermsBottomSheetOpen, it) },
                                Modifier.testTag("PromotionsView"),
                            )
                        }
                        // Only the first promotionDetails entry is used. When there is none,
                        // nothing is composed even though the flag stays true. The analytics name
                        // uses the first applicable device's promoTitle, and the string template
                        // prints null when that list is empty.
                        if (readToggleState(promoTermsBottomSheetOpen)) {
                            val promoDetails =
                                uiState.productDetailViewContent?.promotionDetails?.firstOrNull()
                            promoDetails?.let { promotionDetails ->
                                onCartPageModalLoadEvent.invoke("Promo Terms - ${promotionDetails.applicableDevices.firstOrNull()?.promoTitle}")
                                val isExpanded = readToggleState(promoTermsBottomSheetOpen)
                                // skipPartiallyExpanded makes the sheet open straight to its full
                                // height instead of stopping halfway.
                                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                                // isSheetOpen is read again from the same flag, so while this
                                // block runs it is always true; closing it goes through
                                // onDismissRequest writing false.
                                ModelPromoBottomSheet(
                                    isSheetOpen = isExpanded,
                                    onDismissRequest = { writeToggleState(promoTermsBottomSheetOpen, false) },
                                    promotionUiState = uiState.promotionUiState,
                                    promotionDetails = promotionDetails,
                                    sheetState = sheetState,
                                )
                            }
                        }
                        // remember keeps the first value of hasUserFocused, so later changes to
                        // that parameter do not update this flag. The flag chooses between the
                        // store-pickup label and the shipping label in the shipping row further
                        // down.
                        val bopisShippingOption = remember { mutableStateOf(hasUserFocused) }
                        // This flag starts false and is written true further down for physical-SIM
                        // add-a-line carts and for upgrades. DeliveryOption receives it through
                        // readVisibilityState.
                        val openDeliveryOptionBottomSheet = remember { mutableStateOf(false) }

                        // The delivery-option block requires an accessory list that is present and
                        // empty. A null list makes the check false, so the block is skipped.
                        if (uiState.accessories?.isEmpty() == true) {
                            // The last BOPIS option in the list is the one offered for store pickup
                            var bopisShippingOptionItem: ShippingOption? = null
                            // A null shipping option list leaves no BOPIS candidate, and the
                            // delivery option is not shown.
                            val bopisShippingOptionsList = uiState.shippingOptionsList
                            if (bopisShippingOptionsList != null) {
                                for (shippingOption in bopisShippingOptionsList) {
                                    if (shippingOption.carrier == "BOPIS") {
                                        bopisShippingOptionItem = shippingOption
                                        continue
                                    }
                                    shippingOption.selected
                                }
                            }
                            // DeliveryOption is shown only for a BOPIS option that has at least
                            // one store.
                            if (bopisShippingOptionItem != null) {
                                if (!bopisShippingOptionItem.storeList.isNullOrEmpty()) {
                                    // The option's first store is written into uiState during
                                    // composition, before the same uiState object is handed to
                                    // DeliveryOption.
                                    uiState.selectedStore =
                                        bopisShippingOptionItem.storeList?.get(0)
                                    DeliveryOption(
                                        uiState,
                                        hasUserFocused,
                                        onUpdateShippingAddress,
                                        onUpdateClickRefresh,
                                        bopisShippingOptionItem,
                                        viewModel,
                                        storeUiState,
                                        onCartPageModalLoadEvent,
                                        readVisibilityState(openDeliveryOptionBottomSheet),
                                    )
                                }
                            }
                        }

                        // The shipping address applies to upgrades and to add-a-line carts with a
                        // physical SIM; the SIM type is upper-cased with Locale.ROOT before the
                        // comparison. Example: ADDALINE with simType psim qualifies, ADDALINE with
                        // esim does not.
                        if ((
                                (uiState.transactionCode == TransactionCode.ADDALINE) &&
                                    (uiState.simType.uppercase(Locale.ROOT) == "PSIM")
                                ) ||
                            (uiState.transactionCode == TransactionCode.UPGRADE)
                        ) {
                            // The delivery-option flag is set for every qualifying cart, even when
                            // store pickup hides the address block just below.
                            writeVisibilityState(openDeliveryOptionBottomSheet, true)
                            // When store pickup is selected, the shipping address method is left
                            // out entirely rather than shown disabled.
                            if (uiState.isStorePickupSelected.not()) {
                                ShippingAddressMethod(
                                    uiState,
                                    onUpdateShippingAddress,
                                    onUpdateClickRefresh,
                                    onCartPageModalLoadEvent,
                                )
                            }
                        }
                        CartDividerNoPadding(
                            Modifier
                                .padding(horizontal = TMO_SCREEN_PADDING),
                        )

                        // Extra spacing is added only in the eSIM add-a-line flow, where the
                        // shipping row below is replaced by a spacer.
                        if (isTheFlowOfESIM(uiState)) {
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        }
                        // This is built outside cartScreenContent?.let so that the row's Text can
                        // use it. Missing content gives an empty prefix rather than skipping the
                        // description.
                        val subTotalContentDescription =
                            if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                uiState.cartScreenContent?.addALineFlow?.subTotalLabel ?: ""
                            } else {
                                uiState.cartScreenContent?.upgradeFlow?.subTotalLabel ?: ""
                            }
                        // The row merges its children into one accessibility node, using
                        // properties from the supplied closure, while each child Text sets its own
                        // description.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = TMO_SCREEN_PADDING)
                                .padding(top = TMOTheme.spacing.size16)
                                .semantics(
                                    mergeDescendants = true,
                                    properties = CartScreenCartScreenClosure9x2x4x6,
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            uiState.cartScreenContent?.let {
                                val label = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                    it.addALineFlow.subTotalLabel
                                } else {
                                    it.upgradeFlow.subTotalLabel
                                }

                                // The label takes 1.5 of the row's 2.5 weight, so it gets three
                                // fifths of the width and the amount gets two fifths.
                                Text(
                                    text = label,
                                    modifier = Modifier
                                        .weight(1.5f)
                                        .semantics {
                                            // The label is joined to the literal Due today with no
                                            // separator in between.
                                            contentDescription =
                                                subTotalContentDescription + "Due today"
                                        },
                                    style = TMOTheme.types.bodyMdNormal,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            // When any part of the pay-now chain is null, the amount Text is left
                            // out entirely rather than showing "$0.00".
                            uiState.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                                ?.let {
                                    Text(
                                        text = it,
                                        modifier = Modifier
                                            .weight(1f)
                                            .semantics {
                                                contentDescription = it
                                            },
                                        style = TMOTheme.types.bodyMdStrong,
                                        textAlign = TextAlign.End,
                                    )
                                }
                        }

                        // eSIM add-a-line carts show only a spacer here; every other cart gets the
                        // shipping label and cost row.
                        if (isTheFlowOfESIM(uiState)) {
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                        } else {
                            Row(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = TMO_SCREEN_PADDING)
                                    .semantics(
                                        mergeDescendants = true,
                                        properties = CartScreenCartScreenClosure9x2x4x8,
                                    )
                                    .padding(
                                        top = TMOTheme.spacing.size20,
                                        bottom = TMOTheme.spacing.size20,
                                    ),
                            ) {
                                // The store-pickup label always comes from upgradeFlow and the
                                // shipping label from addALineFlow, whatever the transaction code.
                                // The screen reader description below is always the addALineFlow
                                // shipping label, whichever text is visible.
                                val shippingLabel = if (readFlagState(bopisShippingOption)) {
                                    uiState.cartScreenContent?.upgradeFlow?.deliveryOptionsSection?.storePickUpLabel
                                } else {
                                    uiState.cartScreenContent?.addALineFlow?.shippingLabel
                                }
                                uiState.cartScreenContent?.let {
                                    Text(
                                        text = shippingLabel ?: "",
                                        modifier = Modifier
                                            .weight(1.5f)
                                            .semantics {
                                                contentDescription = it.addALineFlow.shippingLabel
                                            },
                                        style = TMOTheme.types.bodyMdNormal,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                                // A cost of exactly 0.0 shows the free label. Any other value is
                                // formatted as currency. A null amount fails this check and also
                                // gives nothing in the else branch, so no price appears at all.
                                if (uiState.cartQuote?.shippingOptions?.cost?.amount == 0.0) {
                                    uiState.cartScreenContent?.let {
                                        Text(
                                            text = it.addALineFlow.freeLabel,
                                            modifier = Modifier
                                                .weight(1f)
                                                .semantics {
                                                    // The free label's description is prefixed with the
                                                    // due-today copy and a space.
                                                    contentDescription =
                                                        it.dueTodayLabel + " " + it.addALineFlow.freeLabel
                                                },
                                            style = TMOTheme.types.bodyMdStrong,
                                            textAlign = TextAlign.End,
                                        )
                                    }
                                } else {
                                    // The formatted cost is shown in the end-aligned column, and
                                    // its description puts the due-today copy before the amount.
                                    uiState.cartQuote?.shippingOptions?.cost?.amount?.formatAsCurrency()
                                        ?.let {
                                            Text(
                                                text = it,
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .semantics {
                                                        contentDescription =
                                                            "${uiState.cartScreenContent?.dueTodayLabel} $it"
                                                    },
                                                style = TMOTheme.types.bodyMdStrong,
                                                textAlign = TextAlign.End,
                                            )
                                        }
                                }
                            }
                        }

                        // The requester is attached to the estimated-tax link whenever that link
                        // is shown.
                        val focusRequester = remember {
                            FocusRequester()
                        }

                        // The chosen label is nullable, and Kotlin's plus on a nullable String
                        // turns a missing label into the text null followed by link.
                        val estimatedTaxLabel =
                            if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                uiState.cartScreenContent?.addALineFlow?.estimatedTaxLabel
                            } else {
                                uiState.cartScreenContent?.upgradeFlow?.estimatedTaxLabel
                            } + "link"

                        // Like the subtotal row, this row merges its children into one semantics
                        // node using the supplied closure.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = TMO_SCREEN_PADDING)
                                .padding(bottom = TMOTheme.spacing.size20)
                                .semantics(
                                    mergeDescendants = true,
                                    properties = CartScreenCartScreenClosure9x2x4x10,
                                ),
                        ) {
                            uiState.cartScreenContent?.let {
                                val label = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                    it.addALineFlow.estimatedTaxLabel
                                } else {
                                    it.upgradeFlow.estimatedTaxLabel
                                }
                                // A positive estimatedTax makes the label a link that sets the
                                // estimated-tax sheet flag used at the top of this column. Zero or
                                // a negative value shows plain text with the same description.
                                if (uiState.estimatedTax > 0.0) {
                                    TMOLinkButton(
                                        label,
                                        { writeFlagState(isEstimatedBottomSheetOpen, true) },
                                        modifier
                                            .focusRequester(focusRequester)
                                            .weight(1f)
                                            .semantics {
                                                contentDescription =
                                                    estimatedTaxLabel + "Due today"
                                            },
                                    )
                                } else {
                                    Text(
                                        text = label,
                                        modifier = Modifier
                                            .weight(1.5f)
                                            .semantics {
                                                contentDescription =
                                                    estimatedTaxLabel + "Due today"
                                            },
                                        style = TMOTheme.types.bodyMdNormal,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                            // The amount is shown in both cases and comes from the quote's
                            // totalTax, falling back to "$0.00"; the link check above reads
                            // estimatedTax instead.
                            Text(
                                text = uiState.cartQuote?.pricing?.tax?.totalTax?.amount?.formatAsCurrency()
                                    ?: "$0.00",
                                modifier = Modifier.weight(1f),
                                style = TMOTheme.types.bodyMdStrong,
                                textAlign = TextAlign.End,
                            )
                        }

                        // This card holds the cost breakdown heading and the link to the purchase
                        // summary sheet.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMO_SCREEN_PADDING),
                        ) {
                            ElevatedCard(
                                modifier = modifier,
                                colors = CardDefaults.cardColors(
                                    containerColor = TMOTheme.colors.brand.grayscale100,
                                ),
                                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMO_SCREEN_PADDING),
                                ) {
                                    // This flag is local to the card, so the purchase summary
                                    // sheet starts closed whenever the card enters composition.
                                    // The view-summary text opens it, and the closure given to the
                                    // sheet closes it.
                                    val purchaseSummaryBottomSheetOpen = remember { mutableStateOf(false) }
                                    if (purchaseSummaryBottomSheetOpen.value) {
                                        onCartPageModalLoadEvent.invoke("Purchase Summary")
                                        // The sheet receives the full uiState, the fixed source
                                        // name Active Cart and whether this is add-a-line. It
                                        // reports its modal name each time it composes.
                                        PurchaseSummaryBottomSheet(
                                            uiState,
                                            purchaseSummaryBottomSheetOpen.value,
                                            "Active Cart",
                                            uiState.transactionCode == TransactionCode.ADDALINE,
                                            CartScreenCartScreenClosure9x2x4x12x1x1x1x1(purchaseSummaryBottomSheetOpen),
                                        )
                                    }
                                    // The cost breakdown heading is centered, uses primary text
                                    // color and is tagged for tests.
                                    uiState.cartScreenContent?.let {
                                        val content = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                            it.addALineFlow.costBreakdownLabel
                                        } else {
                                            it.upgradeFlow.costBreakdownLabel
                                        }
                                        Text(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .testTag("monthlyCostBreakDown"),
                                            text = content,
                                            color = TMOTheme.colors.text_primary,
                                            textAlign = TextAlign.Center,
                                            style = TMOTheme.types.bodyMdStrong,
                                        )
                                    }
                                    uiState.cartScreenContent?.let {
                                        val content = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                            it.addALineFlow.viewPurchaseSummaryLabel
                                        } else {
                                            it.upgradeFlow.viewPurchaseSummaryLabel
                                        }
                                        // The view-summary text responds to taps and to key events
                                        // through two closures, and both are given the sheet flag.
                                        Text(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(top = TMOTheme.spacing.size4)
                                                .clickable(
                                                    onClick = CartScreenCartScreenClosure9x2x4x12x1x1x3x1x1(
                                                        purchaseSummaryBottomSheetOpen,
                                                    ),
                                                )
                                                .onKeyEvent(
                                                    CartScreenCartScreenClosure9x2x4x12x1x1x3x2x1(
                                                        purchaseSummaryBottomSheetOpen,
                                                    ),
                                                )
                                                .testTag("viewPurchaseSummary"),
                                            text = content,
                                            color = TMOTheme.colors.brand.primary400,
                                            textAlign = TextAlign.Center,
                                            style = TMOTheme.types.bodySmNormal,
                                        )
                                    }
                                }
                            }
                        }

                        // This spacer separates the cost card from the promotion-savings box that
                        // may follow.
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                        // The copy's %@ placeholder is replaced by the formatted total promotion
                        // value. toString on the nullable result gives the text null when the copy
                        // is missing, so the description is never null.
                        val promotionLabelContentDescription =
                            (
                                if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                    uiState.cartScreenContent?.addALineFlow?.promotionSavingLabel
                                } else {
                                    uiState.cartScreenContent?.upgradeFlow?.promotionSavingLabel
                                }?.replace(
                                    oldValue = "%@",
                                    newValue = uiState.totalPromotionValue.formatAsCurrency(),
                                )
                                ).toString()
                        // The savings box needs both the flow check defined at the end of this
                        // file and a strictly positive total promotion value.
                        if (uiState.checkTransactionCodeAndAALJourneyTypeState() && uiState.totalPromotionValue > 0.0) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = TMO_SCREEN_PADDING),
                            ) {
                                // The box uses a gray background from resources with slightly
                                // rounded corners, inset by the screen padding on all sides.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            colorResource(R.color.ReviewCartGrayBackground),
                                            RoundedCornerShape(TMOTheme.spacing.size4),
                                        )
                                        .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMO_SCREEN_PADDING),
                                ) {
                                    // This text is built the same way as the description above, so
                                    // the visible text and its screen reader description match.
                                    val promotionSavingLabel =
                                        if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                            uiState.cartScreenContent?.addALineFlow?.promotionSavingLabel
                                        } else {
                                            uiState.cartScreenContent?.upgradeFlow?.promotionSavingLabel
                                        }?.replace(
                                            oldValue = "%@",
                                            newValue = uiState.totalPromotionValue.formatAsCurrency(),
                                        )
                                    Text(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .semantics {
                                                contentDescription = promotionLabelContentDescription
                                            },
                                        text = promotionSavingLabel.toString(),
                                        style = TMOTheme.types.bodyMdStrong,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                            // The spacer after the box is added only when the box is shown.
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
                        }
                    }
                }
                // The footer surface sits outside the weighted column, so it stays visible below
                // the scrolling content. A light divider separates the two.
                CommerceSurface(
                    modifier = Modifier
                        .fillMaxWidth(),
                    false,
                    content = {
                        Divider(thickness = Dp(1f), color = Color(0xFFE6E6E6))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(TMO_SCREEN_PADDING),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // TotalPrice takes uiState.totalPrice as ready-made text and gets an
                            // empty string when it is missing.
                            uiState.cartScreenContent?.let {
                                val content = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                    it.addALineFlow.totalLabel
                                } else {
                                    it.upgradeFlow.totalLabel
                                }
                                TotalPrice(content, uiState.totalPrice ?: "")
                            }
                            uiState.cartScreenContent?.let {
                                val content = if (uiState.transactionCode == TransactionCode.ADDALINE) {
                                    it.addALineFlow.checkoutButtonLabel
                                } else {
                                    it.upgradeFlow.checkoutButtonLabel
                                }
                                // The button takes half the row width. Its click closure is given
                                // the view model, the checkout analytics callback, uiState and all
                                // three navigation callbacks.
                                TMOPrimaryButton(
                                    text = content,
                                    onClick = CartScreenCartScreenClosure9x3x1x2x1(
                                        viewModel,
                                        onCartCheckoutEvent,
                                        uiState,
                                        onAgreementButtonClicked,
                                        onNavigateToPlaceOrder,
                                        onContinueButtonClicked,
                                    ),
                                    modifier = Modifier.fillMaxWidth(0.5f),
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}

// Draws the remove link and, depending on the flags, one of its confirmation dialogs.
@Composable
fun RemoveLink(
    showRemoveLineDialog: Boolean = false,
    isAccessory: Boolean = false,
    isProtection: Boolean = false,
    uiState: CartUiState,
    modifier: Modifier = Modifier,
    label: String,
    onCartPageModalLoadEvent: (String) -> Unit,
    onClickLinkListener: (Int) -> Unit = CartScreenRemoveLinkClosure
) {
    // There are three dialog flags. Each dialog's confirm, cancel and dismiss actions clear only
    // that dialog's own flag, and a single tap on the text sets at most one flag.
    val showRemoveLineDialogVisibility = remember { mutableStateOf(false) }
    val showAccessoryRemoveLineDialogVisibility = remember { mutableStateOf(false) }
    val showAccessoryRemoveItemDialogVisibility = remember { mutableStateOf(false) }

    // The label is drawn as underlined 12sp text in the primary text color.
    val annotatedLink = AnnotatedString(
        label,
        SpanStyle(
            color = TMOTheme.colors.text_primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textDecoration = TextDecoration.Underline
        )
    )
    // ClickableText's own onClick block below decides whether to open a dialog. The clickable
    // modifier and the key handler call onClickLinkListener(0) directly, with no dialog in
    // between.
    ClickableText(
        text = annotatedLink,
        modifier = modifier
            .padding(top = TMOTheme.spacing.size4)
            .clickable(
                onClick = {
                    onClickLinkListener(0)
                },
            )
            .onKeyEvent { event ->
                // Space and Enter both act as a click; the click fires on key up
                if (event.nativeKeyEvent.keyCode == KEYCODE_SPACE || event.nativeKeyEvent.keyCode == KEYCODE_ENTER) {
                    if (event.type == KeyEventType.KeyUp) {
                        onClickLinkListener(0)
                    }
                    // Returning true consumes both key-down and key-up for Space and Enter, so the
                    // press does not reach any other handler; other keys are passed on.
                    true
                } else {
                    false
                }
            }
            .testTag("removeDeviceFromCartText"),

        ) {
        // Order of checks: a confirmed accessory removal looks at promotions first; a confirmed
        // protection removal always asks the plain item question; any other confirmed removal asks
        // about the line. When showRemoveLineDialog is false, no dialog opens and the listener
        // runs at once.
        if (showRemoveLineDialog && isAccessory) {
            // Any subtotal promotion with a positive discount means removing the accessory may
            // affect it. A null quote or promotion list counts as none. Example: discounts of 0
            // and 25 give true; all zeros give false.
            val hasDiscountPromotion =
                uiState.cartQuote?.pricing?.subTotal?.promotions?.any { promotion ->
                    promotion.discountValue.amount > 0
                } == true
            if (hasDiscountPromotion) {
                showAccessoryRemoveLineDialogVisibility.value = true
            } else {
                showAccessoryRemoveItemDialogVisibility.value = true
            }
        } else if (showRemoveLineDialog && isProtection) {
            showAccessoryRemoveItemDialogVisibility.value = true
        } else {
            // All three flags are cleared before the listener runs, so a dialog left over from an
            // earlier tap does not stay on screen.
            if (!showRemoveLineDialog) {
                showRemoveLineDialogVisibility.value = false
                showAccessoryRemoveLineDialogVisibility.value = false
                showAccessoryRemoveItemDialogVisibility.value = false
                onClickLinkListener(0)
            } else {
                showRemoveLineDialogVisibility.value = true
            }
        }
    }
    // This is the line-removal dialog with add-a-line copy. Remove runs the listener and then
    // hides the dialog; cancel and dismiss only hide it.
    if (showRemoveLineDialogVisibility.value) {
        onCartPageModalLoadEvent("Are you sure you want to remove this device?")
        TMODialog(
            title = uiState.cartScreenContent?.addALineFlow?.areYouSureDialogLabel,
            text = uiState.cartScreenContent?.addALineFlow?.removeLineDialogDescription
                ?: "",
            primaryAction = TMODialogAction(
                uiState.cartScreenContent?.addALineFlow?.remove
                    ?: "",
                onClick = {
                    onClickLinkListener(0)
                    showRemoveLineDialogVisibility.value = false
                }
            ),
            secondaryAction = TMODialogAction(
                label = uiState.cartScreenContent?.addALineFlow?.cancel
                    ?: "",
                onClick = { showRemoveLineDialogVisibility.value = false }
            ),
            onDismissRequest = {
                showRemoveLineDialogVisibility.value = false
            },
        )
    }
    // This is the promotion-warning dialog with upgrade copy, shown for accessories when a
    // discounted promotion exists.
    if (showAccessoryRemoveLineDialogVisibility.value) {
        onCartPageModalLoadEvent("Removing This May Impact Your Promotion")
        TMODialog(
            title = uiState.cartScreenContent?.upgradeFlow?.removeLineDialogTitle,
            text = uiState.cartScreenContent?.upgradeFlow?.removeLineDialogDescription
                ?: "",
            primaryAction = TMODialogAction(
                uiState.cartScreenContent?.upgradeFlow?.removeLineDialogRemoveButtonLabel
                    ?: "",
                onClick = {
                    onClickLinkListener(0)
                    showAccessoryRemoveLineDialogVisibility.value = false
                }
            ),
            secondaryAction = TMODialogAction(
                label = uiState.cartScreenContent?.upgradeFlow?.removeLineDialogCancelButtonLabel
                    ?: "",
                onClick = { showAccessoryRemoveLineDialogVisibility.value = false }
            ),
            onDismissRequest = {
                showAccessoryRemoveLineDialogVisibility.value = false
            },
        )
    }
    // This is the item-removal dialog with add-a-line copy and no body text. It is used for
    // accessories without a discount and for protection.
    if (showAccessoryRemoveItemDialogVisibility.value) {
        onCartPageModalLoadEvent("Are you sure you want to remove this item?")
        TMODialog(
            title = uiState.cartScreenContent?.addALineFlow?.areYouSureRemoveItemDialogLabel,
            text = "",
            secondaryAction = TMODialogAction(
                uiState.cartScreenContent?.addALineFlow?.cancel
                    ?: "",
                onClick = {
                    showAccessoryRemoveItemDialogVisibility.value = false
                }
            ),
            onDismissRequest = {
                showAccessoryRemoveItemDialogVisibility.value = false
            },

            primaryAction = TMODialogAction(
                uiState.cartScreenContent?.addALineFlow?.remove
                    ?: "",
                onClick = {
                    onClickLinkListener(0)
                    showAccessoryRemoveItemDialogVisibility.value = false
                }
            ),
        )
    }
}

/**
 * Draws a line header row. On the left is a merged column with the line name above a second line
 * of text; on the right is the due-today label. Add-a-line takes its copy from the eSIM or pSIM
 * device section, and other flows read the first entry of linesList.
 */
@Composable
fun CartHeader(uiState:CartUiState,
    modifier: Modifier = Modifier) {
    // This description uses the same eSIM check as the visible text, and orEmpty turns missing
    // content into an empty string.
    val newLineLabelContentDescription: String =
        if (isTheFlowOfESIM(uiState))
            uiState.cartScreenContent?.addALineFlow?.eSimDevice?.newLineLabel.orEmpty()
        else
            uiState.cartScreenContent?.addALineFlow?.pSimDevice?.newLineLabel.orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        // mergeDescendants makes screen readers read the name and the subtitle below it as one
        // item.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { })
        {
            if (uiState.transactionCode == TransactionCode.ADDALINE) {
                uiState.cartScreenContent?.let {
                    Text(
                        text = if (isTheFlowOfESIM(uiState)) {
                            it.addALineFlow.eSimDevice.newLineLabel
                        } else {
                            it.addALineFlow.pSimDevice.newLineLabel
                        },
                        modifier = Modifier
                            .padding(bottom = TMOTheme.spacing.size4)
                            .testTag("deviceLineName")
                            .semantics(mergeDescendants = false) {
                                contentDescription = newLineLabelContentDescription
                            },
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.headlineXsStrong,
                    )
                }
            } else {
                // Other flows show the first line's name and use it as its own description; when
                // the list or the name is null, no title is drawn.
                uiState.linesList?.first()?.lineName?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(bottom = TMOTheme.spacing.size4)
                            .testTag("deviceLineName")
                            .semantics(mergeDescendants = false) {
                                contentDescription = it
                            },
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.headlineXsStrong,
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                modifier.fillMaxWidth()
                // In add-a-line, every SIM type other than PSIM, a null simType included, shows
                // the eSIM activation text.
                if (uiState.transactionCode == TransactionCode.ADDALINE) {
                    // If device is pSIM
                    if (uiState.device?.simType?.uppercase() == "PSIM") {
                        uiState.cartScreenContent?.let {
                            Text(
                                text = it.addALineFlow
                                    .pSimDevice
                                    .physicalSimCardLabel,
                                modifier = Modifier
                                    .testTag("deviceLineNumber")
                                    .semantics(mergeDescendants = false) {
                                        contentDescription = it.addALineFlow
                                            .pSimDevice
                                            .physicalSimCardLabel
                                    },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    } else {
                        uiState.cartScreenContent?.let {
                            Text(
                                text = it.addALineFlow
                                    .eSimDevice
                                    .activatingByESimLabel,
                                modifier = Modifier
                                    .testTag("activatingByESim")
                                    .semantics(mergeDescendants = false) {
                                        contentDescription = it.addALineFlow
                                            .eSimDevice
                                            .activatingByESimLabel
                                    },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    }
                } else {
                    // Other flows show the first line's phone number through formatPhoneNumber,
                    // passing an empty string when the number is missing. The Text appears only
                    // after cartScreenContent loads, although it uses none of that content.
                    uiState.cartScreenContent?.let {
                        Text(
                            text = formatPhoneNumber(
                                uiState.linesList?.first()?.phoneNumber ?: ""
                            ),
                            modifier = Modifier
                                .testTag("activatingByESim")
                                .semantics(mergeDescendants = false) {
                                    contentDescription = formatPhoneNumber(
                                        uiState.linesList?.first()?.phoneNumber ?: ""
                                    )
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }
                }
            }
        }

        // weight(.2f) gives the due-today label a share of the row next to the unweighted column.
        uiState.cartScreenContent?.let {
            Text(
                modifier = Modifier
                    .weight(.2f)
                    .testTag("dueTodayText")
                    .semantics(mergeDescendants = false) {
                        contentDescription = it.dueTodayLabel
                    },
                text = it.dueTodayLabel,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Shows a divider and the trade-in credit details only when the first line has a trade-in;
 * otherwise it composes nothing.
 */
@Composable
fun CartTradeInDisplay(uiState: CartUiState, modifier: Modifier = Modifier) {
    // Only the first line's trade-in is shown
    val tradeIn = uiState.linesList?.first()?.tradeIn
    if (tradeIn != null) {
        Column(modifier = modifier) {
            CartDividerNoPadding()
            TradeInCreditDetails(uiState, tradeIn)
        }
    }
}

/**
 * Turns a hyphenated month-day-year string into an abbreviated month and two-digit day, optionally
 * preceded by a short weekday name and a comma. Names follow the default locale. The two parts are
 * always joined by a space, so without a weekday the result starts with a space, and empty input
 * gives a single space.
 */
fun getFormattedShippingDate(dateString: String, showDay: Boolean): String {
    var day = ""
    // Any parse error is logged and makes the date part empty; a weekday already computed before
    // the failure is kept.
    val formattedDate = try {
        if (dateString.isNotEmpty()) {
            day = if (showDay) {
                // The weekday comes from a separate SimpleDateFormat parse of the same string,
                // using the same month-day-year pattern as the formatter below.
                val date: Date = SimpleDateFormat("MM-dd-yyyy").parse(dateString)
                SimpleDateFormat("EE").format(date) + ","
            } else {
                ""
            }
            val formatter = DateTimeFormatter.ofPattern("MM-dd-yyyy")
            // DateTimeFormatter parses into a temporal accessor, which is then printed as an
            // abbreviated month followed by the two-digit day of month.
            DateTimeFormatter.ofPattern("MMM dd").format(formatter.parse(dateString))
        } else {
            ""
        }
    } catch (e: Exception) {
        TmoLog.e("dateString Empty exception")
        ""
    }
    return "$day $formattedDate"
}

/**
 * True only for add-a-line carts whose device SIM type is ESIM, ignoring case; a null device or
 * SIM type gives false. Locale.ROOT keeps the upper-casing independent of the device's locale, so
 * esim still matches under a Turkish locale, where i would otherwise become a dotted capital.
 */
fun isTheFlowOfESIM(uiState: CartUiState): Boolean {
    return uiState.transactionCode == TransactionCode.ADDALINE &&
        uiState.device?.simType?.uppercase(Locale.ROOT) == "ESIM"
}

/**
 * This is not the mirror of the eSIM check. Any cart whose device SIM type is PSIM qualifies,
 * whatever its transaction code, and every upgrade qualifies even with an eSIM or no device at
 * all.
 */
fun isTheFlowOfPSIM(uiState: CartUiState): Boolean {
    return uiState.device?.simType?.uppercase(Locale.ROOT) == "PSIM" ||
        uiState.transactionCode == TransactionCode.UPGRADE
}

/**
 * The promotion-savings box is for upgrades, and for add-a-line when the cart's SIM type names an
 * AAL journey type (eSIM or pSIM); the SIM type is compared case-insensitively, as in the flow
 * checks above.
 */
fun CartUiState.checkTransactionCodeAndAALJourneyTypeState(): Boolean {
    // Upgrades return true before any entries are scanned. For add-a-line, simType is upper-cased
    // with Locale.ROOT and compared with each AALJourneyType name, so a lower-case SIM type still
    // matches an upper-case entry name. Any other transaction code gives false.
    return transactionCode == TransactionCode.UPGRADE ||
        (transactionCode == TransactionCode.ADDALINE &&
            AALJourneyType.entries.any { it.name == simType.uppercase(Locale.ROOT) })
}
