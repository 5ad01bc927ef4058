package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.formatAsCurrency

/**
 * Shows the cart plan's name, its monthly and deposit prices and the amount due today.
 */
@Composable
fun PlanInfo(
    uiState: CartUiState,
    modifier: Modifier = Modifier,
) {
    // The outer Column replaces all descendant semantics with one spoken summary, so screen
    // readers read the plan as a single node instead of the separate texts below.
    Column(
        modifier =
            modifier.clearAndSetSemantics {
                // With no cart plan the summary content description is never set, so the Column is
                // announced without text.
                if (uiState.cartPlan != null) {
                    val planName = uiState.cartPlan.familyName
                    val monthlyPrice = uiState.cartPlan.price.priceSummary.monthlyPrice
                    val payDevicePrice = uiState.cartPlan.price.priceSummary.payNowPrice
                    val originalMonthlyPrice = monthlyPrice.listPrice.amount.formatAsCurrency()
                    val updatedMonthlyPrice =
                        if (monthlyPrice.listPrice.amount != monthlyPrice.salePrice.amount) {
                            "updated price${monthlyPrice.salePrice.amount.formatAsCurrency()} per month"
                        } else {
                            // Without a sale, the summary speaks the deposit label when a positive
                            // deposit exists, otherwise the pay-now list price plus tax.
                            if (uiState.cartPlan.price.deposit.salePrice.amount > 0.0) {
                                // Every "%@" in the label is replaced with the deposit's display
                                // string; a missing label yields an empty string rather than null.
                                uiState.cartScreenContent?.addALineFlow?.planSection?.depositDueTodayLabel?.replace("%@", uiState.cartPlan.price.deposit.salePrice.display) ?: ""
                            } else {
                                "Due Today${payDevicePrice.listPrice.amount.formatAsCurrency()}+ tax"
                            }
                        }
                    // Parts are joined with no separators. Example: plan "Go5G", list 70.0, sale
                    // 60.0 gives "Go5Goriginal price" + the formatted 70.0 + " per month" +
                    // "updated price" + the formatted 60.0 + " per month".
                    val contentDescription = "${planName}original price$originalMonthlyPrice per month$updatedMonthlyPrice"
                    this.contentDescription = contentDescription
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CartDivider()
        Row(
            modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Weights 4 to 1 give the plan details four fifths of the row width and Due Today the
            // rest.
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
                    // The list price is formatted first, but the struck-through text appears only
                    // when list and sale amounts differ.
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
                    uiState.cartPlan?.price?.priceSummary?.monthlyPrice?.salePrice?.display?.let {
                        // The first "%@" takes the sale price display and any remaining "%@" take
                        // the contract term, so the label's placeholder order must be price then
                        // term.
                        uiState.cartScreenContent?.addALineFlow?.planSection?.perMonthLabel
                            ?.replaceFirst(
                                "%@",
                                it,
                            )
                            ?.replace("%@", "${uiState.cartPlan.price.priceSummary.monthlyPrice.contractTerm}")?.let { RecurringPayment(it, modifier = Modifier.padding(top = TMOTheme.spacing.size4).testTag("recurringPayment")) }
                    }
                }
                uiState.cartPlan?.price?.deposit?.salePrice?.amount?.formatAsCurrency()?.let {
                    // A zero or negative deposit shows no deposit line at all.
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
                // Keeps a gap below the plan details even when every optional line is absent.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
            }
            // Due Today is shown only when both a pay-now sale amount and screen content exist;
            // its own semantics are cleared because the outer summary already speaks it.
            uiState.cartPlan?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()?.let { price ->
                uiState.cartScreenContent?.let {
                    DueToday(
                        price = price,
                        taxLabel = it.addALineFlow.planSection.taxLabel,
                        modifier =
                            Modifier.weight(1f).padding(top = TMOTheme.spacing.size4).testTag("dueTodayPrice").clearAndSetSemantics {},
                    )
                }
            }
        }
    }
}
