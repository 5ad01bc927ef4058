/*
 * Shows a modal bottom sheet with a title, a close button and a description that arrives as HTML
 * and is shown as plain text. PlanBottomSheet composes the sheet only while isSheetOpen is true
 * and wraps BottomSheetContent inside it. The caller owns the open state: the same
 * onDismissRequest is called by the sheet itself and by the close button, and the sheet stays up
 * until the caller sets isSheetOpen to false.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.core.text.HtmlCompat
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Composes nothing while isSheetOpen is false, so the sheet and its state leave the composition on
 * close.
 */
@Composable
fun PlanBottomSheet(
    title: String,
    description: String,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    if (isSheetOpen) {
        // The sheet opens fully expanded with no half-height stop. The state is remembered only
        // while the flag stays true, so each reopen starts with fresh state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Scrim taps, swiping the sheet down and the back button all arrive here and are forwarded
        // unchanged.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState,
        ) {
            BottomSheetContent(
                title,
                description,
                modifier,
                onDismissRequest
            )
        }

    }
}

/**
 * Lays out a header row above the description. Content here never closes the sheet itself; it only
 * reports dismissal through the callback.
 */
@Composable
fun BottomSheetContent(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and close button share one Box, so they are stacked rather than placed in a
        // row. The title is centred and the button is aligned to the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size24
                )
                .nestedScroll(rememberNestedScrollInteropConnection()),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .padding(
                        start = TMOTheme.spacing.size20,
                        end = TMOTheme.spacing.size20

                    ),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyLgStrong
            )
            // Both the pointer click and the key handler below call the same callback.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    // Space or Enter dismisses on key up; both key events are consumed
                    .onKeyEvent { event ->
                        if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                            // Space and Enter send a key-down and then a key-up. Acting only on
                            // KeyUp calls the callback once per press.
                            if (event.type == KeyEventType.KeyUp) {
                                onDismissRequest()
                            }
                            // Both the down and up events for these two keys are marked handled,
                            // so neither is passed on.
                            true
                        } else {
                            // Every other key is left unhandled for other handlers.
                            false
                        }
                    }
                    .testTag("termsAndConditionsCloseButton"),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close Icon"
                    )
                }
            )
        }
        Spacer(Modifier.height(TMOTheme.spacing.size20))
        // The description is parsed as HTML in compact mode, so markup is stripped and entities
        // are decoded. For example, "<b>5G</b> &amp; more" becomes "5G & more".
        val htmlDescription: Spanned = HtmlCompat.fromHtml(
            SpannableStringBuilder(description).toString(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Only the characters of the parsed result are kept. Styling such as bold or links from
        // the HTML is not carried over into the AnnotatedString.
        val htmlAnnotatedString = AnnotatedString(htmlDescription.toString())
        Text(
            text = htmlAnnotatedString,
            modifier = Modifier.padding(start = TMOTheme.spacing.size8),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdNormal
        )
    }
}
