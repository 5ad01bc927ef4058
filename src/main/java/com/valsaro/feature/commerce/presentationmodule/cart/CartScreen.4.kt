/*
 * Builds the cart screen's Compose UI, along with a trade-in credit tile and a shipping-option
 * tile. CartScreen reads CartViewModel state as lifecycle-aware Compose state. Keyed effects react
 * to changes in that state by clearing one-off events or starting cart validation. Everything else
 * is passed to CartContent as data plus callbacks, which route user actions back into the view
 * model or out through the navigation lambdas. TradeInCreditDetails and ShippingOptionsTile are
 * stateless and draw only what their arguments hold.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Entry composable for the cart; by default the view model comes from Hilt, and both navigation
 * lambdas post events on EventBus, so a caller or test can replace them to avoid the global bus.
 */
@Composable
fun CartScreen(
    viewModel: CartViewModel = hiltViewModel(),
    onNavigation: (CheckoutRoute) -> Unit = {
        EventBus.emit(
            EventAction.Navigation(
                subGraph = SubGraph.CHECKOUT, eventType = CheckoutEventType.SHIPPING
            )
        )
    },
    onDismiss: () -> Unit = {
        EventBus.emit(
            EventAction.Navigation()
        )
    }
) {
    // collectAsStateWithLifecycle stops collecting when the lifecycle drops below STARTED, so
    // background state changes are picked up only on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    
    LaunchedEffect(uiState.failureScenario) {
        uiState.failureScenario.let {
            if (it != null)
                AnalyticsHelper.getAILogger().setNonFatalException(InvalidStateException())
            else
                AnalyticsHelper.getAILogger().setNonFatalException(RuntimeException())
        }
    }
    // LoaderDialog and TrapAction are in the composition only while actionInProgress is true; they
    // leave it on the next recomposition after the flag turns false.
    if(uiState.actionInProgress) {
        LoaderDialog()
        TrapAction()
    }

    // The effect restarts whenever cartValidationEvents changes; a non-null value is handed back
    // to the view model to clear, so each event is handled once per change rather than on every
    // recomposition.
    LaunchedEffect(uiState.cartValidationEvents) {
        uiState.cartValidationEvents?.let {
            viewModel.clearValidationEvents()
        }
    }

    // Same one-shot pattern as the validation events, applied to ineligibleItems.
    LaunchedEffect(uiState.ineligibleItems) {
        uiState.ineligibleItems?.let {
            viewModel.clearIneligibleState()
        }
    }

    // Keyed on the Boolean, so the API is called when the status changes to true, not on each
    // recomposition while it stays true; a true to false to true sequence calls it again.
    LaunchedEffect(uiState.cartValidationResponseStatus) {
        if (uiState.cartValidationResponseStatus) {
            viewModel.callCartValidationApi()
        }
    }

    // CartContent receives state and callbacks only; view model methods are passed as references,
    // so CartContent never holds the view model itself.
    CartContent(
        uiState = uiState,
        onCouponClick = viewModel::onCouponClick,
        onDeleteClick = viewModel::removeCartItem,
        isRemoveBtnInProgress = viewModel.removeBtnInProgress,
        onCheckOutClick = { onNavigation(CheckoutRoute.Info) },
        onShopByBrandClick = onDismiss,
        onShippingClick = { selection, opts ->
            when(selection) {
                // Plain shipping carries no options, while both pickup choices pass the options
                // value from CartContent into their route.
                Shipping -> onNavigation(CheckoutRoute.Shipping)
                PickupInStore -> onNavigation(CheckoutRoute.PickupInStore(opts))
                Store -> onNavigation(CheckoutRoute.StorePickup(opts))
            }
        },
        onValidateClick = { coupon, isPromo, emandatory, isESim ->
            viewModel.validateCoupon(coupon, isPromo, emandatory, isESim)
        },
        onClearEvent = { viewModel.clearEvent() },
        onClearAddOnEvent = {viewModel.clearAddOnEvent()},
        onClearFallOut = { viewModel.clearFallOutEvent() },
        isReviewCartEnable = viewModel::cartReviewEligibility,
        isESimFlow = viewModel::verifyTheFlowOfESIM,
        isPSimFlow = viewModel::verifyTheFlowOfPsim,
        onEnableShippingClick = viewModel::removeIneligibleItems,
        onClearIneligibleEvent = {viewModel.clearIneligibleState()},
        onBackPress = onDismiss
    )
}

/**
 * Shows the total trade-in payout next to a title, then an IMEI row with the per-device amount and
 * a delete icon.
 */
