package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.formatAsCurrency

@Composable
private fun ShowDivider(
    thickness: Dp = 1.dp,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF9B9B9B),
) {
    Divider(modifier = modifier, thickness = thickness, color = color)
}

@Composable
fun SimPlanChargeDetails(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
) {
    // A missing plan yields an empty name, not null, so the row still renders with a blank first
    // column.
    val familyName = uiState.cartPlan?.familyName.orEmpty()
    val totalMonthlyPrice =
        uiState
            .cartPlan
            ?.price
            ?.priceSummary
            ?.monthlyPrice
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // The monthly price goes in the middle column and the dash in the right one. The deposit row
    // below swaps these, so one-time amounts line up with the totals column.
    RowView(
        first = familyName,
        second = totalMonthlyPrice,
        third = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.dash,
        psUiState,
    )
    val depositLabel =
        psUiState
            .purchaseSummaryScreenAemContent
            ?.upgradeFlow
            ?.deviceSection
            ?.ifTheyHaveDepositLabel
    // A zero deposit is hidden by comparing this text with "$0.00", so that check depends on
    // formatAsCurrency producing exactly that string for zero.
    val totalDepositPriceStr =
        uiState
            .cartPlan
            ?.price
            ?.deposit
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // The deposit row is only shown for a non-zero deposit
    if (totalDepositPriceStr.isNotEmpty() && totalDepositPriceStr != "\$0.00") {
        RowView(
            first = depositLabel,
            second = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.dash,
            third = totalDepositPriceStr,
            psUiState,
        )
    }
    val totalPlanChargeLabel =
        psUiState
            .purchaseSummaryScreenAemContent
            ?.upgradeFlow
            ?.deviceSection
            ?.planChargeTotalLabel
    val totalRecurringPriceStr =
        uiState.currentCharges
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // The header stacks the plan-charge label over a divider over the monthly price, with the
    // recurring total on the far right.
    SectionHeader(
        state = psUiState,
        first = totalPlanChargeLabel,
        second = totalMonthlyPrice,
        third = totalRecurringPriceStr,
    )
}

@Composable
fun RowView(
    first: String?,
    second: String?,
    third: String?,
    state: PurchaseSummaryUiState,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.size8),
    ) {
        // The label is drawn only when upgradeFlow content exists. The value columns always
        // render, and a null text is passed through as is.
        state.purchaseSummaryScreenAemContent?.upgradeFlow?.let { BoldGrayTextView(text = first) }
        // The weighted spacer pushes both value columns to the right edge, whatever the label
        // length.
        Spacer(modifier = Modifier.weight(1f))
        BoldGrayTextView(text = second)
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.size8))
        BoldGrayTextView(text = third)
    }
}

@Composable
private fun SectionHeader(
    state: PurchaseSummaryUiState,
    first: String?,
    second: String,
    third: String,
    style: TextStyle = MaterialTheme.typography.subtitleM,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.size8),
        verticalAlignment = Alignment.Bottom,
    ) {
        // This weighted column takes the remaining width, so the stacked label and price column
        // plus the total sit flush right.
        Column(modifier = Modifier.weight(1f)) {
            // The total label appears only when upgradeFlow is present and falls back to empty
            // text if totalLabel is null.
            state.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                state.purchaseSummaryScreenAemContent?.upgradeFlow?.totalLabel.orEmpty()
                    .buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
            }
        }
        Column {
            first.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
            ShowDivider(modifier = Modifier.padding(vertical = 1.dp), color = Shades.GrayDark)
            second.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
        }
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.size8))
        third.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
    }
}

@Composable
private fun SpacerView(height: Dp = TMOTheme.spacing.size8) {
    Spacer(modifier = Modifier.height(height))
}
