/*
 * Draws the cart review screen's rows with Jetpack Compose: the device line, plan, outstanding
 * balance, connection charge, protection plan, accessories, promotions, delivery choice, shipping
 * address and method, and the due-today and total prices. CartRoute collects the view model's
 * flows as lifecycle-aware state and either shows ErrorScreen or passes the state and wrapped
 * callbacks to CartScreen, and CartList composes the per-line rows from one CartUiState. Most rows
 * take their labels from cartScreenContent, pick addALineFlow or upgradeFlow by transactionCode
 * and pick the eSIM or pSIM labels by the device's simType, then fill "%@" placeholders with
 * replaceFirst followed by replace. Bottom sheets open and close through remembered
 * MutableState<Boolean> flags, which the rows read and write with readFlagState and
 * writeFlagState. handleCheckout is a plain function that sends checkout to continue, agreement,
 * place order or a store inventory lookup.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.CartDividerNoPadding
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EditShippingMethodBottomSheet
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.StorePickupBottomSheet
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.WhatIsTradeInBalanceBottomSheet
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import com.valsaro.core.ui.NonClickableMarkdownText
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.presentationmodule.components.Address
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import kotlin.text.replace
import kotlin.text.replaceFirst
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.DataOptions
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.PlanPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Price
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import com.valsaro.analytics.PRODUCT_TYPE
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.DeviceConnectionChargeBottomSheet

/**
 * Returns the current value of a Boolean Compose state. When this is called from a composable
 * body, the read is tracked just like a direct .value read, so the caller still recomposes when
 * the state changes.
 */
fun getBooleanValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Composes one cart for a single CartUiState. When hasError is set it draws only a plain error
 * text. Otherwise it draws a column with the header, a divider, the device item, the trade-in
 * display and then the optional rows. Every row after the device item is indented by size96, the
 * same width as CartItem's thumbnail box, so their text lines up with the device text. The
 * callbacks are not called here; they are passed on to the rows.
 */
