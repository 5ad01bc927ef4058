package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.feature.commerce.extensions.formatAsCurrency

@Composable
internal fun PurchasedDeviceDetailsSection(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState
) {
    /****** Device Details***********/
    DeviceDetails(
        state = psUiState,
        device = uiState.device
    )
    // Only the first promotion is read, and from it only the first credit whose type is
    // "RECURRING"; other credits in it are not shown here.
    val nonSubsidyApplied =
        uiState.promotions?.firstOrNull()?.promotionalCredits?.firstOrNull { it.creditType == "RECURRING" }

    if (nonSubsidyApplied != null) {
        promotionalSavingDetails(
            state = psUiState,
            promotionName = nonSubsidyApplied.display,
            promotionSavings = "-" + nonSubsidyApplied.recurringAmountDisplay,
            term = nonSubsidyApplied.contractTerm,
            monthlySavings = "$0.00"
        )
    }
    // Only the first line's trade-in is shown; first() throws on an empty, non-null lines list.
    val tradeIn = uiState.linesList?.first()?.tradeIn
    ///** trade in credit */
    if (tradeIn != null) {
        tradeInCreditDetails(
            state = psUiState,
            tradeIn = uiState.linesList.first().tradeIn
        )

        spacerView(size = TMOTheme.spacing.size20)
    }

    val tradeInOnProductId = uiState.linesList?.first()?.tradeIn

    ///** outstanding balance for trade in */
    if (tradeInOnProductId != null && tradeInOnProductId.tradeInEipBalance > 0) {
        Column(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size8,
                vertical = TMOTheme.spacing.size8
            ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            OutstandingBalanceView(
                state = psUiState,
                text = tradeInOnProductId.tradeInEipBalance.dollarConvert()
            )
            spacerView(size = TMOTheme.spacing.size20)
        }
    }

    val primaryLine = uiState.device
    val monthly = nonSubsidyApplied?.recurringAmount ?: 0.0
    val monthlyPriceSummary = primaryLine?.price?.priceSummary?.monthlyPrice?.salePrice?.amount ?: 0.0
    // Sale price less the recurring credit, e.g. 30.00 sale price and 10.00 credit give 20.00; a
    // missing price or credit counts as 0.0.
    val monthlyPayment = (monthlyPriceSummary - monthly).formatAsCurrency()
    // Null when any link in the price chain is missing, unlike the monthly figure, which falls
    // back to 0.0.
    val downPaymentPrice = primaryLine?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
}
