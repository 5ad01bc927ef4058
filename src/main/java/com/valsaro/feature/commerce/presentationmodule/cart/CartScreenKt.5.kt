package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import kotlin.text.replace
import kotlin.text.replaceFirst

// Reads the boolean state variable
internal fun MutableState<Boolean>.readBooleanState(): Boolean = value

// Writes the boolean state variable
internal fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    // Assigning value triggers recomposition of readers of this state.
    this.value = value
}

@Composable
internal fun TradeInCreditDetails(state: CartUiState, tradeIn: TradeIn?) {
    // A missing price still reaches formatAsCurrency as null; orEmpty below covers a null result.
    val tradeInCreditPrice = tradeIn?.tradeInPrice?.salePrice?.amount.formatAsCurrency()
    val oneTimeCredit = state.cartScreenContent?.upgradeFlow?.tradeInSection?.oneTimeCreditLabel
        ?.replace("%@", tradeInCreditPrice.orEmpty()).toString()
    val tradeInDeviceContentDescription =
        "${state.cartScreenContent?.upgradeFlow?.tradeInSection?.tradeInLabel} ${tradeIn?.deviceModel ?: ""} " +
                "${tradeIn?.deviceImei ?: ""} $oneTimeCredit ${state.cartScreenContent?.upgradeFlow?.tradeInSection?.creditDescriptionLabel}"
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

        // Shown even without a trade-in, as an empty line, so the layout keeps its rows.
        Text(
            modifier = Modifier.testTag("cartItemColorAndMemory"),
            text = tradeIn?.deviceModel ?: "",
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal
        )

        // The IMEI line appears only when both the section and the IMEI exist; every "%@" in the
        // label is replaced.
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

        // Only the first promotion is checked, and only its first credit of type "RECURRING" is
        // shown; other promotions never produce this block.
        state.promotions?.firstOrNull()?.promotionalCredits?.firstOrNull { promotionalCredit ->
            promotionalCredit.creditType == "RECURRING"
        }?.let { promotionalCredit ->
            CartDivider()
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
                    // The first "%@" takes the recurring amount and every remaining "%@" takes the
                    // contract term, so the label's placeholders must appear in that order; e.g.
                    // "Save %@ for %@ months" with "$10.00" and 24 gives "Save $10.00 for 24
                    // months".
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