@Composable
fun CartList(
    uiState: CartUiState,
    modifier: Modifier = Modifier,
    removeItemFromCart: (String?, String?, String?, String) -> Unit,
    removeServiceFromCart: (String, String) -> Unit,
    onCartPageModalLoadEvent: (String) -> Unit,
    navigateToEditTradeInDevice: () -> Unit
) {
    // This check short-circuits the whole list. When hasError is true, no row is composed and none
    // of the callbacks can fire.
    if (uiState.hasError) {
        Text(text = "An error occurred", modifier = modifier)
    } else {
        Column(modifier = modifier) {


            CartHeader(uiState)
            // This divider separates the header from the items. Its top spacing is size4 and its
            // bottom spacing is size24.
            Divider(
                color = Color(0xFF9B9B9B),
                thickness = 1.dp,
                modifier = Modifier.padding(top = TMOTheme.spacing.size4, bottom = TMOTheme.spacing.size24)
            )
            CartItem(
                uiState = uiState,
                removeItemFromCart = removeItemFromCart,
                onCartPageModalLoadEvent = onCartPageModalLoadEvent
            )
            // The trade-in display is always composed here. Whether it draws anything is decided
            // inside CartTradeInDisplay.
            CartTradeInDisplay(uiState, modifier = Modifier.padding(start = TMOTheme.spacing.size96))
            // The plan row needs both conditions: a non-null cartPlan and an add-a-line
            // transaction. An upgrade cart that carries a plan shows no plan row.
            if (uiState.cartPlan != null && uiState.transactionCode == TransactionCode.ADDALINE) {
                PlanInfo(uiState = uiState, modifier = Modifier.padding(start = TMOTheme.spacing.size96))
            }
            // Only a strictly positive balance shows the row. A balance of 0.0 or below hides it,
            // and so does any value for which the comparison is false.
            if (uiState.outstandingBalance > 0.0) {
                OutstandingBalance(
                    state = uiState,
                    modifier = Modifier.padding(start = TMOTheme.spacing.size96),
                    navigateToEditTradeInDevice = navigateToEditTradeInDevice
                )
            }

            // Only whether this value is null is used. A null anywhere in the dccCharges chain
            // hides ConnectionCharge. A zero amount still composes ConnectionCharge, which then
            // hides its "what is this" link, because that link needs an amount above 0.0.
            val dccCharges = uiState.dccCharges?.salePrice?.amount?.toDouble()
            if (dccCharges != null) {
                ConnectionCharge(
                    onCartPageModalLoadEvent = onCartPageModalLoadEvent,
                    uiState = uiState,
                    modifier = Modifier.padding(start = TMOTheme.spacing.size96)
                )
            }
            // The smart cast on uiState.service lets the non-null service be passed next to the
            // full state. ProtectionPlanComposable still draws nothing when the P360 section
            // content is missing.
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


/**
 * Draws the device line: a size96 thumbnail box, then a content row. The content row holds a text
 * column that branches on transactionCode, followed by a DueToday block. Add-a-line shows the
 * device label, the SIM activation text, an optional IMEI and a remove link. Upgrade shows the
 * family name, the memory and color, the monthly price, the full price and a remove link. Any
 * other transaction code leaves the text column empty. Both remove links call removeItemFromCart
 * with the device id first, then lineId, null and the DEVICE product type.
 */
@Suppress("LongMethod")
@Composable
fun CartItem(
    uiState: CartUiState,
    modifier: Modifier = Modifier,
    removeItemFromCart: (cartLineId: String, lineId: String, deviceId : String?, prdType : String)  -> Unit,
    onCartPageModalLoadEvent: (modalTitle:String) -> Unit,
) {
    // "ESIM" is matched case-insensitively through uppercase(). Any other simType, including null,
    // picks the pSIM labels. This value is only used in the accessibility description of the
    // activation text.
    val removeLineLabel = if (uiState.device?.simType?.uppercase() == "ESIM") {
        uiState.cartScreenContent?.addALineFlow?.eSimDevice?.removeLineLabel
    } else {
        uiState.cartScreenContent?.addALineFlow?.pSimDevice?.removeLineLabel
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the thumbnail and text all the width left over in the outer row.
        Row(
            modifier = Modifier.weight(1f),
        ) {
            Box(
                modifier = Modifier.height(TMOTheme.spacing.size96)
                    .width(TMOTheme.spacing.size96),
                contentAlignment = Alignment.Center,
            ) {
                // Only an add-a-line eSIM device uses the content's eSIM image. An upgrade eSIM
                // device, like every pSIM device, shows the device's own imageUrl.
                val imageUrl = if (uiState.transactionCode == TransactionCode.ADDALINE &&
                    uiState.device?.simType?.uppercase() == "ESIM"
                ) {
                    uiState.cartScreenContent?.addALineFlow?.eSimDevice?.imageUrl
                } else {
                    uiState.device?.imageUrl
                }

                // widthIn(max) together with the end padding keeps the image inside the fixed
                // size96 box.
                CommerceAsyncImage(
                    imageUrl = imageUrl,
                    contentDescription = "device thumbnail",
                    modifier = Modifier
                        .height(TMOTheme.spacing.size96)
                        .widthIn(max = TMOTheme.spacing.size96)
                        .padding(end = TMOTheme.spacing.size8),
                )
            }

            // mergeDescendants joins the text column and DueToday into a single accessibility
            // node.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .semantics(mergeDescendants = true, properties = CartScreenCartItemClosure1x1x2),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Captured by the accessibility descriptions below
                var dueToday = ""
                // dueToday is built by joining dueTodayLabel, the formatted pay-now sale amount
                // and the device section's taxLabel, with no separators added. If the amount or
                // cartScreenContent is null, dueToday stays empty. The descriptions on the
                // activation text and the full price then end in an empty segment.
                uiState.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()?.let { amount ->
                    uiState.cartScreenContent?.let { cartScreenContent ->
                        dueToday = uiState.cartScreenContent.dueTodayLabel + amount +
                            cartScreenContent.upgradeFlow.deviceSection.taxLabel
                    }
                }

                Column(
                    modifier = Modifier.padding(vertical = TMOTheme.spacing.size8),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // A when with two branches and no else. Any other transaction code, including
                    // null, skips every text, link and price line in this column.
                    when {
                        uiState.transactionCode == TransactionCode.ADDALINE -> {
                            // The whole label block is skipped when cartScreenContent is null, and
                            // the SIM type picks which flow section supplies the label.
                            uiState.cartScreenContent?.let { cart ->
                                val yourDeviceLabel = if (uiState.device?.simType?.uppercase() == "ESIM") cart.addALineFlow.eSimDevice.yourDeviceLabel else cart.addALineFlow.pSimDevice.yourDeviceLabel
                                Text(
                                    text = yourDeviceLabel,
                                    style = TMOTheme.types.bodyMdStrong,
                                    color = TMOTheme.colors.text_primary,
                                    modifier = Modifier.testTag("yourDevice")
                                        .semantics(properties = CartScreenCartItemClosure1x1x3x2x1x1),
                                )
                            }

                            // Falls back to an empty string when content is missing, so the Text
                            // below is still composed and takes up its top padding.
                            var label = if (uiState.device?.simType?.uppercase() == "ESIM") {
                                uiState.cartScreenContent?.addALineFlow?.eSimDevice?.activatingByESimLabel ?: ""
                            } else {
                                uiState.cartScreenContent?.addALineFlow?.pSimDevice?.shippingPhysicalCardLabel ?: ""
                            }

                            // clearAndSetSemantics replaces this text's own semantics with one
                            // description. It joins the label, the remove label, the word "button"
                            // and the due-today text, so a screen reader announces the whole line
                            // item from this node.
                            Text(
                                text = label,
                                style = TMOTheme.types.bodySmNormal,
                                color = TMOTheme.colors.text_primary,
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size4)
                                    .clearAndSetSemantics { contentDescription = "$label ${removeLineLabel ?: ""}  \n button \n $dueToday" }
                                    .testTag("activatingByESim"),
                            )

                            // The IMEI line is drawn only when imeiNumber is non-empty. Every "%@"
                            // in the SIM-specific label is replaced with that number, and a
                            // missing label draws nothing.
                            if (uiState.imeiNumber.isNotEmpty()) {
                                val imeiLabel = if (uiState.device?.simType?.uppercase() == "ESIM") uiState.cartScreenContent?.addALineFlow?.eSimDevice?.imeiLabel else uiState.cartScreenContent?.addALineFlow?.pSimDevice?.imeiLabel
                                imeiLabel?.let { imei ->
                                    Text(
                                        text = imei.replace("%@", uiState.imeiNumber),
                                        style = TMOTheme.types.bodySmNormal,
                                        color = TMOTheme.colors.text_primary,
                                        modifier = Modifier
                                            .padding(top = TMOTheme.spacing.size4)
                                            .testTag("deviceImei"),
                                    )
                                }
                            }

                            uiState.cartScreenContent?.let { cart ->
                                val removeLabel = if (uiState.device?.simType?.uppercase() == "ESIM") {
                                    cart.addALineFlow.eSimDevice.removeLineLabel
                                } else {
                                    cart.addALineFlow.pSimDevice.removeLineLabel
                                }
                                // A tap removes the device only when device.id is non-null. The
                                // product type sent is PRODUCT_TYPE.DEVICE.type.
                                RemoveLink(
                                    true,
                                    uiState = uiState,
                                    modifier = Modifier.semantics(properties = CartScreenCartItemClosure1x1x3x2x4x1),
                                    label = removeLabel,
                                    onCartPageModalLoadEvent = onCartPageModalLoadEvent,
                                    onClickLinkListener = {
                                        uiState.device?.id?.let { id ->
                                            removeItemFromCart(id, uiState.lineId, null, PRODUCT_TYPE.DEVICE.type)
                                        }
                                    },
                                )
                            }
                        }

                        // The upgrade branch reads its labels from upgradeFlow.deviceSection for
                        // every SIM type.
                        uiState.transactionCode == TransactionCode.UPGRADE -> {
                            uiState.device?.familyName?.let { familyName ->
                                Text(
                                    text = familyName,
                                    style = TMOTheme.types.bodyMdStrong,
                                    color = TMOTheme.colors.text_primary,
                                    modifier = Modifier
                                        .padding(vertical = TMOTheme.spacing.size4)
                                        .testTag("cartItemFamilyName")
                                        .semantics { contentDescription = familyName },
                                )
                            }

                            // replaceFirst puts the memory into the first "%@", then replace puts
                            // the color into every "%@" that remains. For example, "%@, %@" with
                            // memory "128GB" and color "Black" becomes "128GB, Black". The line is
                            // skipped when memory or the label is null.
                            uiState.device?.memory?.let { memory ->
                                val format = uiState.cartScreenContent?.upgradeFlow?.deviceSection?.deviceSizeColorLabel
                                    ?.replaceFirst("%@", memory)
                                if (format != null) {
                                    Text(
                                        text = format.replace("%@", uiState.device.color),
                                        style = TMOTheme.types.bodySmNormal,
                                        color = TMOTheme.colors.text_primary,
                                        modifier = Modifier
                                            .semantics { contentDescription = format.replace("%@", uiState.device.color) }
                                            .testTag("cartItemColorAndMemory"),
                                    )
                                }
                            }

                            // listPrice, salePrice and contractPrice all come from the monthly
                            // price summary. contractPrice may be null, and that decides which
                            // price is struck through below.
                            uiState.device?.price?.let { price ->
                                val listPrice = price.priceSummary.monthlyPrice.listPrice.amount
                                val salePrice = price.priceSummary.monthlyPrice.salePrice.amount
                                val contractPrice = price.priceSummary.monthlyPrice.contractPrice
                                Row {
                                    val tradeIn = uiState.linesList?.first()?.tradeIn
                                    // The struck-through price appears only for an EIP order that
                                    // has a trade-in on its first line. With a contract price, the
                                    // sale display is struck unless the two are equal, and the
                                    // formatted contract price is shown. Without a contract price,
                                    // the list display is struck unless list equals sale, and the
                                    // sale display is shown. For example, list 40 and sale 30 with
                                    // no contract strikes the list display and shows the sale
                                    // display. Other orders show the sale display only if its
                                    // amount is above 0.0; otherwise they show nothing.
                                    val perMonthlyPrice = if (tradeIn != null && uiState.isEipOrder) {
                                        val strikethroughPrice = if (contractPrice != null) {
                                            if (contractPrice == salePrice) "" else price.priceSummary.monthlyPrice.salePrice.display
                                        } else if (listPrice == salePrice) {
                                            ""
                                        } else {
                                            price.priceSummary.monthlyPrice.listPrice.display
                                        }
                                        // The struck-through text is followed by a space so it
                                        // sits apart from the per-month text in the same Row.
                                        if (strikethroughPrice.isNotEmpty()) {
                                            Text(
                                                text = "$strikethroughPrice ",
                                                style = TMOTheme.types.bodySmStrong.copy(textDecoration = TextDecoration.LineThrough),
                                                color = TMOTheme.colors.text_primary,
                                                modifier = Modifier.semantics {
                                                    // The old price is announced as "Amount was … and is
                                                    // now ", so the per-month text that comes next reads
                                                    // as the new price.
                                                    contentDescription = if (strikethroughPrice.isNotEmpty()) {
                                                        "Amount was $strikethroughPrice and is now "
                                                    } else {
                                                        strikethroughPrice
                                                    }
                                                },
                                            )
                                        }
                                        contractPrice?.formatAsCurrency() ?: price.priceSummary.monthlyPrice.salePrice.display
                                    } else if (price.priceSummary.monthlyPrice.salePrice.amount > 0.0) {
                                        price.priceSummary.monthlyPrice.salePrice.display
                                    } else {
                                        ""
                                    }

                                    // perMonthLabel gets the price in its first "%@" and the
                                    // contract term in every other one. For example, "%@/mo for %@
                                    // mo" with "$30.00" and 24 becomes "$30.00/mo for 24 mo".
                                    // Nothing is drawn when the label is missing or the price is
                                    // empty.
                                    if (perMonthlyPrice.isNotEmpty()) {
                                        val recurringPaymentAccessibility = uiState.cartScreenContent?.upgradeFlow?.deviceSection?.perMonthLabel
                                            ?.replaceFirst("%@", perMonthlyPrice)
                                            ?.replace("%@", price.priceSummary.monthlyPrice.contractTerm.toString())
                                        // The announcement is the same text that is displayed, and
                                        // clearAndSetSemantics drops the markdown node's own
                                        // semantics.
                                        recurringPaymentAccessibility?.let {
                                            RecurringPayment(
                                                it,
                                                Modifier
                                                    .clearAndSetSemantics { contentDescription = it }
                                                    .testTag("recurringPayment"),
                                            )
                                        }
                                    }
                                }
                            }

                            // This is the description copy. It is the full-price label with the
                            // catalog list price display inserted unchanged. fullPrice below is
                            // the visible copy, which puts a dollar sign in front of the same
                            // display.
                            var deviceFullPrice = uiState.device?.price?.catalogPrice?.listPrice?.display?.let {
                                uiState.cartScreenContent?.upgradeFlow?.deviceSection?.fullPriceLabel?.replace("%@", it) ?: ""
                            }.toString()
                            val fullPrice = uiState.device?.price?.catalogPrice?.listPrice?.display?.let {
                                uiState.cartScreenContent?.upgradeFlow?.deviceSection?.fullPriceLabel?.replace("%@", "\$$it") ?: ""
                            }
                            Text(
                                text = fullPrice.toString(),
                                style = TMOTheme.types.bodySmNormal,
                                color = TMOTheme.colors.text_primary,
                                modifier = Modifier
                                    .testTag("deviceFullPrice")
                                    .semantics {
                                        // As in the add-a-line branch, the description joins the
                                        // full price, the remove label, "button" and the due-today
                                        // text into a single announcement.
                                        contentDescription = "$deviceFullPrice  ${uiState.cartScreenContent?.upgradeFlow?.deviceSection?.removeLabel} \n button \n $dueToday"
                                    },
                            )
                            // The upgrade remove link takes no modifier, and it removes the device
                            // with the same arguments as the add-a-line link.
                            uiState.cartScreenContent?.let { cart ->
                                RemoveLink(
                                    true,
                                    uiState = uiState,
                                    label = cart.upgradeFlow.deviceSection.removeLabel,
                                    onCartPageModalLoadEvent = onCartPageModalLoadEvent,
                                    onClickLinkListener = {
                                        uiState.device?.id?.let { id ->
                                            removeItemFromCart(id, uiState.lineId, null, PRODUCT_TYPE.DEVICE.type)
                                        }
                                    },
                                )
                            }
                        }
                    }
                }

                // This sits outside the when, so DueToday shows for any transaction code whenever
                // a pay-now sale amount and cartScreenContent are both present.
                val priceSummary = uiState.device?.price?.priceSummary

              priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()?.let { amount ->
                 uiState.cartScreenContent?.let { cart ->
                        DueToday(
                            price = amount,
                            taxMessage = cart.upgradeFlow.deviceSection.taxLabel,
                            modifier = Modifier.padding(top = TMOTheme.spacing.size8)
                                .clearAndSetSemantics(CartScreenCartItemClosure1x1x3x3x1x1),
                        )
                    }
                }
            }
        }
    }
}



// ConnectionCharge draws the device connection charge, its "what is this" link,
// and the due-today line for the cart.
@Composable
fun ConnectionCharge(
    onCartPageModalLoadEvent: (String) -> Unit,
    uiState: CartUiState,
    modifier: Modifier = Modifier
) {
    // This flag is remembered for each ConnectionCharge call site and starts false. It is the only
    // switch for the connection charge sheet.
    val isDCCBottomSheetOpen = remember { mutableStateOf(false) }
    // Used only in the link's accessibility description. orEmpty() turns missing content into "".
    val whatIsThisLabel =
        if (uiState.transactionCode == TransactionCode.ADDALINE)
            uiState.cartScreenContent?.addALineFlow?.connectionChargeSection?.whatIsThisLabel.orEmpty()
        else
            uiState.cartScreenContent?.upgradeFlow?.connectionChargeSection?.whatIsThisLabel.orEmpty()
    // While the flag is true, the modal name is reported from the composition body, and then the
    // sheet is composed with the label of the current flow.
    if (readFlagState(isDCCBottomSheetOpen))
    {
        onCartPageModalLoadEvent.invoke("Device Connection Charge")
        // The trailing lambda sets the flag back to false. On the next composition the if fails
        // and the sheet leaves the tree.
        DeviceConnectionChargeBottomSheet(
            {},
            if (uiState.transactionCode == TransactionCode.ADDALINE)
                uiState.cartScreenContent?.addALineFlow?.connectionChargeSection?.deviceConnectionChargeLabel
            else uiState.cartScreenContent?.upgradeFlow?.connectionChargeSection?.deviceConnectionChargeLabel,
            readFlagState(isDCCBottomSheetOpen)
        ) {
            writeFlagState(
                isDCCBottomSheetOpen,
                false
            )
        }
    }
    // The charge block needs currentCharges. The amount shown in DueToday comes from
    // currentCharges, while CartList decides whether to call this function using dccCharges.
    if (uiState.currentCharges != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            CartDividerNoPadding()
            // Merging the row's descendants joins the label, the link and the due-today amount
            // into one accessibility node.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    uiState.cartScreenContent?.let { content ->
                        val deviceConnectionChargeLabel =
                            if (uiState.transactionCode == TransactionCode.ADDALINE)
                                content.addALineFlow.connectionChargeSection.deviceConnectionChargeLabel
                            else
                                content.upgradeFlow.connectionChargeSection.deviceConnectionChargeLabel
                        // The visible label and its contentDescription are the same string, chosen
                        // by the same flow test.
                        Text(
                            text = deviceConnectionChargeLabel,
                            modifier = Modifier
                                .testTag("deviceConnectionCharge")
                                .semantics {
                                    contentDescription =
                                        if (uiState.transactionCode == TransactionCode.ADDALINE)
                                            content.addALineFlow.connectionChargeSection.deviceConnectionChargeLabel
                                        else
                                            content.upgradeFlow.connectionChargeSection.deviceConnectionChargeLabel
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong,
                        )
                    }
                    // The link appears only when the DCC sale amount is above 0.0; a null amount
                    // counts as 0.0. Tapping it sets the flag that opens the sheet above.
                    uiState.cartScreenContent?.let { content ->
                        if ((uiState.dccCharges?.salePrice?.amount
                                ?: 0.0) > 0.0
                        ) TMOLinkButton(
                            if (uiState.transactionCode == TransactionCode.ADDALINE)
                                content.addALineFlow.connectionChargeSection.whatIsThisLabel
                            else content.upgradeFlow.connectionChargeSection.whatIsThisLabel,
                            { writeFlagState(isDCCBottomSheetOpen, true) },
                            Modifier.semantics {
                                    // whatIsThisLabel and "link" are joined with no space between
                                    // them.
                                    contentDescription = whatIsThisLabel + "link"
                            },
                        )
                    }
                }
                // The due-today amount is currentCharges' sale amount, and the tax label comes
                // from the connection charge section of the current flow.
                uiState.cartScreenContent?.let { content ->
                    DueToday(
                        formatAsCurrency(uiState.currentCharges.salePrice.amount),
                        if (uiState.transactionCode == TransactionCode.ADDALINE)
                            content.addALineFlow.connectionChargeSection.taxLabel
                        else content.upgradeFlow.connectionChargeSection.taxLabel,
                        Modifier.testTag("dueTodayPrice")
                    )
                }
            }
            // A size20 spacer is added for an eSIM device outside add-a-line, and for every
            // add-a-line cart. A non-add-a-line cart with a non-eSIM device gets no spacer.
            if (uiState.transactionCode != TransactionCode.ADDALINE &&
                uiState.device?.simType?.uppercase() == "ESIM")
                Spacer(Modifier.height(TMOTheme.spacing.size20))
            else if (uiState.transactionCode == TransactionCode.ADDALINE)
                Spacer(Modifier.height(TMOTheme.spacing.size20))
        }
    }
}


