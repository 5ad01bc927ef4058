/*
 * Draws a fixed-width Material 3 snackbar whose message wraps to as many lines as it needs, with a
 * close icon beside it that calls the caller's onDismiss. Colours and text style come from
 * TMOTheme, which the previews provide through TMOThemeMagenta and TMOThemeMetro. The outer
 * snackbar carries the message for accessibility. Test tags mark the container, the text and the
 * dismiss icon.
 */
package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.theme.TMOThemeMetro

/**
 * TMOSnackbar
 * - Provides more message capacity than traditional Scaffold/SnackBar
 * - Add spacing and onDismiss option
 * @param {String} message - Message to display
 * @param {Function} onDismiss - onClick call back
 * @param {Modifier} modifier - modifier
 */
@Composable
fun TMOSnackbar(
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same content colour is used below for both the text and the dismiss action, so they
    // always match.
    val snackBarBackgroundColor = TMOTheme.colors.brand.grayscale800
    val snackBarContentColor = TMOTheme.colors.text.primaryPressed
    val font = TMOTheme.types.bodyMdNormal
    // Used for the row's top, bottom and end padding only. The start edge gets no extra padding
    // here.
    val spacing300 = 8.dp
    Snackbar(
        containerColor = snackBarBackgroundColor,
        contentColor = snackBarContentColor,
        dismissActionContentColor = snackBarContentColor,
        modifier = modifier
            .width(344.dp)
            .semantics {
                // The whole snackbar carries the message for screen readers. The inner Text clears
                // its own semantics, so the message is announced once rather than twice.
                this.contentDescription = message // Content description for message
            }
            .testTag("snackbar")
    ) {
        // SpaceBetween pushes the icon to the end edge. The text's weight(1f) takes all the width
        // left after the icon's 16dp padding and 24dp size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing300, bottom = spacing300, end = spacing300),
            verticalAlignment = Alignment.CenterVertically, // Center vertically
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The weight lets long messages wrap inside the 344dp width instead of pushing the
            // close icon out of view.
            Text(
                text = message,
                style = font,
                modifier = Modifier
                    .weight(1f)
                    .clearAndSetSemantics { }
                    .testTag("snackbarText")
            )
            // Close button with start padding
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close", // Content description for close button
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.Top) // Keep it aligned with the message's first line
                    .clickable { onDismiss() }
                    .size(24.dp)
                    .testTag("snackbarDismissButton")
            )
        }
    }
}

/**
 * Wraps the snackbar in TMOThemeMagenta so the theme-derived colours and font resolve for the
 * preview.
 */
@Preview(showBackground = true, name = "Single Line Snackbar (Magenta)")
@Composable
fun PreviewSingleLineSnackbar() {
    TMOThemeMagenta {
        TMOSnackbar(
            message = "This is a 2-line JETPACK COMPOSE snack bar. It should appear interesting? Create your next snack bar composable now!",
            modifier = Modifier.fillMaxWidth(),
            onDismiss = {}
        )
    }
}

/**
 * Shows the same long message as the Magenta preview under the Metro theme, so the two themes can
 * be compared directly.
 */
@Preview(showBackground = true, name = "Double Line Snackbar (Metro)",)
@Composable
fun PreviewDoubleLineSnackbar() {
    TMOThemeMetro {
        TMOSnackbar(
            message = "This is a 2-line JETPACK COMPOSE snack bar. It should appear interesting? Create your next snack bar composable now!",
            modifier = Modifier.fillMaxWidth(),
            onDismiss = {}
        )
    }
}
/**
 * The blank lines from the "\n\n" pairs make the text taller. This shows the close icon staying at
 * the top rather than centring vertically.
 */
@Preview(showBackground = true, name = "Multi Line Snackbar (Metro)",)
@Composable
fun PreviewMultiLineSnackbar() {
    TMOThemeMetro {
        TMOSnackbar(
            message = "This is a 5-line JETPACK COMPOSE snack bar.\n\n" +
                    "It should appear interesting?\n\n" +
                    "Create your next snack bar composable now!",
            modifier = Modifier.fillMaxWidth(),
            onDismiss = {}
        )
    }
}
