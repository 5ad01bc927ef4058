package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.formatAsCurrency

// Draws the shipping details row: the shipping label, a dash in the monthly column
// and the shipping cost ("Free" when it is zero).
@Composable
fun ShippingDetails(
    state: CartUiState,
    psUiState: PurchaseSummaryUiState
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights 0.5, 0.25 and 0.25 give this label half the row and a quarter to each amount
        // column. The other summary rows presumably use the same split so the columns line up.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterStart
        ) {
            // When upgradeFlow is absent, the Box still takes its weighted width but draws
            // nothing. This keeps the columns in place.
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                Text(
                    modifier = Modifier
                        .padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size8
                        )
                        .testTag("cartItemModel")
                        .semantics(mergeDescendants = false) {
                            this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " + it.shippingLabel
                        },
                    text = it.shippingLabel,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodySmRegular
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(0.25f),
            contentAlignment = Alignment.CenterEnd
        ) {
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                Text(
                    modifier = Modifier
                        .testTag("sectionTitle")
                        .padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size8
                        )
                        .semantics(mergeDescendants = false) {
                            // The dash is spoken only as the monthly label followed by a space, so
                            // screen readers do not read the dash character itself.
                            this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + " "
                        },
                    text = it.dash,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    style = TMOTheme.types.bodyMdRegular
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(0.25f)
                .padding(end = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Only an amount of exactly 0.0 reads as "Free". A missing quote, option, cost or
            // amount gives null, which is not 0.0, so it falls to the else branch. There it
            // becomes "" and the column is left blank.
            val shippingCost = if (state.cartQuote?.shippingOptions?.cost?.amount == 0.0) {
                "Free"
            } else {
                // Any nonzero amount is shown through formatAsCurrency, so a cost of 5.99 appears
                // as the formatted currency text.
                state.cartQuote?.shippingOptions?.cost?.amount?.formatAsCurrency() ?: ""
            }
            // This text is drawn even without upgradeFlow content, since the cost comes from the
            // cart quote rather than the screen content.
            Text(
                modifier = Modifier
                    .testTag("sectionTitle")
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    )
                    .semantics(mergeDescendants = false) {
                        // It is announced as the due-today label followed by the same text that is
                        // shown.
                        this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.dueTodayLabel + " " + shippingCost
                    },
                text = shippingCost,
                color = TMOTheme.colors.brand.grayscale900,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                style = TMOTheme.types.bodyMdSemibold
            )
        }
    }
}