// The outstanding trade-in balance row of the cart list, drawn like the connection charge row:
// label, a "what is this" link that opens the trade-in balance sheet, and the amount due today.
@Composable
fun OutstandingBalance(
    state: CartUiState,
    modifier: Modifier = Modifier,
    navigateToEditTradeInDevice: () -> Unit
) {
    // The flag starts false, and only the "what is this" link below sets it to true.
    val isBalanceBottomSheetOpen = remember { mutableStateOf(false) }
    // The converted balance is used twice: as the amount inside the sheet and as the DueToday
    // price.
    val balance = state.outstandingBalance.dollarConvert()
    if (readFlagState(isBalanceBottomSheetOpen)) {
        // From the sheet, the user can go to edit the trade-in device through
        // navigateToEditTradeInDevice. Dismissing the sheet clears the flag.
        WhatIsTradeInBalanceBottomSheet(
            outstandingBalanceAmount = balance,
            isCartReviewScreen = true,
            isSheetOpen = readFlagState(isBalanceBottomSheetOpen),
            onDismissRequest = { writeFlagState(isBalanceBottomSheetOpen, false) },
            tradeInDifferenceDevice = navigateToEditTradeInDevice
        )
    }
    // Without the upgrade flow's outstanding balance section, nothing is drawn. The sheet then
    // cannot open either, because its only trigger is inside this block.
    state.cartScreenContent?.upgradeFlow?.outstandingBalanceSection?.let { section ->
        Column(modifier = modifier) {
            CartDividerNoPadding()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the label column take the width that the fixed-width DueToday
                // leaves over.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = section.outstandingBalanceTitleLabel,
                        modifier = Modifier.testTag("outstandingBalance"),
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyMdStrong,
                    )
                    TMOLinkButton(section.whatIsThisLabel, { writeFlagState(isBalanceBottomSheetOpen, true) })
                }
                // The tax message is empty, so only the amount line shows text.
                DueToday(balance, "", Modifier.testTag("outstandingBalanceDueToday"))
            }
        }
    }
}

