package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOThemeMagenta

// This excerpt holds the preview composables and the pricing breakdown of the trade-in promotion screen.
// It relies on the screen composable and on two row and total helpers declared elsewhere in the same file:
// showRowViewWith(title, description, value)
// showTotalView(title, value)
@Preview(showBackground = true)
@Composable
fun PreviewTradeInFMVPromotionValueScreen() {
    // The three previews render the same screen with an empty callback and differ only in name.
    TMOThemeMagenta {
        VerifyTradeInPromotionValueScreen() {

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTradeInNOPromotionValueScreen() {
    TMOThemeMagenta {
        VerifyTradeInPromotionValueScreen() {

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTradeInFullPromotionValueScreen() {
    TMOThemeMagenta {
        VerifyTradeInPromotionValueScreen() {

        }
    }
}

@Composable
fun PricingBreakDown(
    tradeInPromotionViewContent: TradeInPromotionViewContent,
    promotionValues: PromotionValues
) {
    // Rows are emitted in fixed order: trade-in, recurring promotion, then total.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The trade-in row is shown only when both title and description are non-blank; otherwise
        // it is skipped entirely.
        if (!tradeInPromotionViewContent.tradeInTitle.isNullOrBlank() &&
            !tradeInPromotionViewContent.tradeInDescription.isNullOrBlank()
        ) {
            // Falls back to the value without promotion when no trade-in value is set
            showRowViewWith(
                tradeInPromotionViewContent.tradeInTitle,
                tradeInPromotionViewContent.tradeInDescription,
                getNullableDollarConvertValue(promotionValues.tradeInValue)
                    ?: getNullableDollarConvertValue(promotionValues.tradeInWithOutPromotionValue)
            )
        }
        // The payout month count is folded into the recurring promotion description before the
        // blank check below, so a blank result hides the whole row.
        val recurringPromoDescription = getRecurringPromoDescription(
            promotionValues.recurringPayoutMonth,
            tradeInPromotionViewContent.recurringPromotionDescription
        )
        if (!tradeInPromotionViewContent.recurringPromotionTitle.isNullOrBlank() &&
            !recurringPromoDescription.isNullOrBlank()
        ) {
            // The recurring value is passed as is, with no fallback, so it may be null.
            showRowViewWith(
                tradeInPromotionViewContent.recurringPromotionTitle,
                recurringPromoDescription,
                getNullableDollarConvertValue(promotionValues.recurringPromotionValue)
            )
        }
        // The total row depends only on its label; its value may still be null when totalSavings
        // is unset.
        if (!tradeInPromotionViewContent.totalSaving.isNullOrBlank()) {
            showTotalView(
                tradeInPromotionViewContent.totalSaving,
                getNullableDollarConvertValue(promotionValues.totalSavings)
            )
        }
    }
}
