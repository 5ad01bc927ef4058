/*
 * Shows a modal bottom sheet where the user picks a payment method during place-order checkout.
 * SelectPaymentMethodBottomSheet composes the sheet only while isSheetOpen is true and fills it
 * with bottomSheetContent. bottomSheetContent reads optional labels from
 * PlaceOrderUiState.placeYourOrderScreenContent. The sheet never changes isSheetOpen itself, so it
 * leaves composition only after the caller sets the flag to false, typically from onDismissRequest
 * or onSelectCard.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderUiState
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton

@Composable
fun SelectPaymentMethodBottomSheet(
    isSheetOpen: Boolean,
    uiState: PlaceOrderUiState,
    onSelectCard: () -> Unit,
    onDismissRequest: () -> Unit
) {
    if (isSheetOpen) {
        // The state is created inside the if, so it is remembered only while the sheet is
        // composed, and each reopening starts from a fresh state.
        val sheetState = rememberModalBottomSheetState()
        // Swiping down or tapping the scrim calls the same onDismissRequest as the close button
        // below.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState,
            content = {
                bottomSheetContent(
                    uiState = uiState,
                    onSelectCard = onSelectCard,
                    onDismissRequest = onDismissRequest
                )
            }
        )
    }
}

@Composable
fun bottomSheetContent(
    uiState: PlaceOrderUiState,
    onSelectCard: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // verticalScroll keeps the option reachable when the content is taller than the sheet's
    // available height.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size12)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box overlays the title and the close button; fillMaxWidth gives Center and CenterEnd
        // the full row width to align against.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size24
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // If either placeYourOrderScreenContent or its label is null, the title is skipped,
            // but the close button is still composed.
            uiState.placeYourOrderScreenContent
                ?.selectPaymentMethodLabel
                ?.let {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = it,
                        style = TMOTheme.types.bodyXlStrong,
                        color = TMOTheme.colors.text_primary
                    )
                }
            // Tapping this area calls onDismissRequest; its content lambda draws nothing.
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onDismissRequest,
                content = {}
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        // The whole row is one click target for onSelectCard, which takes no arguments, so no card
        // data is passed back.
        CommerceNavButton(
            onClick = onSelectCard,
            contentPadding = PaddingValues(horizontal = TMOTheme.spacing.size4),
            content = {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This button takes the leading slot before the label, and a tap on it runs
                    // its own empty handler rather than onSelectCard.
                    IconButton(onClick = {}, content = {})
                    uiState.placeYourOrderScreenContent
                        ?.creditOrDebitCardLabel
                        ?.let {
                            Text(
                                modifier = Modifier.padding(
                                    start = TMOTheme.spacing.size4,
                                    top = TMOTheme.spacing.size16
                                ),
                                text = it,
                                style = TMOTheme.types.bodyMdStrong,
                                color = TMOTheme.colors.text_primary
                            )
                        }
                }
            }
        )
        // The divider and spacer come after the single option, separating it from the sheet's
        // bottom edge.
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacing.size8))
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
    }
}