// The shipping-method row of the cart, drawn like ShippingAddressButton: a nav button with the
// method heading, the selected method and the estimated ship date. A tap opens the edit sheet
// for the method, which refreshes the cart quote through changeLink once the method changes.
@Composable
fun UpdateStorePickUpandShippingSelectionBlock(
    shippingMethodName: String,
    shippingMethod: String,
    shippingDate: String,
    shippingDateLabel: String,
    zipcode: String,
    changeLink: () -> Unit,
    extCartId: String,
    isTheFlowOfPSIM: Boolean,
    transactionCode: TransactionCode,
    onCartPageModalLoadEvent: (String) -> Unit,
    modifier: Modifier = Modifier,
    shippingOptionsInfo: List<ShippingOption>?
) {
    // Remembered per call site and starting false. It is set by a tap on the nav button and
    // cleared when the sheet is dismissed.
    val isEditShippingMethodSheetOpen = remember { mutableStateOf(false) }
    if (readFlagState(isEditShippingMethodSheetOpen)) {
        // changeLink is passed as onUpdateClickRefresh, so the cart refreshes when the sheet
        // updates the method. zipcode and the current method name set up the sheet.
        EditShippingMethodBottomSheet(
            extCartId = extCartId,
            shippingOption = shippingMethod,
            zipCode = zipcode,
            onUpdateClickRefresh = changeLink,
            isSheetOpen = readFlagState(isEditShippingMethodSheetOpen),
            isPSIMFlow = isTheFlowOfPSIM,
            transactionCode = transactionCode,
            onDismissRequest = { writeFlagState(isEditShippingMethodSheetOpen, false) }
        )
    }
    Column(modifier = modifier) {
        // The divider keeps the same horizontal screen padding as the button contents.
        CartDividerNoPadding(modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING))
        // showChevronIcon uses the same null-or-empty test as the click handler, so the chevron
        // appears only when a tap can open the sheet.
        CommerceNavButton(
            onClick = {
                // With no shipping options offered there is nothing to choose, so the tap does nothing.
                if (!shippingOptionsInfo.isNullOrEmpty()) {
                    onCartPageModalLoadEvent("Edit Shipping Method")
                    writeFlagState(isEditShippingMethodSheetOpen, true)
                }
            },
            showChevronIcon = !shippingOptionsInfo.isNullOrEmpty(),
            contentPadding = PaddingValues(horizontal = TMO_SCREEN_PADDING, vertical = TMO_SCREEN_PADDING)
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each Text carries its own semantics properties built from the string it shows.
                Text(
                    text = shippingMethodName,
                    modifier = Modifier.semantics(properties = CartScreenShippingMethodButtonClosure2x3x1x1x1(shippingMethodName)),
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyMdStrong
                )
                Text(
                    text = shippingMethod,
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size4)
                        .semantics(properties = CartScreenShippingMethodButtonClosure2x3x1x3x1(shippingMethod)),
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodySmNormal
                )
                // The date row is drawn only when shippingDate is non-empty. A leading space
                // separates the date from its label.
                if (shippingDate.isNotEmpty()) {
                    Row {
                        Text(
                            text = shippingDateLabel,
                            modifier = Modifier.semantics(properties = CartScreenShippingMethodButtonClosure2x3x1x2x1x1(shippingDateLabel)),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal
                        )
                        Text(
                            text = " $shippingDate",
                            modifier = Modifier.semantics(properties = CartScreenShippingMethodButtonClosure2x3x1x2x2x1(shippingDate)),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal
                        )
                    }
                }
            }
        }
    }
}

// The cart's delivery choice, ship to me or pick up at a store, with the labels of the upgrade
// flow's delivery-options section. isOpen is the cart's flag that the order ships (an upgrade, or
// add-a-line with a physical SIM); while it is false nothing is drawn. hasUserFocused is the view
// model's record that the user chose store pickup. Choosing pickup saves the shown store and sends
// the cart's pickup option (bopisOption); choosing ship to me clears the store and lets the view
// model send the first shipping option. The store link opens the store-pickup sheet with the
// option's stores, and the store picked there becomes the shown one (storeUiState). The address and
// refresh callbacks belong to the ship-to-me address block, which the cart draws below this one.
@Composable
fun DeliveryOption(
    uiState: CartUiState,
    hasUserFocused: Boolean,
    onUpdateShippingAddress: (UpdateShippingRequiredDetails) -> Unit,
    onUpdateClickRefresh: () -> Unit,
    bopisOption: ShippingOption,
    viewModel: CartViewModel,
    storeUiState: Store,
    onCartPageModalLoadEvent: (String) -> Unit,
    isOpen: Boolean,
) {
    val section = uiState.cartScreenContent?.upgradeFlow?.deliveryOptionsSection
    // Returning before the remember calls is allowed in Compose. When isOpen turns false, the
    // remembered sheet flag leaves composition, and it comes back as false.
    if (!isOpen || section == null) return
    // The store the view model recorded last, else the cart's first pickup store.
    val store = storeUiState.takeIf { !it.id.isNullOrEmpty() } ?: uiState.selectedStore
    // Set by the update link and cleared when the store sheet is dismissed.
    val isStoreSheetOpen = remember { mutableStateOf(false) }
    // Saves the chosen store locally with selectStore, then sends a pickup update. In that update
    // isBopuisOrder and storePickSelected are true, and the option ids come from the given option.
    // isButtonClick is true for a radio tap and false for a choice made in the sheet. A null store
    // sends a null storeId.
    val sendStore: (Store?, ShippingOption, Boolean) -> Unit = { chosen, option, isButtonClick ->
        viewModel.selectStore(chosen)
        viewModel.updateShippingStore(
            extCartId = uiState.extCartId,
            isBopuisOrder = true,
            storeId = chosen?.id,
            optionsId = option.optionsId,
            shipmentDetailsId = option.shipmentDetailsId,
            storePickSelected = true,
            isButtonClick = isButtonClick,
            selectedStore = chosen,
        )
    }
    // The sheet needs both the flag and a known store, because selectedStore takes a non-null
    // Store.
    if (readFlagState(isStoreSheetOpen) && store != null) {
        StorePickupBottomSheet(
            onStoreSelected = { chosen, options ->
                viewModel.updateLocalStoreDetail(uiState.copy(selectedStore = chosen), options)
                // As in the cart, the last BOPIS option of a new search is the pickup option.
                sendStore(chosen, options.lastOrNull { it.carrier == "BOPIS" } ?: bopisOption, false)
            },
            storelist = bopisOption.storeList,
            onDismissRequest = { writeFlagState(isStoreSheetOpen, false) },
            selectedStore = store,
            transactionCode = uiState.transactionCode ?: TransactionCode.UPGRADE,
        )
    }
    val fromDate = uiState.device?.availableFromDate
    val toDate = uiState.device?.availableToDate
    // The ship-to-me body is shown only when both device dates are non-empty: the estimated
    // delivery label, the start date, " - " and the end date, each date formatted without the day.
    // If either date is missing, the body is null.
    val shipToMeBody = if (!fromDate.isNullOrEmpty() && !toDate.isNullOrEmpty()) {
        "${section.estimatedDeliveryDateLabel} ${getFormattedShippingDate(fromDate, showDay = false)} - " +
            getFormattedShippingDate(toDate, showDay = false)
    } else {
        null
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size16)
            .testTag("deliveryOptions"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = section.deliveryOptionsLabel,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
        // The two buttons are exclusive because hasUserFocused selects one of them and its
        // negation selects the other.
        TMOStyledRadioGroup(Modifier.fillMaxWidth()) {
            TMOStyledRadioButton(
                label = section.shipToMeLabel,
                selected = !hasUserFocused,
                onClick = {
                    if (hasUserFocused) {
                        viewModel.clearStore()
                        viewModel.updateShippingStore(
                            extCartId = uiState.extCartId,
                            isBopuisOrder = false,
                            storeId = null,
                            optionsId = null,
                            shipmentDetailsId = null,
                            selectedStore = null,
                        )
                    }
                },
                body = shipToMeBody,
            )
            TMOStyledRadioButton(
                label = section.storePickUpLabel,
                selected = hasUserFocused,
                onClick = { if (!hasUserFocused) sendStore(store, bopisOption, true) },
                body = store?.name?.let { "${section.availableAtLabel} $it" }
                    ?: section.storePickUpAvailabilityLabel,
            )
        }
        // The update link appears only while pickup is chosen and a store is known, which is the
        // same condition the sheet needs to open.
        if (hasUserFocused && store != null) {
            TMOLinkButton(
                label = section.updateButtonLabel,
                onClick = {
                    onCartPageModalLoadEvent("Select a store for pickup")
                    writeFlagState(isStoreSheetOpen, true)
                },
                modifier = Modifier.padding(top = TMOTheme.spacing.size8)
            )
        }
    }
}

// The protection plan (service) row of the cart list: the plan name, its monthly price in the P360
// section's per-month label, and a remove link that takes the service off the line.
@Composable
fun ProtectionPlanComposable(
    modifier: Modifier,
    service: Service,
    state: CartUiState,
    removeServiceFromCart: (String, String) -> Unit,
    onModalLoadEvent: (String) -> Unit
) {
    // The row is drawn only when the upgrade flow has a P360 section. The service passed in is
    // ignored otherwise.
    state.cartScreenContent?.upgradeFlow?.p360Section?.let { section ->
        Column(modifier = modifier) {
            CartDividerNoPadding()
            Text(
                text = service.offerName,
                modifier = Modifier.testTag("protectionPlanName"),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong
            )
            val monthlyPrice = service.price.priceSummary.monthlyPrice
            // The formatted monthly sale amount fills the first "%@", and the contract term fills
            // the rest. For example, "%@/mo, %@ months" with 7 and 24 gives the formatted 7
            // followed by "/mo, 24 months".
            RecurringPayment(
                recurringPayment = section.perMonthLabel
                    .replaceFirst("%@", monthlyPrice.salePrice.amount.formatAsCurrency())
                    .replace("%@", "${monthlyPrice.contractTerm}"),
                modifier = Modifier.padding(top = TMOTheme.spacing.size4)
            )
            // Marked as a protection removal. The trailing lambda removes the service from the
            // current line by lineId and service id.
            RemoveLink(
                showRemoveLineDialog = true,
                isProtection = true,
                uiState = state,
                label = section.removeLabel,
                onCartPageModalLoadEvent = onModalLoadEvent
            ) {
                removeServiceFromCart(state.lineId, service.id)
            }
        }
    }
}

