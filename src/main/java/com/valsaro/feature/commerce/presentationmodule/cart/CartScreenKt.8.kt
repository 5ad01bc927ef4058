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
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
@Composable
fun AccessoryItem(
    uiState: CartUiState,
    accessory: Accessory,
    modifier: Modifier = Modifier,
    removeItemFromCart: (lineId: String?, deviceId: String?, dynamicItemId: String?, productType: String) -> Unit,
    onCartPageModalLoadEvent: (screenName: String) -> Unit,
) {
    CartDividerNoPadding(
        modifier = Modifier
            .padding(top = TMOTheme.spacing.size20, bottom = TMOTheme.spacing.size20)
            .padding(horizontal = TMO_SCREEN_PADDING)
    )
    // The details Row takes the remaining width through its weight, so the due-today block keeps
    // its natural size on the right edge.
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
            // The fixed 96 box keeps the text column aligned even when the image is narrower or
            // fails to load.
            Box(
                modifier = Modifier
                    .height(TMOTheme.spacing.size96)
                    .width(TMOTheme.spacing.size96),
                contentAlignment = Alignment.Center
            ) {
                CommerceAsyncImage(
                    url = accessory.imageUrl,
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
                    color = TMOTheme.colors.text_primary_0d7,
                    style = TMOTheme.types.bodyMdStrong
                )
                Text(
                    modifier = Modifier.testTag("cartItemColorAndMemory").clearAndSetSemantics {
                        // The description is replaced by the color alone so that the test tag's
                        // wording is not read aloud.
                        contentDescription = accessory.color
                    },
                    text = accessory.color,
                    color = TMOTheme.colors.text_primary_0d7,
                    style = TMOTheme.types.bodySmNormal
                )
                // Only the exact value "FULL" takes the pay-now branch; any other pricing option,
                // including null, falls through to the monthly branch.
                if (accessory.selectedPricingOption == "FULL") {
                    val fullItemPrice = accessory.price.priceSummary.payNowPrice.listPrice.amount
                    val monthlySalePrice = accessory.price.priceSummary.payNowPrice.salePrice.amount
                    // This compares the pay-now list price with the pay-now sale price. When they
                    // are equal, only a single price is shown.
                    if (!fullItemPrice.equals(monthlySalePrice)) {
                        Row(
                            modifier = Modifier.padding(top = TMOTheme.spacing.size4).semantics(mergeDescendants = true) {},
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = uiState.cartScreenContent?.upgradeFlow?.accessorySection?.fullPriceLabel?.replace("%@", "") ?: "",
                                color = TMOTheme.colors.text_primary_0d7,
                                style = TMOTheme.types.bodySmNormal
                            )
                            Text(
                                modifier = Modifier.padding(start = TMOTheme.spacing.size4).semantics { contentDescription = "${fullItemPrice.formatAsCurrency()} Updated " },
                                text = "${fullItemPrice.formatAsCurrency()}",
                                color = TMOTheme.colors.text_primary_0d7,
                                style = TMOTheme.types.bodySmNormal,
                                textDecoration = TextDecoration.LineThrough
                            )
                            Text(
                                modifier = Modifier.padding(start = TMOTheme.spacing.size4),
                                text = "${monthlySalePrice.formatAsCurrency()}",
                                color = TMOTheme.colors.text_primary_0d7,
                                style = TMOTheme.types.bodySmNormal
                            )
                        }
                    } else {
                        ItemPrice(uiState, monthlySalePrice)
                    }

                } else {
                    val monthlyListPrice = accessory.price.priceSummary.monthlyPrice.listPrice.amount
                    val monthlySalePrice = accessory.price.priceSummary.monthlyPrice.salePrice.amount
                    // The monthly list price is drawn struck through only when it differs from the
                    // sale price. With a list of 10.00 and a sale of 8.00, "$10.00" is shown
                    // crossed out next to the sale text.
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
                        // The row's children are cleared from semantics, so this string is all a
                        // screen reader hears. It reads the old price, then "Updated", then the
                        // sale text, because the strikethrough styling cannot be heard.
                        val monthlyContentDescription = "${monthlyListPrice.formatAsCurrency()} Updated $content"
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The row merges its children and sets its own description; without
                            // clearing them, both prices would be announced twice.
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
                                    color = TMOTheme.colors.text_primary_0d7,
                                    style = TMOTheme.types.bodySmStrong,
                                    textDecoration = TextDecoration.LineThrough
                                )
                                RecurringPayment(
                                    recurringPayment = content,
                                    modifier = Modifier.clearAndSetSemantics { }.testTag("recurringPayment")
                                )
                            }
                            // The catalog list price is shown under the monthly text, not the
                            // monthly amount.
                            ItemPrice(uiState, accessory.price.catalogPrice.listPrice.amount)
                        }
                    } else {
                        // If the monthly price is the same as the sale price,
                        // we want to display it as the normal price
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // When the label is missing, the text below falls back to an empty
                            // string, so no recurring text is drawn.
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
                // The quantity line is shown only when quantityLabel exists, and every "%@" in it
                // is replaced by the quantity. The same string is used for the description so the
                // markdown markup is not read aloud.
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
                        color = TMOTheme.colors.text_primary_0d7
                    )
                }
                // RemoveLink and DueToday need content from cartScreenContent, so they are skipped
                // while it is null.
                uiState.cartScreenContent?.let {
                    RemoveLink(
                        true,
                        uiState.getAccessoryCount() > 0,
                        cartScreenGlobalContent = uiState,
                        removeLabel = it.upgradeFlow.accessorySection.removeLabel,
                        onCartPageModalLoadEvent = onCartPageModalLoadEvent
                    ) { index ->
                        val dynamicItemId = accessory.id
                        // Accessories are removed by dynamic item id only; the line id and device
                        // id are passed as null, and the product type marks the item as an
                        // accessory.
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
        // Due today always shows the pay-now sale amount, even for items priced monthly.
        uiState.cartScreenContent?.let {
            DueToday(
                amount = accessory.price.priceSummary.payNowPrice.salePrice.amount.formatAsCurrency(),
                taxLabel = it.upgradeFlow.accessorySection.taxLabel,
                modifier = Modifier.padding(top = TMOTheme.spacing.size8)
            )
        }
    }
}
