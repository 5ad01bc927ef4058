package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ProgressStepIndicator

@Composable
fun ShowConfirmationTradeInView(
    state: VerifyTradeInUIState?,
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit
) {
    // A null state renders nothing. The view model and callbacks are only used once state exists.
    state?.let {
        val tradeInFullPromotionValues = state.tradeInFullPromotionValues
        Column(modifier = Modifier) {
            AppBarHeader(navigateUp, state)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The step indicator appears only for an unknown device, fixed at step 3 of 3.
                // Missing labels fall back to empty strings.
                if (state.tradeInDevice?.isUnknown == true) {
                    ProgressStepIndicator(
                        currentPosition = 3,
                        totalStepsCount = 3,
                        titile = state.tradeInFullPromotionValues?.stepsTitleLabel
                            ?: "",
                        currentPositionTitle = state.tradeInFullPromotionValues?.currentStepsLabel
                            ?: ""
                    )
                }

                // The balance banner needs both the full promotion labels and a strictly positive
                // balance. A zero or negative balance hides it.
                if (tradeInFullPromotionValues != null) {
                    if (state.outstandingBalance > 0) {
                        OutstandingBalanceView(state)
                    }
                }
                PromotionHeader(state)

                // The breakdown needs both the labels and the promotion values. If either is null,
                // the whole pricing section is skipped.
                tradeInFullPromotionValues?.let { it1 ->
                    state.promotionValues?.let { promotionValues ->
                        // For an unknown device the breakdown is collapsible and only offered when any value is present
                        if (state.tradeInDevice?.isUnknown == true) {
                            // Each entry is null when that value is missing or has no dollar form,
                            // so the toggle below appears only if at least one of the three has
                            // something to show.
                            val tradeinValues: List<String?> = listOf(
                                promotionValues?.tradeInValue?.getNullableDollarConvertValue(),
                                promotionValues?.recurringPromotionValue?.getNullableDollarConvertValue(),
                                promotionValues?.totalSavings?.getNullableDollarConvertValue()
                            )
                            if (tradeinValues.any { it != null }) {
                                PricingBreakDownToggle(
                                    tradeInFullPromotionValues.seeFullPricingBreakDownLabel,
                                    content = {
                                        PricingBreakDown(it1, promotionValues)
                                        CommerceDivider()
                                        Spacer(
                                            modifier = Modifier.height(TMOTheme.spacing.size16)
                                        )
                                    }
                                )
                            }
                        } else {
                            // A known device always shows the breakdown expanded, followed by the
                            // same divider and 16-unit spacing used inside the toggle.
                            PricingBreakDown(it1, promotionValues)
                            CommerceDivider()
                            Spacer(
                                modifier = Modifier.height(TMOTheme.spacing.size16)
                            )
                        }
                    }
                }
                // The entry detail and action view render even when the promotion data is null, so
                // the user can always proceed.
                VerifyTradeInImeiEntryDetail(state, model)
                TradeInActionView(state, model, navigateUp, onVerifyTradeIn)
            }
        }
    }

}

@Composable
fun ShowSkipTradeInAlertDialog(
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (Boolean) -> Unit
) {
    val continueText = "Continue"
    val cancelText = "Cancel"
    // The dialog is closed before the skip is recorded, so it does not stay open while navigation
    // runs.
    val continueAction = TMODialogAction(continueText) {
        model?.dismissSkipAlertDialog()
        model?.tradeInSkipped(navigateUp)
    }
    // Cancel only closes the dialog and keeps the trade-in as it is.
    val cancelAction = TMODialogAction(cancelText) {
        model?.dismissSkipAlertDialog()
    }
    // A dismiss from outside the dialog behaves the same as Cancel.
    TMODialog(
        onDismiss = {
            model?.dismissSkipAlertDialog()
        },
        title = "Skip Trade in",
        text = "No promotion will be applied to your upgrade if you remove your trade-in device.",
        confirmAction = continueAction,
        dismissAction = cancelAction
    )
}