// The promotions section of the cart: the section heading, then each promotion with its name, the
// applied label and the discount, and the promo-details link that opens the promo terms sheet.
@Composable
fun PromotionsSection(
    uiState: CartUiState,
    onPromoTermsClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn without cartScreenContent, even when there are promotions.
    uiState.cartScreenContent?.let { cart ->
        Column(modifier = modifier.padding(horizontal = TMO_SCREEN_PADDING)) {
            CartDividerNoPadding()
            Text(
                text = cart.upgradeFlow.promotionSection.promotionLabel,
                modifier = Modifier
                    .padding(top = TMOTheme.spacing.size16)
                    .semantics(properties = CartScreenPromotionsViewClosure1x2x1x1x1x1x1(cart)),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong
            )
            // With null promotions, only the heading, the optional link and the bottom spacer are
            // drawn.
            uiState.promotions?.forEach { promotion ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = TMOTheme.spacing.size8)
                        .semantics(mergeDescendants = true, properties = CartScreenPromotionsViewClosure1x2x1x2x2),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) keeps the discount on the right edge for long promo names.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = promotion.promoName, color = TMOTheme.colors.text_primary, style = TMOTheme.types.bodySmStrong)
                        Text(
                            text = cart.upgradeFlow.promotionSection.appliedLabel,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal
                        )
                    }
                    // The discount display gets a minus sign in front of it, as it is shown.
                    Text(text = "-${promotion.discountValue.display}", color = TMOTheme.colors.text_primary, style = TMOTheme.types.bodySmStrong)
                }
            }
            // The link appears only when the product detail content has promo link text, and a tap
            // always passes true.
            uiState.productDetailViewContent?.promoDetailsLinkText?.let { linkText ->
                TMOLinkButton(linkText, { onPromoTermsClick(true) }, Modifier.padding(top = TMOTheme.spacing.size8))
            }
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
        }
    }
}

// Connects the cart screen to its view model; shows the error screen while the state holds an error.
@Composable
fun CartRoute(
    onAgreementButtonClicked: (
        displayOrderId: String,
        orderId: String,
        action: String,
        request: PlaceOrderUiDisplayData,
        updateDeliveryAddressRequest: ProfileAddress,
        selectedSimCard: TransactionCode,
    ) -> Unit,
    onContinueButtonClicked: (
        displayOrderId: String,
        request: PlaceOrderUiDisplayData,
        updateDeliveryAddressRequest: ProfileAddress,
        selectedSimCard: TransactionCode,
    ) -> Unit,
    onPlaceOrderButtonClicked: (
        displayOrderId: String,
        request: PlaceOrderUiDisplayData,
        updateDeliveryAddressRequest: ProfileAddress,
        selectedSimCard: TransactionCode,
    ) -> Unit,
    navigateUp: () -> Unit,
    canNavigateUp: Boolean,
    navigateToEditShippingAddress: (
        displayOrderId: String,
        orderId: String,
        action: String,
        request: PlaceOrderUiDisplayData,
        shippingAddress: ProfileAddress,
        selectedSimCard: TransactionCode
    ) -> Unit,
    navigateToEditTradeInDevice: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CartViewModel = koinViewModel()
) {
    // The State object is kept as well as the delegated value. The wrapper closures below receive
    // this State itself, not a single value captured from it.
    val uiStateDelegate = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateDelegate
    // hasUserFocused and storeUiState are collected separately from uiState and passed to
    // CartScreen as they are.
    val hasUserFocused by viewModel.hasUserFocused.collectAsStateWithLifecycle()
    val storeUiState by viewModel.storeUiState.collectAsStateWithLifecycle()
    CommerceSurface {
        // When error is set, the error screen replaces the whole cart. The cast requires the error
        // to be an ApplicationGlobalError.
        if (uiState.error != null) {
            val error = uiState.error
            ErrorScreen(
                CartScreenCartRouteClosure1x1(viewModel, error),
                CartScreenCartRouteClosure1x2(viewModel),
                error as ApplicationGlobalError
            )
        } else {
            val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
            val uiState: CartUiState = uiState
            // The !! requires storeUiState to be non-null whenever the cart is drawn.
            val storeUiState = storeUiState!!
            val hasUserFocused: Boolean = hasUserFocused
            val navigateUp: () -> Unit = navigateUp
            val canNavigateUp: Boolean = canNavigateUp
            // Keyed on the State object and the navigation callback, so the wrapper is rebuilt
            // only when one of those changes, not on every new uiState value.
            val onAgreementButtonClicked: () -> Unit = remember(uiStateDelegate, onAgreementButtonClicked) {
                CartScreenCartRouteClosure1x10x1(onAgreementButtonClicked, uiStateDelegate)
            }
            val onContinueButtonClicked: () -> Unit = remember(onContinueButtonClicked, uiStateDelegate) {
                CartScreenCartRouteClosure1x11x1(onContinueButtonClicked, uiStateDelegate)
            }
            val onPlaceOrderButtonClicked: () -> Unit = remember(uiStateDelegate, onPlaceOrderButtonClicked) {
                CartScreenCartRouteClosure1x12x1(onPlaceOrderButtonClicked, uiStateDelegate)
            }
            val navigateToEditDeliveryAddress: () -> Unit = remember(navigateToEditShippingAddress, uiStateDelegate) {
                CartScreenCartRouteClosure1x13x1(navigateToEditShippingAddress, uiStateDelegate)
            }
            // CartScreen receives the arguments by position, so their order must match its
            // parameter list.
            CartScreen(
                canNavigateUp,
                uiState,
                hasUserFocused,
                onAgreementButtonClicked,
                onContinueButtonClicked,
                onPlaceOrderButtonClicked,
                navigateUp,
                navigateToEditDeliveryAddress,
                CartScreenCartRouteClosure1x14(viewModel),
                CartScreenCartRouteClosure1x15(viewModel, navigateToEditShippingAddress, uiStateDelegate),
                modifier,
                CartScreenCartRouteClosure1x3(viewModel),
                CartScreenCartRouteClosure1x4(viewModel),
                viewModel,
                storeUiState,
                CartScreenCartRouteClosure1x5(viewModel),
                CartScreenCartRouteClosure1x6(viewModel),
                CartScreenCartRouteClosure1x7(viewModel),
                CartScreenCartRouteClosure1x8(viewModel),
                navigateToEditTradeInDevice,
                CartScreenCartRouteClosure1x9(viewModel)
            )
        }
    }
}

/**
 * Shows the cart plan's name, its monthly and deposit prices and the amount due today.
 */
