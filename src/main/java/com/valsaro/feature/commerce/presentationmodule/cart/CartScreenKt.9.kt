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

    @Suppress("LongMethod")
    @Composable
    fun CartItem(
        uiState: CartUiState,
        modifier: Modifier = Modifier,
        removeItemFromCart: (cartLineId: String, lineId: String, deviceId : String?, prdType : String)  -> Unit,
        onCartPageModalLoadEvent: (modalTitle:String) -> Unit,
    ) {
        // The SIM-type test is case-insensitive, so "esim" and "eSIM" both select the eSIM copy; a
        // null device or null simType falls through to the physical-SIM copy.
        val removeLineLabel = if (uiState.device?.simType?.uppercase() == "ESIM") {
            uiState.cartScreenContent?.addALineFlow?.eSimDevice?.removeLineLabel
        } else {
            uiState.cartScreenContent?.addALineFlow?.pSimDevice?.removeLineLabel
        }

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                modifier = Modifier.weight(1f),
            ) {
                Box(
                    modifier = Modifier.height(TMOTheme.spacing.size96)
                        .width(TMOTheme.spacing.size96),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only add-a-line eSIM orders use the content-provided eSIM artwork; upgrades
                    // and physical-SIM lines use the device's own image.
                    val imageUrl = if (uiState.transactionCode == TransactionCode.ADDALINE &&
                        uiState.device?.simType?.uppercase() == "ESIM"
                    ) {
                        uiState.cartScreenContent?.addALineFlow?.eSimDevice?.imageUrl
                    } else {
                        uiState.device?.imageUrl
                    }

                    CommerceAsyncImage(
                        imageUrl = imageUrl,
                        accessibilityLabel = "device thumbnail",
                        modifier = Modifier
                            .height(TMOTheme.spacing.size96)
                            .widthIn(max = TMOTheme.spacing.size96)
                            .padding(end = TMOTheme.spacing.size8),
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .semantics(mergeDescendants = true, properties = CartScreenCartItemClosure1x1x2),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Captured by the accessibility descriptions below
                    var dueToday = ""
                    // dueToday stays empty unless the device has a pay-now sale amount and screen
                    // content is loaded, so the spoken descriptions below then end with an empty
                    // segment rather than a price.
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
                        when {
                            uiState.transactionCode == TransactionCode.ADDALINE -> {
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

                                // A missing label becomes an empty string rather than null, so the
                                // Text always renders and the content description always starts
                                // with a string.
                                var label = if (uiState.device?.simType?.uppercase() == "ESIM") {
                                    uiState.cartScreenContent?.addALineFlow?.eSimDevice?.activatingByESimLabel ?: ""
                                } else {
                                    uiState.cartScreenContent?.addALineFlow?.pSimDevice?.shippingPhysicalCardLabel ?: ""
                                }

                                Text(
                                    text = label,
                                    style = TMOTheme.types.bodySmNormal,
                                    color = TMOTheme.colors.text_primary,
                                    modifier = Modifier
                                        .padding(top = TMOTheme.spacing.size4)
                                        .clearAndSetSemantics { contentDescription = "$label ${removeLineLabel ?: ""}  \n button \n $dueToday" }
                                        .testTag("activatingByESim"),
                                )

                                // The IMEI line is shown only once an IMEI is present; an empty
                                // imeiNumber hides it entirely.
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
                                    RemoveLink(
                                        true,
                                        state = uiState,
                                        modifier = Modifier.semantics(properties = CartScreenCartItemClosure1x1x3x2x4x1),
                                        removeLabel = removeLabel,
                                        onCartPageModalLoadEvent = onCartPageModalLoadEvent,
                                        onRemoveItem = {
                                            uiState.device?.id?.let { id ->
                                                removeItemFromCart(id, uiState.lineId, null, PRODUCT_TYPE.DEVICE.type)
                                            }
                                        },
                                    )
                                }
                            }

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

                                // The size/colour label has two "%@" slots filled in order:
                                // replaceFirst puts memory in the first, then replace puts colour
                                // in every remaining one. For "%@ in %@" with "128GB" and "Blue"
                                // this gives "128GB in Blue".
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

                                uiState.device?.price?.let { price ->
                                    val listPrice = price.priceSummary.monthlyPrice.listPrice.amount
                                    val salePrice = price.priceSummary.monthlyPrice.salePrice.amount
                                    val contractPrice = price.priceSummary.monthlyPrice.contractPrice
                                    Row {
                                        // first() throws on an empty list; only a null linesList
                                        // is tolerated here. Only the first line's trade-in is
                                        // considered.
                                        val tradeIn = uiState.linesList?.first()?.tradeIn
                                        // With a trade-in on an EIP order the monthly figure shown
                                        // is the contract price, and a struck-through "was" price
                                        // is shown when it differs. When a contract price exists
                                        // the sale price is struck through, otherwise the list
                                        // price, and nothing is struck through when the two
                                        // amounts are equal.
                                        val perMonthlyPrice = if (tradeIn != null && uiState.isEipOrder) {
                                            val strikethroughPrice = if (contractPrice != null) {
                                                if (contractPrice == salePrice) "" else price.priceSummary.monthlyPrice.salePrice.display
                                            } else if (listPrice == salePrice) {
                                                ""
                                            } else {
                                                price.priceSummary.monthlyPrice.listPrice.display
                                            }
                                            // The contentDescription branch below is only reached
                                            // when strikethroughPrice is non-empty, so it always
                                            // reads "Amount was X and is now ", which is spoken
                                            // before the recurring payment that follows.
                                            if (strikethroughPrice.isNotEmpty()) {
                                                Text(
                                                    text = "$strikethroughPrice ",
                                                    style = TMOTheme.types.bodySmStrong.copy(textDecoration = TextDecoration.LineThrough),
                                                    color = TMOTheme.colors.text_primary,
                                                    modifier = Modifier.semantics {
                                                        contentDescription = if (strikethroughPrice.isNotEmpty()) {
                                                            "Amount was $strikethroughPrice and is now "
                                                        } else {
                                                            strikethroughPrice
                                                        }
                                                    },
                                                )
                                            }
                                            // A contract price is shown by formatting its amount;
                                            // without one the sale price's display string is used.
                                            contractPrice?.formatAsCurrency() ?: price.priceSummary.monthlyPrice.salePrice.display
                                        } else if (price.priceSummary.monthlyPrice.salePrice.amount > 0.0) {
                                            price.priceSummary.monthlyPrice.salePrice.display
                                        } else {
                                            ""
                                        }

                                        if (perMonthlyPrice.isNotEmpty()) {
                                            // perMonthLabel takes the monthly price in its first
                                            // "%@" and the contract term in the rest, e.g. "%@/mo
                                            // for %@ months" with "$20.00" and 24 becomes
                                            // "$20.00/mo for 24 months".
                                            val recurringPaymentAccessibility = uiState.cartScreenContent?.upgradeFlow?.deviceSection?.perMonthLabel
                                                ?.replaceFirst("%@", perMonthlyPrice)
                                                ?.replace("%@", price.priceSummary.monthlyPrice.contractTerm.toString())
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

                                // toString() on a null result yields the text "null", so this
                                // spoken value reads "null" when the device has no catalog list
                                // price.
                                var deviceFullPrice = uiState.device?.price?.catalogPrice?.listPrice?.display?.let {
                                    uiState.cartScreenContent?.upgradeFlow?.deviceSection?.fullPriceLabel?.replace("%@", it) ?: ""
                                }.toString()
                                val fullPrice = uiState.device?.price?.catalogPrice?.listPrice?.display?.let {
                                    // The visible full price adds a "$" before the display value,
                                    // while the spoken version above inserts the display value as
                                    // it is.
                                    uiState.cartScreenContent?.upgradeFlow?.deviceSection?.fullPriceLabel?.replace("%@", "\$$it") ?: ""
                                }
                                Text(
                                    text = fullPrice.toString(),
                                    style = TMOTheme.types.bodySmNormal,
                                    color = TMOTheme.colors.text_primary,
                                    modifier = Modifier
                                        .testTag("deviceFullPrice")
                                        .semantics {
                                            // The spoken full price is followed by the remove
                                            // label, "button" and the amount due today, so the
                                            // remove action and the charge are announced with the
                                            // price.
                                            contentDescription = "$deviceFullPrice  ${uiState.cartScreenContent?.upgradeFlow?.deviceSection?.removeLabel} \n button \n $dueToday"
                                        },
                                )
                                uiState.cartScreenContent?.let { cart ->
                                    RemoveLink(
                                        true,
                                        state = uiState,
                                        removeLabel = cart.upgradeFlow.deviceSection.removeLabel,
                                        onCartPageModalLoadEvent = onCartPageModalLoadEvent,
                                        onRemoveItem = {
                                            uiState.device?.id?.let { id ->
                                                removeItemFromCart(id, uiState.lineId, null, PRODUCT_TYPE.DEVICE.type)
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }

                    val priceSummary = uiState.device?.price?.priceSummary

                  // Due today is drawn only when the device has a pay-now sale amount and screen
                  // content is loaded, the same conditions that fill dueToday above.
                  priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()?.let { amount ->
                     uiState.cartScreenContent?.let { cart ->
                            DueToday(
                                dueTodayAmount = amount,
                                costLabel = cart.upgradeFlow.deviceSection.taxLabel,
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8)
                                    .clearAndSetSemantics(CartScreenCartItemClosure1x1x3x3x1x1),
                            )
                        }
                    }
                }
            }
        }
    }
