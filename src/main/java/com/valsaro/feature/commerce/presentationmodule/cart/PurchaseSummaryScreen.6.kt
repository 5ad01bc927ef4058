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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

// Builds the accessories list section of the purchase summary, one row per accessory.
@Composable
fun AccessoriesListSection(
    psUiState: PurchaseSummaryUiState,
    accessoryList: List<Accessory>?
) {
    // The "%@" placeholder is removed so the label can be used as a prefix before a price. If the
    // content or the label is missing, this is null, and a string template prints it as "null".
    val simpleDropText =
        psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.accessorySection?.fullPriceLabel?.replace(
            "%@",
            ""
        )
    val quantityLabel =
        psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.accessorySection?.quantityLabel?.replace(
            "%@",
            ""
        )
    // A null list draws nothing. Each accessory produces one Column holding one Row.
    accessoryList?.forEach { accessory ->
        val familyName = accessory.familyName
        val color = accessory.color
        val fullItemPrice = accessory.price.priceSummary.payNowPrice.listPrice.amount
        val price = accessory.price.priceSummary.payNowPrice.salePrice.amount
        // This is true only for FULL pricing where the pay-now list and sale amounts are not
        // equal. For example, a list amount of 100 and a sale amount of 80 gives true, while 100
        // and 100 gives false.
        val isOneTimeUpdated = accessory.selectedPricingOption == "FULL" &&
                !fullItemPrice.equals(price)

        // There are three outcomes. A FULL item whose list and sale prices differ shows both
        // prices. An EIP item shows its catalog sale price, not the pay-now price. Any other item
        // shows the pay-now list price after the label.
        val oneTimeSimpleDrop =
            if (isOneTimeUpdated) {
                "${fullItemPrice.formatAsCurrency()} Updated ${price.formatAsCurrency()}}"
            } else if (accessory.selectedPricingOption == "EIP") {
                "$simpleDropText ${
                    accessory.price.catalogPrice.salePrice.amount.formatAsCurrency()
                }"
            } else {
                "$simpleDropText ${fullItemPrice.formatAsCurrency()}"
            }
        // The quantity is appended after the label with the "%@" placeholder removed. This text is
        // shown visually and also reused in the spoken summary.
        val quantityText =
            "$quantityLabel  ${accessory.quantity}"

        // This is the single spoken summary for the item row: label, name, color, price text, tax
        // note and quantity, separated by spaces. Missing content pieces appear as "null".
        val accessoryContentDescription =
            "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} " +
                    "$familyName " +
                    "$color " +
                    "$oneTimeSimpleDrop " +
                    "${psUiState.purchaseSummaryScreenAemContent?.plusTax} " +
                    quantityText

        val monthlyPrice =
            accessory.price.priceSummary.monthlyPrice.salePrice.amount.formatAsCurrency()
        // Contract term and frequency come straight from the monthly price summary, for example
        // "for 24  months." when the frequency is "months".
        val duration =
            "for ${accessory.price.priceSummary.monthlyPrice.contractTerm}" +
                    "  ${accessory.price.priceSummary.monthlyPrice.contractFrequency}."

        // The monthly spoken description combines the label, the formatted monthly sale price, the
        // duration and the tax note.
        val dueMonthlyContentDescription =
            "${psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $monthlyPrice " +
                    " $duration ${psUiState.purchaseSummaryScreenAemContent?.plusTax}"
        // This is the same amount as price. It is formatted separately for DueToday, which is
        // shown for every pricing option.
        val dueToday = accessory.price.priceSummary.payNowPrice.salePrice.amount.formatAsCurrency()

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weights are 0.5, 0.25 and 0.25. When the item is not EIP, the monthly column
                // is absent and the weights total 0.75. Row shares the space in proportion to the
                // weights, so this box gets two thirds and DueToday gets one third.
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // clearAndSetSemantics replaces the semantics of everything inside this row.
                    // Accessibility services therefore announce only accessoryContentDescription,
                    // not the individual texts below it.
                    Row(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                contentDescription = accessoryContentDescription
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier.width(TMOTheme.spacing.size80),
                            contentAlignment = Alignment.Center
                        ) {
                            // The image has no content description because the enclosing row's
                            // description already names the item. The size is held at 60dp, and
                            // padding is applied inside that size.
                            CommerceAsyncImage(
                                accessory.imageUrl,
                                null,
                                modifier = Modifier
                                    .height(60.dp)
                                    .width(60.dp)
                                    .widthIn(max = 60.dp)
                                    .padding(TMOTheme.spacing.size8)
                            )
                        }
                        Column(
                            modifier = Modifier.padding(vertical = TMOTheme.spacing.size4),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The family name is capped at two lines with an ellipsis so that long
                            // names do not push the price lines down without limit.
                            Text(
                                modifier =
                                Modifier
                                    .padding(vertical = TMOTheme.spacing.size4)
                                    .testTag("cartItemModel"),
                                text = familyName,
                                style = TMOTheme.types.bodyMdSemibold,
                                color = TMOTheme.colors.text_primary,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                modifier =
                                Modifier.testTag("cartItemColorAndMemory"),
                                text = color,
                                style =  TMOTheme.types.bodySmRegular,
                                fontWeight = FontWeight.W400,
                                color =  TMOTheme.colors.text_primary
                            )
                            // This branch is the visual counterpart of isOneTimeUpdated. When the
                            // prices differ, it shows the label, the struck-through list price and
                            // the sale price. Otherwise it shows the sale price alone.
                            if (accessory.selectedPricingOption == "FULL") {
                                if (!fullItemPrice.equals(price)) {
                                    Row(
                                        modifier = Modifier
                                            .padding(top = TMOTheme.spacing.size4)
                                            .semantics(
                                                mergeDescendants = true,
                                                properties = PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x1x2x2x1
                                            ),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Text(
                                            text = simpleDropText ?: "",
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary
                                        )
                                        Text(
                                            modifier = Modifier
                                                .padding(start = TMOTheme.spacing.size4)
                                                .semantics {
                                                    contentDescription = "${
                                                        fullItemPrice.formatAsCurrency()
                                                    } Updated "
                                                },
                                            text = fullItemPrice.formatAsCurrency(),
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary,
                                            textDecoration = TextDecoration.LineThrough
                                        )
                                        Text(
                                            modifier = Modifier.padding(
                                                start = TMOTheme.spacing.size4
                                            ),
                                            text = price.formatAsCurrency(),
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary
                                        )
                                    }
                                } else {
                                    // In this branch the list and sale amounts are equal, so price
                                    // and fullItemPrice format to the same text.
                                    Text(
                                        modifier = Modifier.testTag("cartItemColorAndMemory"),
                                        text = price.formatAsCurrency(),
                                        style =TMOTheme.types.bodySmNormal,
                                        color =  TMOTheme.colors.text_primary
                                    )
                                }
                            }
                            if (accessory.selectedPricingOption == "EIP") {
                                Text(
                                    modifier = Modifier.testTag("cartItemColorAndMemory"),
                                    text = oneTimeSimpleDrop,
                                    style =TMOTheme.types.bodySmRegular,
                                    color =TMOTheme.colors.text_primary
                                )
                            }

                            Text(
                                modifier = Modifier.testTag("cartItemColorAndMemory"),
                                text = quantityText,
                                style =TMOTheme.types.bodySmRegular,
                                color =  TMOTheme.colors.text_primary
                            )
                        }
                    }
                }
                // The monthly column appears only for EIP items. Every other option leaves this
                // slot empty.
                if (accessory.selectedPricingOption == "EIP") {
                    // If the monthly list and sale amounts differ, a custom column is drawn. If
                    // they are equal, the shared DueMonthlyRecurring layout is used. Both carry
                    // the same spoken description.
                    if (!accessory.price.priceSummary.monthlyPrice.listPrice.amount.equals(accessory.price.priceSummary.monthlyPrice.salePrice.amount)) {
                        Column(
                            modifier = Modifier
                                .weight(0.25f)
                                .padding(
                                    horizontal = TMOTheme.spacing.size8,
                                    vertical = TMOTheme.spacing.size8
                                )
                                .clearAndSetSemantics {
                                    // Replacing child semantics makes the monthly price and
                                    // duration read as one phrase, dueMonthlyContentDescription.
                                    contentDescription =
                                        dueMonthlyContentDescription
                                }
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.End
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size4)
                                    .semantics(
                                        mergeDescendants = true,
                                        properties = PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x3x1
                                    )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .testTag("sectionTitle")
                                        .padding(start = TMOTheme.spacing.size4),
                                    text = monthlyPrice,
                                    style = TMOTheme.types.bodyMdRegular,
                                    color = TMOTheme.colors.brand.grayscale900,
                                    textAlign = TextAlign.End,
                                    overflow = TextOverflow.Visible
                                )
                            }
                            Text(
                                modifier = Modifier
                                    .testTag("sectionTitle")
                                    .padding(start = TMOTheme.spacing.size20),
                                text = duration,
                                style = TMOTheme.types.bodyXsRegular,
                                color = TMOTheme.colors.brand.grayscale900,
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Visible
                            )
                        }
                    } else {
                        DueMonthlyRecurring(
                            Modifier
                                .weight(0.25f)
                                .padding(
                                    horizontal = TMOTheme.spacing.size8,
                                    vertical = TMOTheme.spacing.size8
                                )
                                .clearAndSetSemantics {
                                    contentDescription =
                                        dueMonthlyContentDescription
                                }
                                .fillMaxWidth(),
                            monthlyPrice,
                            duration
                        )
                    }
                }
                // DueToday is always the last cell in the row and is right-aligned through
                // Alignment.CenterEnd.
                DueToday(
                    psUiState,
                    Modifier.weight(0.25f),
                    Alignment.CenterEnd,
                    dueToday
                )
            }
        }
    }
}
