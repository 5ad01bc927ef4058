/*
 * Shows a modal bottom sheet where the user picks between paying for accessories in full or
 * monthly and then checks out. EipScreenBottomSheet hosts the sheet with a keyboard-accessible
 * drag handle and puts EipScreenContents inside it. The contents take their labels from the
 * accessory EIP content in AccessoriesUiState, fill in the formatted cart amounts, and keep the
 * chosen option in local remembered state. The checkout button passes that option to
 * syncAccessories, together with a callback that closes the sheet and then navigates forward.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton

@Composable
fun EipScreenBottomSheet(
    onAnalyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    onDismissRequest: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(),
    navigateForward: () -> Unit,
    syncAccessories: (() -> Unit, String) -> Unit
) {
    // The scope and interaction source are remembered so they last across recompositions, and both
    // go to the drag handle so it can react to keyboard focus and act on the sheet state.
    val interactionScope = androidx.compose.runtime.rememberCoroutineScope()
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val focused: Boolean by interactionSource.collectIsFocusedAsState()
    // The sheet and its custom drag handle share the same SheetState and onDismissRequest, so
    // dismissing from either place closes the same sheet.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = state,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource = interactionSource,
                isFocused = focused,
                scope = interactionScope,
                sheetState = state,
                sheetContentDescription = "sheetContentDescription",
                onDismissRequest = onDismissRequest,
            )
        }
    ) {
        EipScreenContents(
            onAnalyticsEvent = onAnalyticsEvent,
            uiState = uiState,
            onDismissRequest = onDismissRequest,
            navigateForward = navigateForward,
            syncAccessories = syncAccessories
        )
    }
}

@Composable
fun EipScreenContents(
    onAnalyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    onDismissRequest: () -> Unit,
    navigateForward: () -> Unit,
    syncAccessories: (() -> Unit, String) -> Unit
) {
    // When isSelected is false the full-payment card shows as selected, and when it is true the
    // monthly card does. selectedPaymentOption starts empty and is set to FULL or EIP only inside
    // the cards' trailing lambdas, so a checkout before either lambda runs passes an empty string.
    val isSelected = remember { mutableStateOf(false) }
    val selectedPaymentOption = remember { mutableStateOf("") }
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = TMOTheme.spacing.size16), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TMOTheme.spacing.size16,
                    vertical = TMOTheme.spacing.size8
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The empty title has weight 1f and fills the spare width of the row, which pushes the
            // close icon to the end.
            Text(
                text = "",
                style = TMOTheme.types.bodyXxlStrong,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
            Image(painter = painterResource(R.drawable.tdds_icon_close_circle_outlined), contentDescription = "Close", modifier = Modifier
                .width(TMOTheme.spacing.size12)
                .height(TMOTheme.spacing.size12)
                .clickable(
                    onClick = onDismissRequest
                ))
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

        // If the heading is "Pay your monthly payment today", firstPart is "Pay your " and
        // secondPart is "monthly payment today". If the phrase is missing, firstPart is the whole
        // heading and secondPart is empty. If the heading starts with the phrase, firstPart is
        // empty and secondPart is the whole heading.
        val text = uiState.accessoriesAemContent?.accessoryEIPScreen?.eipHeadingLabel ?: ""
        val firstPart = text.substringBefore("monthly payment")
        val secondPart = text.substringAfter(firstPart, "")

        Text(
            text = buildAnnotatedString {
                withStyle(style = TMOTheme.types.headlineMdStrong.toSpanStyle()) {
                    append(firstPart)
                }
                if (secondPart.isNotEmpty()) {
                    // The second part is added outside withStyle, but the Text-level
                    // headlineMdStrong style still applies to it.
                    append("\n" + secondPart) // Start second part on a new line
                }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = TMOTheme.spacing.size16),
            style = TMOTheme.types.headlineMdStrong,
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

        val chooseText = uiState.accessoriesAemContent?.accessoryEIPScreen?.choosePaymentLabel?.let {
            // Both amounts use two decimals in the default locale, so a value of 49.5 becomes
            // "$49.50".
            val formattedCartValue = "$%.2f".format(uiState.accessoriesCartValue)
            val formattedMonthlyCartValue = "$%.2f".format(uiState.accessoriesMonthlyCartValue)

            // Only the first "%@" gets the cart total, while every "%d" gets the monthly value.
            // With 120.0 and 5.0, "Pay %@ or %d/mo" becomes "Pay $120.00 or $5.00/mo".
            it.replaceFirst("%@", formattedCartValue).replace("%d",formattedMonthlyCartValue)
        } ?: ""

        Text(chooseText, modifier = Modifier.fillMaxWidth().padding(horizontal = TMOTheme.spacing.size16), color = TMOTheme.colors.text_primary, style = TMOTheme.types.bodyLgNormal)

        val fullPaymentText = uiState.accessoriesAemContent?.accessoryEIPScreen?.fullPaymentTitleLabel ?: ""
        // This card's onSelected stores the negation of its argument, so when it reports true,
        // isSelected becomes false.
        EipPaymentCard(
            fullPaymentText,
            !isSelected.value,
            onSelected = {
                isSelected.value = !it
            }) {
            selectedPaymentOption.value = "FULL"
        }

        val monthlypaymentText = uiState.accessoriesAemContent?.accessoryEIPScreen?.monthlyPaymentTitleLabel ?: ""
        // This card is the mirror of the full-payment card: it stores its argument directly.
        EipPaymentCard(
            monthlypaymentText,
            isSelected.value,
            onSelected = {
                isSelected.value = it
            }) {
            selectedPaymentOption.value = "EIP"
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

        // This sets the flag on the shared uiState object on every composition of this content,
        // not in response to a user event.
        uiState.isModalNameShow = true
        val checkOutTitle =uiState.accessoriesAemContent?.accessoryEIPScreen?.checkOutTitle ?: ""

        LoadingButton(true,
            uiState.isLoadingForButton,
            checkOutTitle,
            {
                // The callback closes the sheet before navigating forward. syncAccessories decides
                // whether and when to call it.
                syncAccessories({
                    onDismissRequest()
                    navigateForward()
                }, selectedPaymentOption.value)
            }, Modifier
                .fillMaxWidth()
                .padding(TMOTheme.spacing.size16)
        )
    }
}
