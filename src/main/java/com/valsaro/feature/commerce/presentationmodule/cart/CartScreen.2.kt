package com.valsaro.feature.commerce.presentationmodule.cart

import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_SPACE
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

// Draws the remove link and, depending on the flags, one of its confirmation dialogs.
@Composable
fun RemoveLink(
    showRemoveLineDialog: Boolean = false,
    isAccessory: Boolean = false,
    isProtection: Boolean = false,
    uiState: CartUiState,
    modifier: Modifier = Modifier,
    label: String,
    onCartPageModalLoadEvent: (String) -> Unit,
    onClickLinkListener: (Int) -> Unit = CartScreenRemoveLinkClosure
) {
    // Each visibility flag is kept across recompositions and drives one of the three dialogs
    // below. Each dialog's cancel, dismiss and confirm actions clear only its own flag.
    val showRemoveLineDialogVisibility = remember { mutableStateOf(false) }
    val showAccessoryRemoveLineDialogVisibility = remember { mutableStateOf(false) }
    val showAccessoryRemoveItemDialogVisibility = remember { mutableStateOf(false) }

    val annotatedLink = AnnotatedString(
        label,
        SpanStyle(
            color = TMOTheme.colors.text_primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textDecoration = TextDecoration.Underline
        )
    )
    // The link is wired to onClickLinkListener in three places: the modifier's clickable, the key
    // handler and the ClickableText onClick. Only the ClickableText onClick looks at the dialog
    // flags.
    ClickableText(
        text = annotatedLink,
        modifier = modifier
            .padding(top = TMOTheme.spacing.size4)
            .clickable(
                onClick = {
                    onClickLinkListener(0)
                },
            )
            .onKeyEvent { event ->
                // Space and Enter both act as a click; the click fires on key up
                if (event.nativeKeyEvent.keyCode == KEYCODE_SPACE || event.nativeKeyEvent.keyCode == KEYCODE_ENTER) {
                    // Both key down and key up are consumed so the key does not reach other
                    // handlers, but the listener runs only on key up. This gives one call per
                    // press.
                    if (event.type == KeyEventType.KeyUp) {
                        onClickLinkListener(0)
                    }
                    true
                } else {
                    false
                }
            }
            .testTag("removeDeviceFromCartText"),

        ) {
        // A tap never removes an accessory or protection item directly when showRemoveLineDialog
        // is set; it only opens a confirmation dialog, and onClickLinkListener fires later from
        // that dialog's positive action.
        if (showRemoveLineDialog && isAccessory) {
            // This is true only when the quote has a subtotal promotion with a discount amount
            // above zero. A null quote, pricing, subtotal or promotion list counts as no discount,
            // so the plain remove-item dialog is shown instead.
            val hasDiscountPromotion =
                uiState.cartQuote?.pricing?.subTotal?.promotions?.any { promotion ->
                    promotion.discountValue.amount > 0
                } == true
            if (hasDiscountPromotion) {
                showAccessoryRemoveLineDialogVisibility.value = true
            } else {
                showAccessoryRemoveItemDialogVisibility.value = true
            }
        } else if (showRemoveLineDialog && isProtection) {
            showAccessoryRemoveItemDialogVisibility.value = true
        } else {
            // With dialogs turned off, all three flags are cleared before the listener runs, so a
            // dialog still open from an earlier state closes rather than lingering after the
            // removal.
            if (!showRemoveLineDialog) {
                showRemoveLineDialogVisibility.value = false
                showAccessoryRemoveLineDialogVisibility.value = false
                showAccessoryRemoveItemDialogVisibility.value = false
                onClickLinkListener(0)
            } else {
                showRemoveLineDialogVisibility.value = true
            }
        }
    }
    if (showRemoveLineDialogVisibility.value) {
        // This runs on every recomposition while the dialog is visible, not just once when it
        // opens. The event string is a fixed text, separate from the dialog's content-driven
        // title.
        onCartPageModalLoadEvent("Are you sure you want to remove this device?")
        TMODialog(
            title = uiState.cartScreenContent?.addALineFlow?.areYouSureDialogLabel,
            message = uiState.cartScreenContent?.addALineFlow?.removeLineDialogDescription
                ?: "",
            positiveAction = TMODialogAction(
                uiState.cartScreenContent?.addALineFlow?.remove
                    ?: "",
                action = {
                    onClickLinkListener(0)
                    showRemoveLineDialogVisibility.value = false
                }
            ),
            negativeAction = TMODialogAction(
                text = uiState.cartScreenContent?.addALineFlow?.cancel
                    ?: "",
                action = { showRemoveLineDialogVisibility.value = false }
            ),
            onDismissRequest = {
                showRemoveLineDialogVisibility.value = false
            },
        )
    }
    // The labels here come from upgradeFlow, while the other two dialogs use addALineFlow. A
    // missing label becomes an empty string, but a missing title is passed through as null.
    if (showAccessoryRemoveLineDialogVisibility.value) {
        onCartPageModalLoadEvent("Removing This May Impact Your Promotion")
        TMODialog(
            title = uiState.cartScreenContent?.upgradeFlow?.removeLineDialogTitle,
            message = uiState.cartScreenContent?.upgradeFlow?.removeLineDialogDescription
                ?: "",
            positiveAction = TMODialogAction(
                uiState.cartScreenContent?.upgradeFlow?.removeLineDialogRemoveButtonLabel
                    ?: "",
                action = {
                    onClickLinkListener(0)
                    showAccessoryRemoveLineDialogVisibility.value = false
                }
            ),
            negativeAction = TMODialogAction(
                text = uiState.cartScreenContent?.upgradeFlow?.removeLineDialogCancelButtonLabel
                    ?: "",
                action = { showAccessoryRemoveLineDialogVisibility.value = false }
            ),
            onDismissRequest = {
                showAccessoryRemoveLineDialogVisibility.value = false
            },
        )
    }
    // This dialog serves both accessories without a discount and protection items. It has an empty
    // message and uses the add-a-line labels.
    if (showAccessoryRemoveItemDialogVisibility.value) {
        onCartPageModalLoadEvent("Are you sure you want to remove this item?")
        TMODialog(
            title = uiState.cartScreenContent?.addALineFlow?.areYouSureRemoveItemDialogLabel,
            message = "",
            negativeAction = TMODialogAction(
                uiState.cartScreenContent?.addALineFlow?.cancel
                    ?: "",
                action = {
                    showAccessoryRemoveItemDialogVisibility.value = false
                }
            ),
            onDismissRequest = {
                showAccessoryRemoveItemDialogVisibility.value = false
            },

            positiveAction = TMODialogAction(
                uiState.cartScreenContent?.addALineFlow?.remove
                    ?: "",
                action = {
                    onClickLinkListener(0)
                    showAccessoryRemoveItemDialogVisibility.value = false
                }
            ),
        )
    }
}