@Composable
fun PlanInfo(
    uiState: CartUiState,
    modifier: Modifier = Modifier,
) {
    // clearAndSetSemantics on the outer column replaces the semantics of every child with the
    // single description built here. The per-text descriptions below are therefore not exposed.
    Column(
        modifier =
            modifier.clearAndSetSemantics {
                if (uiState.cartPlan != null) {
                    val planName = uiState.cartPlan.familyName
                    val monthlyPrice = uiState.cartPlan.price.priceSummary.monthlyPrice
                    val payDevicePrice = uiState.cartPlan.price.priceSummary.payNowPrice
                    val originalMonthlyPrice = monthlyPrice.listPrice.amount.formatAsCurrency()
                    // When list and sale differ, "updated price" and the sale amount per month are
                    // added. When they are equal, a positive deposit adds the filled
                    // depositDueTodayLabel. If neither applies, "Due Today" with the pay-now list
                    // amount and "+ tax" is added.
                    val updatedMonthlyPrice =
                        if (monthlyPrice.listPrice.amount != monthlyPrice.salePrice.amount) {
                            "updated price${monthlyPrice.salePrice.amount.formatAsCurrency()} per month"
                        } else {
                            if (uiState.cartPlan.price.deposit.salePrice.amount > 0.0) {
                                uiState.cartScreenContent?.addALineFlow?.planSection?.depositDueTodayLabel?.replace("%@", uiState.cartPlan.price.deposit.salePrice.display) ?: ""
                            } else {
                                "Due Today${payDevicePrice.listPrice.amount.formatAsCurrency()}+ tax"
                            }
                        }
                    // The pieces are joined with no spaces between them: the name, then "original
                    // price" with the list amount and " per month", then the updated part.
                    val contentDescription = "${planName}original price$originalMonthlyPrice per month$updatedMonthlyPrice"
                    this.contentDescription = contentDescription
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CartDividerNoPadding()
        Row(
            modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The weights 4f here and 1f on DueToday split the row four to one.
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                uiState.cartPlan?.familyName?.let {
                    Text(
                        text = it,
                        modifier =
                            Modifier.testTag("deviceConnectionCharge")
                                .clearAndSetSemantics { this.contentDescription = it },
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyMdStrong,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The list price is struck through only when the monthly list and sale amounts
                    // differ.
                    uiState.cartPlan?.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatAsCurrency()?.let {
                        // The struck-through list price is only shown when a sale price applies
                        if (uiState.cartPlan.price.priceSummary.monthlyPrice.listPrice.amount != uiState.cartPlan.price.priceSummary.monthlyPrice.salePrice.amount) {
                            Text(
                                text = it,
                                modifier =
                                    Modifier
                                        .padding(end = TMOTheme.spacing.size4)
                                        .align(Alignment.CenterVertically)
                                        .testTag(
                                            "deviceConnectionCharge",
                                        )
                                        .clearAndSetSemantics { this.contentDescription = it },
                                color = TMOTheme.colors.text_primary,
                                style =
                                    TMOTheme.types.bodySmNormal.copy(
                                        textDecoration =
                                            TextDecoration.LineThrough,
                                    ),
                            )
                        }
                    }
                    // The sale display fills the first "%@" of perMonthLabel, and the contract
                    // term fills the rest. Nothing is drawn if the label is missing.
                    uiState.cartPlan?.price?.priceSummary?.monthlyPrice?.salePrice?.display?.let {
                        uiState.cartScreenContent?.addALineFlow?.planSection?.perMonthLabel
                            ?.replaceFirst(
                                "%@",
                                it,
                            )
                            ?.replace("%@", "${uiState.cartPlan.price.priceSummary.monthlyPrice.contractTerm}")?.let { RecurringPayment(it, modifier = Modifier.padding(top = TMOTheme.spacing.size4).testTag("recurringPayment")) }
                    }
                }
                // The deposit line is drawn only for a deposit above 0.0. Its "%@" is replaced
                // with the deposit sale display.
                uiState.cartPlan?.price?.deposit?.salePrice?.amount?.formatAsCurrency()?.let {
                    if (uiState.cartPlan.price.deposit.salePrice.amount > 0.0) {
                        val dueTodayLabel = uiState.cartScreenContent?.addALineFlow?.planSection?.depositDueTodayLabel
                        Text(
                            text = dueTodayLabel?.replace("%@", uiState.cartPlan.price.deposit.salePrice.display) ?: "",
                            modifier = Modifier.testTag("${uiState.cartPlan.price.deposit.salePrice.amount.formatAsCurrency()} ${dueTodayLabel ?: ""}")
                                .semantics {
                                    contentDescription = "$it ${uiState.cartScreenContent?.addALineFlow?.planSection?.depositDueTodayLabel ?: ""}"
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
            }
            // Due today shows the plan's pay-now sale amount with the plan section's tax label.
            // Its semantics are cleared because the outer description already covers the plan.
            uiState.cartPlan?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()?.let { price ->
                uiState.cartScreenContent?.let {
                    DueToday(
                        price = price,
                        taxMessage = it.addALineFlow.planSection.taxLabel,
                        modifier =
                            Modifier.weight(1f).padding(top = TMOTheme.spacing.size4).testTag("dueTodayPrice").clearAndSetSemantics {},
                    )
                }
            }
        }
    }
}

/**
 * Draws the same styled markdown as RecurringPayment through NonClickableMarkdownText, using the
 * same style and colors.
 */
@Composable
internal fun RecurringPaymentNonClickable(
    markdownText: String,
    modifier: Modifier = Modifier
) {
    NonClickableMarkdownText(
        text = markdownText,
        modifier = modifier,
        style = TMOTheme.types.bodySmNormal,
        color = TMOTheme.colors.text_primary,
        linkColor = TMOTheme.colors.brand.primary400
    )
}

// The recurring-payment text with its links active; the non-clickable variant above draws the same text.
@Composable
internal fun RecurringPayment(
    recurringPayment: String,
    modifier: Modifier = Modifier
) {
    MarkdownText(
        text = recurringPayment,
        modifier = modifier,
        style = TMOTheme.types.bodySmNormal,
        color = TMOTheme.colors.text_primary,
        linkColor = TMOTheme.colors.brand.primary400
    )
}

// The item's full price, written into the accessory section's full-price label ("%@" is the amount).
@Composable
internal fun ItemPrice(uiState: CartUiState, price: Double) {
    // When the accessory section or its label is missing, nothing is drawn. Every "%@" gets the
    // formatted price.
    uiState.cartScreenContent?.upgradeFlow?.accessorySection?.fullPriceLabel?.let {
        Text(
            text = it.replace("%@", price.formatAsCurrency()),
            modifier = Modifier.testTag("itemPrice"),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal
        )
    }
}

/**
 * Draws the shipping address as a nav button: a divider, the header, and the address in small body
 * text. A tap, or a Space or Enter key-up, first reports the "Edit Shipping Address" modal and
 * then passes the same editShippingRequiredDetails to onUpdateShippingAddress.
 */
@Composable
fun ShippingAddressButton(
    onUpdateShippingAddress: (UpdateShippingRequiredDetails) -> Unit,
    editShippingRequiredDetails: UpdateShippingRequiredDetails,
    modifier: Modifier = Modifier,
    onCartPageModalLoadEvent: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CartDividerNoPadding(
            modifier = androidx.compose.ui.Modifier.padding(horizontal = TMO_SCREEN_PADDING)
        )
        // The click handler and the key handler make the same two calls, in the same order.
        CommerceNavButton(
            onClick = {
                onCartPageModalLoadEvent("Edit Shipping Address")
                onUpdateShippingAddress(editShippingRequiredDetails)
            },
            modifier = androidx.compose.ui.Modifier
                .onKeyEvent {
                    // Space (62) or Enter (66) activates the button on key up.
                    when (it.nativeKeyEvent.keyCode) {
                        62, 66 -> {
                            // Only key-up acts, but true is returned for both key-down and key-up
                            // of these keys, so both events are consumed here. Every other key
                            // returns false and goes on to other handlers.
                            if (it.type == KeyEventType.KeyUp) {
                                onCartPageModalLoadEvent("Edit Shipping Address")
                                onUpdateShippingAddress(editShippingRequiredDetails)
                            }
                            true
                        }
                        else -> false
                    }
                },
            contentPadding = PaddingValues(
                horizontal = TMO_SCREEN_PADDING,
                vertical = TMO_SCREEN_PADDING
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val header = editShippingRequiredDetails.header
                Text(
                    text = header,
                    modifier = androidx.compose.ui.Modifier.semantics(
                        properties = CartScreenShippingAddressButtonClosure1x3x1x1(editShippingRequiredDetails)
                    ),
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyMdStrong
                )
                // The profile address is copied into a ShippingAddress with an empty extra address
                // line. A null address passes null.
                Address(
                    address = editShippingRequiredDetails.address?.let {
                        ShippingAddress(it.firstName, it.lastName, it.address1, "", it.city, it.state, it.zipCode)
                    },
                    textStyle = TMOTheme.types.bodySmNormal,
                    modifier = androidx.compose.ui.Modifier.padding(top = TMOTheme.spacing.size4)
                )
            }
        }
    }
}

// Reads the boolean state variable
internal fun MutableState<Boolean>.readBooleanState(): Boolean = value

// Writes the boolean state variable
internal fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    this.value = value
}

@Composable
internal fun TradeInCreditDetails(state: CartUiState, tradeIn: TradeIn?) {
    // A null trade-in or a null amount makes this null, and orEmpty below turns it into "".
    val tradeInCreditPrice = tradeIn?.tradeInPrice?.salePrice?.amount.formatAsCurrency()
    val oneTimeCredit = state.cartScreenContent?.upgradeFlow?.tradeInSection?.oneTimeCreditLabel
        ?.replace("%@", tradeInCreditPrice.orEmpty()).toString()
    // The description joins the trade-in label, the model, the IMEI, the credit text and the
    // credit description, with single spaces between them. A missing model or IMEI becomes an
    // empty segment.
    val tradeInDeviceContentDescription =
        "${state.cartScreenContent?.upgradeFlow?.tradeInSection?.tradeInLabel} ${tradeIn?.deviceModel ?: ""} " +
                "${tradeIn?.deviceImei ?: ""} $oneTimeCredit ${state.cartScreenContent?.upgradeFlow?.tradeInSection?.creditDescriptionLabel}"
    // Clearing the column's semantics makes that joined description the only thing announced for
    // the texts below.
    Column(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = tradeInDeviceContentDescription
        },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        state.cartScreenContent?.upgradeFlow?.tradeInSection?.let {
            Text(
                modifier = Modifier.testTag("cartItemModel"),
                text = it.tradeInLabel,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmStrong
            )
        }

        Text(
            modifier = Modifier.testTag("cartItemColorAndMemory"),
            text = tradeIn?.deviceModel ?: "",
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal
        )

        // The IMEI line needs both the trade-in section and an IMEI. All "%@" in imeiLabel are
        // replaced with the IMEI.
        state.cartScreenContent?.upgradeFlow?.tradeInSection?.let { tradeInSection ->
            tradeIn?.deviceImei?.let { deviceImei ->
                val imeiLabel = tradeInSection.imeiLabel.replace("%@", deviceImei)
                Text(
                    modifier = Modifier.testTag("cartItemColorAndMemory"),
                    text = imeiLabel,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodySmNormal
                )
            }
        }

        Text(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacing.size12,
                    end = TMOTheme.spacing.size8
                )
                .testTag("cartItemColorAndMemory"),
            text = oneTimeCredit,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmStrong
        )

        state.cartScreenContent?.upgradeFlow?.tradeInSection?.let { tradeInSection ->
            Text(
                modifier = Modifier.testTag("cartItemColorAndMemory"),
                text = tradeInSection.creditDescriptionLabel,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmNormal
            )
        }

        // The recurring-savings block uses only the first promotion, and from it the first credit
        // whose creditType is "RECURRING". If there is none, no divider or savings text is drawn.
        state.promotions?.firstOrNull()?.promotionalCredits?.firstOrNull { promotionalCredit ->
            promotionalCredit.creditType == "RECURRING"
        }?.let { promotionalCredit ->
            CartDividerNoPadding()
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                state.cartScreenContent?.upgradeFlow?.tradeInSection?.let { tradeInSection ->
                    val recurringSavingLabel =
                        tradeInSection.recurringSavingLabel.replace("%@", promotionalCredit.display)
                    Text(
                        modifier = Modifier.testTag("cartItemColorAndMemory"),
                        text = recurringSavingLabel,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodySmStrong
                    )
                    // The recurring amount display fills the first "%@", and the contract term
                    // fills the rest. For example, "%@ off for %@ months" with "$5.00" and 24
                    // gives "$5.00 off for 24 months".
                    val savingMonthsLabel =
                        tradeInSection.savingMonthsLabel.replaceFirst(
                            "%@",
                            promotionalCredit.recurringAmountDisplay
                        ).replace("%@", promotionalCredit.contractTerm.toString())
                    Text(
                        modifier = Modifier.testTag("cartItemColorAndMemory"),
                        text = savingMonthsLabel,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodySmNormal
                    )
                }
            }
        }
    }
}

// Runs the checkout flow for the cart's transaction type (add a line or upgrade).
fun handleCheckout(
    viewModel: CartViewModel,
    onCartCheckoutEvent: (CartQuote?) -> Unit,
    uiState: CartUiState,
    onAgreementButtonClicked: () -> Unit,
    onNavigateToPlaceOrder: () -> Unit,
    onContinueButtonClicked: () -> Unit,
) {
    // onCheckOut and the checkout event run first for every transaction code. A code that is
    // neither add-a-line nor upgrade stops after these two calls.
    viewModel.onCheckOut()
    onCartCheckoutEvent(uiState.cartQuote)

    // Add a line updates the address and then continues. It never looks up inventory or opens the
    // agreement.
    if (uiState.transactionCode == TransactionCode.ADDALINE) {
        viewModel.updateAddress()
        onContinueButtonClicked.invoke()
    }


    if (uiState.transactionCode == TransactionCode.UPGRADE) {
        // For an upgrade, the selected cart state is saved before either branch runs.
        viewModel.onSaveSelectedCartState(uiState)
        val device = uiState.linesList?.firstOrNull()?.device
        val upcCode = device?.upc
        val sequence = uiState.selectedStore?.id
        val isStorePickupSelected = uiState.isStorePickupSelected

        // Store pickup with both a UPC code and a store id sends an inventory request for that one
        // store and one UPC, and does no navigation here. If either value is missing, or pickup is
        // off, the address is updated instead.
        if (isStorePickupSelected && !upcCode.isNullOrEmpty() && !sequence.isNullOrEmpty()) {
            viewModel.getInventoryDetail(
                storeIdList = listOf(sequence),
                upcList = listOf(upcCode)
            )
        } else {
            viewModel.updateAddress()
            // The agreement is needed when the device is on EIP or any accessory uses the "EIP"
            // pricing option. Otherwise the flow goes straight to place order.
            if (uiState.isEipOrder || uiState.accessories?.any { it.selectedPricingOption == "EIP" } == true) {
                onAgreementButtonClicked.invoke()
            } else {
                onNavigateToPlaceOrder.invoke()
            }
        }
    }

}

@Composable
@Preview(showBackground = true)
internal fun PreviewCartScreen() {
    // A single 49.99 Pricing is reused for the accessory's catalog price and its pay-now summary,
    // so list and sale are equal everywhere.
    val price49 = Pricing(PriceItem(49.99, "$49.99"), PriceItem(49.99, "$49.99"))
    // The preview cart is loading and EIP with one accessory. Each callback is a separate preview
    // closure, and the view model comes from koinViewModel.
    CartScreen(
        canNavigateUp = true,
        uiState = CartUiState(
            isLoading = true,
            isEipOrder = true,
            isStorePickupSelected = false,
            accessories = listOf(
                Accessory(
                    "Available", "", "", "", "Chalk Pink", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", Price(price49, PriceSummary(MonthlyPrice(12, "months", 49.99, PriceItem(49.99, "$49.99"), PriceItem(49.99, "$49.99")), price49, null), emptyList()),
                    1, "", "Apple Silicone Case \nwith MagSafe", "", ""
                )
            )
        ),
        hasUserFocused = false,
        onAgreementButtonClicked = CartScreenPreviewCartScreenClosure,
        onContinueButtonClicked = CartScreenPreviewCartScreenClosure2,
        onNavigateToPlaceOrder = CartScreenPreviewCartScreenClosure3,
        navigateUp = CartScreenPreviewCartScreenClosure4,
        navigateToEditShippingAddress = CartScreenPreviewCartScreenClosure5,
        onUpdateClickRefresh = CartScreenPreviewCartScreenClosure6,
        onUpdateShippingAddress = CartScreenPreviewCartScreenClosure7,
        removeItemFromCart = CartScreenPreviewCartScreenClosure8,
        removeServiceFromCart = CartScreenPreviewCartScreenClosure9,
        viewModel = koinViewModel(),
        storeUiState = Store(),
        onEmptyCartPageLoadEvent = CartScreenPreviewCartScreenClosure10,
        onCartPageModalLoadEvent = CartScreenPreviewCartScreenClosure11,
        onCartCheckoutEvent = CartScreenPreviewCartScreenClosure12,
        updateAddress = CartScreenPreviewCartScreenClosure13,
        navigateToEditTradeInDevice = CartScreenPreviewCartScreenClosure14,
        removeAccessoriesItemFromCart = CartScreenPreviewCartScreenClosure15
    )
}

@Composable
fun ShippingAddressMethod(
    uiState: CartUiState,
    onUpdateShippingAddress: (UpdateShippingRequiredDetails) -> Unit,
    onUpdateClickRefresh: () -> Unit,
    onCartPageModalLoadEvent: (String) -> Unit
) {
    // The address button is drawn only in the pSIM flow, and it needs both profileAddress and
    // cartScreenContent. The details passed hold the single current lineId and the pSIM shipping
    // address label as header.
    if (isTheFlowOfPSIM(uiState)) {
        uiState.profileAddress?.let { address ->
            uiState.cartScreenContent?.let { cartScreenContent ->

                ShippingAddressButton(
                    editShippingRequiredDetails = UpdateShippingRequiredDetails(
                        extCartId = uiState.extCartId,
                        profileId = uiState.profileId,
                        lineIds = listOf(uiState.lineId),
                        address = address,
                        header = cartScreenContent.addALineFlow.pSimDevice.shippingAddressLabel,
                        cartId = uiState.cartId,
                        selectedGeoCoder = ShippingAddress(
                            firstName = address.firstName,
                            lastName = address.lastName,
                            address = address.address1,
                            extraAddress = "",
                            city = address.city,
                            state = address.state,
                            zip = address.zipCode
                        )
                    ),
                    onUpdateShippingAddress = onUpdateShippingAddress,
                    modifier = Modifier.testTag("shippingAddressBlock"),
                    onCartPageModalLoadEvent = onCartPageModalLoadEvent
                )
            }
        }
    }

    // The method block needs a selected shipping option whose displayName has no "*". It also
    // needs the pSIM flow, and store pickup must not be selected.
    uiState.shippingOptionsList?.firstOrNull { it.selected }?.displayName?.let { displayName ->
        if (isTheFlowOfPSIM(uiState) && !uiState.isStorePickupSelected && !displayName.contains("*")) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                uiState.cartScreenContent?.let { cartScreenContent ->
                    var label = ""
                    var shippingDate = ""
                    // Both dates must be non-empty. Otherwise label and shippingDate stay empty,
                    // and UpdateStorePickUpandShippingSelectionBlock then hides its date row.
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
                        shippingDate = "$fromDate - $toDate"
                    }

                    // The method heading comes from upgradeFlow for an upgrade and from the pSIM
                    // device section otherwise. The current zip code is taken from profileAddress.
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

/**
 * Draws a label above a large total price. The column merges both texts into one accessibility
 * node.
 */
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

@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
@Composable
fun AccessoryItem(
    uiState: CartUiState,
    accessory: Accessory,
    modifier: Modifier = Modifier,
    removeItemFromCart: (lineId: String?, deviceId: String?, dynamicItemId: String?, productType: String) -> Unit,
    onCartPageModalLoadEvent: (screenName: String) -> Unit,
) {
    // Each accessory starts with a divider that has size20 spacing above and below it.
    CartDividerNoPadding(
        modifier = Modifier
            .padding(top = TMOTheme.spacing.size20, bottom = TMOTheme.spacing.size20)
            .padding(horizontal = TMO_SCREEN_PADDING)
    )
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(TMOTheme.spacing.size96)
                    .width(TMOTheme.spacing.size96),
                contentAlignment = Alignment.Center
            ) {
                CommerceAsyncImage(
                    imageUrl = accessory.imageUrl,
                    contentDescription = "device thumbnail",
                    modifier = Modifier
                        .height(TMOTheme.spacing.size96)
                        .widthIn(max = TMOTheme.spacing.size96)
                        .padding(end = TMOTheme.spacing.size8)
                )
            }

            Column(
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacing.size4),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(vertical = TMOTheme.spacing.size4)
                        .testTag("cartItemModel"),
                    text = accessory.familyName,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyMdStrong
                )
                Text(
                    modifier = Modifier.testTag("cartItemColorAndMemory").clearAndSetSemantics {
                        contentDescription = accessory.color
                    },
                    text = accessory.color,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodySmNormal
                )
                // A "FULL" pricing option compares the pay-now list and sale amounts. When they
                // differ, the label prefix, the struck-through list price and the sale price are
                // shown. When they are equal, only ItemPrice with the sale amount is shown.
                if (accessory.selectedPricingOption == "FULL") {
                    val fullItemPrice = accessory.price.priceSummary.payNowPrice.listPrice.amount
                    val monthlySalePrice = accessory.price.priceSummary.payNowPrice.salePrice.amount
                    if (!fullItemPrice.equals(monthlySalePrice)) {
                        Row(
                            modifier = Modifier.padding(top = TMOTheme.spacing.size4).semantics(mergeDescendants = true) {},
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Replacing "%@" with an empty string leaves only the label's text
                            // around the amount, and the amounts follow as separate Texts.
                            Text(
                                text = uiState.cartScreenContent?.upgradeFlow?.accessorySection?.fullPriceLabel?.replace("%@", "") ?: "",
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmNormal
                            )
                            // The struck-through list price is announced with "Updated" after it,
                            // so it reads before the sale price that follows.
                            Text(
                                modifier = Modifier.padding(start = TMOTheme.spacing.size4).semantics { contentDescription = "${fullItemPrice.formatAsCurrency()} Updated " },
                                text = "${fullItemPrice.formatAsCurrency()}",
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmNormal,
                                textDecoration = TextDecoration.LineThrough
                            )
                            Text(
                                modifier = Modifier.padding(start = TMOTheme.spacing.size4),
                                text = "${monthlySalePrice.formatAsCurrency()}",
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmNormal
                            )
                        }
                    } else {
                        ItemPrice(uiState, monthlySalePrice)
                    }

                } else {
                    // Every other pricing option uses the monthly list and sale amounts. In both
                    // cases below, the catalog list price is shown beneath them through ItemPrice.
                    val monthlyListPrice = accessory.price.priceSummary.monthlyPrice.listPrice.amount
                    val monthlySalePrice = accessory.price.priceSummary.monthlyPrice.salePrice.amount
                    if (!monthlyListPrice.equals(monthlySalePrice)) {
                        // If the monthly price is different from the sale price,
                        // we want to display the original monthly price as strikethrough
                        val content =
                            uiState.cartScreenContent?.upgradeFlow?.accessorySection?.perMonthLabel?.replaceFirst(
                                "%@",
                                "${monthlySalePrice.formatAsCurrency()}"
                            )?.replace(
                                "%@",
                                "${accessory.price.priceSummary.monthlyPrice.contractTerm}"
                            ) ?: ""
                        // The row is announced as the list amount, then "Updated", then the filled
                        // per-month text. Its children have cleared semantics, so this is the only
                        // announcement for the row.
                        val monthlyContentDescription = "${monthlyListPrice.formatAsCurrency()} Updated $content"
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.padding(top = TMOTheme.spacing.size4).semantics(mergeDescendants = true) {
                                    contentDescription = monthlyContentDescription
                                },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    modifier = Modifier.padding(end = TMOTheme.spacing.size4).clearAndSetSemantics { },
                                    text = monthlyListPrice.formatAsCurrency(),
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodySmStrong,
                                    textDecoration = TextDecoration.LineThrough
                                )
                                RecurringPayment(
                                    recurringPayment = content,
                                    modifier = Modifier.clearAndSetSemantics { }.testTag("recurringPayment")
                                )
                            }
                            ItemPrice(uiState, accessory.price.catalogPrice.listPrice.amount)
                        }
                    } else {
                        // If the monthly price is the same as the sale price,
                        // we want to display it as the normal price
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // With equal list and sale amounts, only the per-month text is shown.
                            // A missing label draws it as an empty string.
                            val content =
                                uiState.cartScreenContent?.upgradeFlow?.accessorySection?.perMonthLabel?.replaceFirst(
                                    "%@",
                                    "${monthlySalePrice.formatAsCurrency()}"
                                )?.replace(
                                    "%@",
                                    "${accessory.price.priceSummary.monthlyPrice.contractTerm}"
                                )
                            RecurringPayment(
                                recurringPayment = content ?: "",
                                modifier = Modifier.testTag("recurringPayment")
                            )
                            ItemPrice(uiState, accessory.price.catalogPrice.listPrice.amount)
                        }
                    }
                }
                // Every "%@" in the quantity label is replaced with the quantity. The
                // contentDescription uses the same filled text.
                uiState.cartScreenContent?.upgradeFlow?.accessorySection?.quantityLabel?.let { quantityLabel ->
                    MarkdownText(
                        text = "$quantityLabel".replace(
                            "%@",
                            "${accessory.quantity}"
                        ),
                        modifier = Modifier.semantics {
                            contentDescription = quantityLabel.replace(
                                "%@",
                                "${accessory.quantity}"
                            )
                        },
                        style = TMOTheme.types.bodySmStrong,
                        color = TMOTheme.colors.text_primary
                    )
                }
                uiState.cartScreenContent?.let {
                    // The remove link's lambda ignores the index it receives and removes this
                    // accessory by its id. The line and device arguments are null, and the product
                    // type is PRODUCT_TYPE.ACCESSORIES.type.
                    RemoveLink(
                        true,
                        uiState.accessoryCount > 0,
                        uiState = uiState,
                        label = it.upgradeFlow.accessorySection.removeLabel,
                        onCartPageModalLoadEvent = onCartPageModalLoadEvent
                    ) { index ->
                        val dynamicItemId = accessory.id
                        removeItemFromCart(
                            null,
                            null,
                            dynamicItemId,
                            PRODUCT_TYPE.ACCESSORIES.type
                        )
                    }
                }
            }
        }
        uiState.cartScreenContent?.let {
            // The accessory's due-today amount is the pay-now sale amount, shown with the
            // accessory section's tax label.
            DueToday(
                price = accessory.price.priceSummary.payNowPrice.salePrice.amount.formatAsCurrency(),
                taxMessage = it.upgradeFlow.accessorySection.taxLabel,
                modifier = Modifier.padding(top = TMOTheme.spacing.size8)
            )
        }
    }
}

