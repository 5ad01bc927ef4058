package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EstimatedTaxBottomSheet

// Shows the estimated tax label; when there is an estimated tax it is a link that opens the
// estimated tax bottom sheet.
@Composable
fun EstimatedTaxTextWithLink(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    onPurChaseSummaryPageModalLoadEvent :(String)-> Unit
) {

    // Held in remember so the open flag survives recomposition; the bottom sheet is shown only
    // while this is true.
    var isEstimatedBottomSheetOpen = remember {
        mutableStateOf(false)
    }

    if (isEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen))
    {
        // Called from the composable body, so it runs on every recomposition while the sheet is
        // open, not once per opening.
        onPurChaseSummaryPageModalLoadEvent("Estimated Tax")
        EstimatedTaxBottomSheet(
            uiState.transactionCode,
            uiState.device?.simType.toString(),
            uiState.accessoryCount,
            uiState.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.let {
                // Any tax missing along the nullable chain is shown as "$0.00" rather than hiding
                // the row.
                formatAsCurrency(
                    it.amount
                )
            } ?: "$0.00",
            uiState.accessoriesTotal?.first()?.taxes?.payNowPrice?.salePrice?.let {
                formatAsCurrency(
                    it.amount
                )
            } ?: "$0.00",
            uiState.cartQuote?.shippingOptions?.tax?.let { formatAsCurrency(it.amount) }
                ?: "$0.00",
            uiState.cartQuote?.pricing?.tax?.totalTax?.let { formatAsCurrency(it.amount) }
                ?: "$0.00",
            PurchaseSummaryScreenEstimatedTaxTextWithLinkClosure3,
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.estimatedTaxLabel,
            isEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen),
            estimatedTaxDisclaimer = uiState.dccCharges?.taxes?.payNowPrice?.salePrice?.let {
                // A zero or negative disclaimer amount falls back to "$0.00", as does a null
                // display string on a positive amount.
                if (it.amount>0.0) {
                    "${it.display ?: "$0.00"}"
                }
                else
                    "$0.00"
                } ?: "$0.00"
            ,
            onDismiss = {
                setEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen, false)
            }
        )
    }

    // Without upgrade-flow content neither the link nor the plain label is drawn.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
        // The link appears only for a positive estimated tax; otherwise a plain label is shown
        // that cannot open the sheet.
        if (uiState.estimatedTax > 0.0) {
            val onKey: (KeyEvent) -> Boolean = { keyEvent ->
                val isConsumed =
                    keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE || keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
                if (isConsumed ) {
                    if (keyEvent.type == KeyEventType.KeyUp) {
                        setEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen, true)
                    }
                    // Space and Enter are consumed on both KeyDown and KeyUp, so the sheet opens
                    // once, on release, and neither key reaches another handler.
                    true // Consume the event
                } else {
                    false // Do not consume other key events
                }

            }
            TMOLinkButton(
                it.estimatedTaxLabel,
                onClick = {
                    setEstimatedBottomSheetOpen(
                        isEstimatedBottomSheetOpen,
                        true
                    )
                },
                modifier = Modifier
                    .onKeyEvent(onKey)
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
            )
        } else {
            Text(
                text = it.estimatedTaxLabel,
                style = TMOTheme.types.bodySmRegular,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    )
                    .semantics {
                        // Prefixes the label with the description label for screen readers; a null
                        // description label yields the text "null".
                        contentDescription = "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} ${it.estimatedTaxLabel}"
                    }

            )
        }
    }

}

// True when the device's SIM type is eSIM.
fun isFlowESIMJourney(uiState: CartUiState) =
    uiState.device?.simType?.uppercase() == "ESIM"

/**
 * Plain read and write helpers, so callers pass the state holder rather than using property
 * delegation.
 */
fun isEstimatedBottomSheetOpen(bottomSheetOpen: MutableState<Boolean>) = bottomSheetOpen.value

fun setEstimatedBottomSheetOpen(
    bottomSheetOpen: MutableState<Boolean>,
    isOpen: Boolean
) {
    bottomSheetOpen.value = isOpen
}