@Composable
fun TradeInCreditDetails(uiState: CartUiState,tradeIn: TradeIn) {
    val priceUtil = PriceUtil()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
                bottom = 16.dp
            )
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    modifier = Modifier.width(200.dp),
                    text = CartConstants.TRADE_IN_CREDIT_TITLE,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(800),
                )
                // When the total payout is null only the title is drawn, and the row keeps its
                // fixed 200 dp title width.
                if (tradeIn.tradeInTotalPayoutAmount!=null)
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = 16.dp
                            )
                            .wrapContentWidth(align = Alignment.End),
                        text = priceUtil.formatTotalPrice(tradeIn.tradeInTotalPayoutAmount),
                        style = tProductTitles4,
                        color = TmoColorsLegacy.colors.primary900,
                    )
            }
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Row(
                modifier = Modifier.defaultMinSize(minHeight = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The IMEI comes from uiState rather than the tradeIn argument; with no trade-in
                // devices the label becomes the IMEI constant followed by a space and nothing
                // else.
                val imei =
                    if (uiState.tradeInDevices != null) uiState.tradeInDevices?.imei else ""
                Text(
                    text = String.format("%s %s", CartConstants.IMEI, imei),
                    style = tProductTitles3,
                    color = TmoColorsLegacy.colors.primary,
                    modifier = Modifier
                        .width(200.dp)
                        .padding(
                            end = 16.dp
                        )
                )
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1f)
                        .wrapContentWidth(align = Alignment.End)
                ) {
                    // The amount is tradeInPayoutAmount combined with the device count through
                    // multiplyUSDToString; for a payout with 3 devices the result is
                    // multiplyUSDToString(payout, 3). If either the payout or deviceList is null,
                    // the text falls back to "$0.00".
                    Text(
                        text = (tradeIn.tradeInPayoutAmount?.let {
                            (tradeIn.deviceList?.size
                                ?.let { it1 ->
                                  priceUtil.multiplyUSDToString(
                                        it, it1
                                    )
                                }) ?: "$0.00"
                        }) ?: "$0.00",
                        style = tProductTitles4,
                        color = TmoColorsLegacy.colors.primary900
                    )

                }
                Icon(
                    painter = painterResource(id = R.drawable.red_cross),
                    contentDescription = ComposeResourceConstants.CART_DELETE,
                    modifier = Modifier
                        .border(1.dp, TmoColorsLegacy.colors.primary100, CircleShape)
                        .testTag(TestTags.DeleteCartItem)
                        .size(24.dp)
                        .clickable {
                        }
                )
            }

        }

    }
    // The divider and spacer sit outside the padded Box, so they follow the tile as siblings in
    // the caller's layout.
    CartDivider()
    Spacer(modifier = Modifier.height(16.dp))

}

/**
 * Draws one delivery choice as an icon, a title and a subtitle; the defaults give a plain Shipping
 * tile with an empty Store.
 */
@Composable
fun ShippingOptionsTile(
    shippingOption: ShippingOption = Shipping,
    modifier: Modifier = Modifier,
    storeInfo: Store = Store(),
    isListed: Boolean = false
) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The option's name doubles as the icon's content description for accessibility.
        Icon(
            modifier = Modifier
                .padding(start = 4.dp)
                .size(24.dp),
            painter = painterResource(id = shippingOption.iconId),
            tint =  TmoColorsLegacy.colors.primary900,
            contentDescription = shippingOption.name,
        )
        // weight(1f) lets the text column take the width left after the icon, so long addresses
        // wrap instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .align(alignment = Alignment.CenterVertically),
        ) {
            Text(
                text = shippingOption.title,
                style = tCtaTitles1,
                color = TmoColorsLegacy.colors.primary900
            )
            // A listed store shows its address and distance from storeInfo.storeResultModel;
            // otherwise the option's own message is shown. For example, fields "12 Main St",
            // "Suite 4", "Springfield", "IL", "62701" render as "12 Main St Suite 4, Springfield,
            // IL, 62701". A blank address2 still leaves a space before the comma.
            if (isListed){
                // Distance and unit are joined with a single space, such as "2.5 mi"; no rounding
                // or formatting is applied here.
                val geoCodeDistanceLabel = "${storeInfo.storeResultModel.distance} ${storeInfo.storeResultModel.distanceUnit}"
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text ="${storeInfo.storeResultModel.address1} ${storeInfo.storeResultModel.address2}, ${storeInfo.storeResultModel.city}, " +
                            "${storeInfo.storeResultModel.stateCode}, ${storeInfo.storeResultModel.zipcode}",
                    style = tCtaTitles3,
                    color = TmoColorsLegacy.colors.primary900
                )

                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = geoCodeDistanceLabel,
                    style = tCtaTitles3,
                    color = TmoColorsLegacy.colors.primary900
                )

            }else{
                Text(
                    modifier = Modifier.padding(top = 3.dp),
                    text = shippingOption.message,
                    style = tSubTitles3,
                    color = TmoColorsLegacy.colors.primary
                )
            }

        }
    }
}