// Small state accessors for Compose state holders and the DueToday composable that
// shows a price with its tax message.
fun readFlagState(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

/**
 * A write to value recomposes every composable that read the state. This is how the bottom sheets
 * in this document open and close.
 */
fun writeFlagState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * Reads value directly, in the same way as readFlagState.
 */
fun readToggleState(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun writeToggleState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun readVisibilityState(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun writeVisibilityState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * The String counterpart of the Boolean readers, returning the current text held in the state.
 */
fun readTextState(
    state: MutableState<String>
): String {
    return state.value
}

fun writeTextState(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}
/**
 * Draws a fixed 60.dp column with the price over the tax message, both aligned to the end edge.
 * The price is announced as "Due today" followed directly by the price, with no space; for
 * example, a price of "$5.00" gives "Due today$5.00". The column merges its children into one
 * accessibility node.
 */
@Composable
fun DueToday(price: String, taxMessage: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .width(60.dp)
            .semantics(
                mergeDescendants = true,
                properties = CartScreenDueTodayClosure
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            price,
            modifier = Modifier
                .testTag("dueTodayPrice")
                .align(Alignment.End)
                .semantics { contentDescription = "Due today$price" },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong
        )
        Text(
            taxMessage,
            modifier = Modifier
                .align(Alignment.End)
                .testTag("dueTodayTaxMessage")
                .semantics { contentDescription = taxMessage },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyXsNormal
        )
    }

}
