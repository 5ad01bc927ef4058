package com.valsaro.feature.commerce.presentationmodule.cart

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Header with a single-line centered title and a close button that calls navigateUp on click or on
 * Space/Enter release.
 */
@Composable
fun PurchaseSummaryHeader(psUiState: PurchaseSummaryUiState, navigateUp: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = TMOTheme.spacing.size8,
                top = TMOTheme.spacing.size8
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.9/0.1 weights split the row's width, e.g. 400 dp gives 360 dp to the title and 40
        // dp to the close button.
        Box(
            modifier = Modifier
                .weight(
                    0.9f
                ),
            contentAlignment = Alignment.Center
        ) {
            // When the content is null the title box stays empty but keeps its 0.9 weight, so the
            // close button does not shift position.
            psUiState.purchaseSummaryScreenAemContent?.let { purchaseSummary ->

                Text(
                    text = purchaseSummary.pageTitleLabel,
                    modifier = Modifier
                        .semantics { }
                        .testTag("purchaseSummaryScreenTitle")
                        .padding(vertical = TMOTheme.spacing.size16, horizontal = TMOTheme.spacing.size28),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TMOTheme.types.headlineXsStrong
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(
                    0.1f
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            IconButton(
                onClick = navigateUp,
                modifier = Modifier.onKeyEvent { keyEvent ->
                    // Space and Enter act as a click when released
                    val keyCode = keyEvent.nativeKeyEvent.keyCode
                    if (keyCode == KeyEvent.KEYCODE_SPACE ||
                        keyCode == KeyEvent.KEYCODE_ENTER
                    ) {
                        if (keyEvent.type == KeyEventType.KeyUp) {
                            navigateUp()
                        }
                        // Both key-down and key-up of Space or Enter are consumed, so the down
                        // event never reaches other handlers. Only key-up navigates, so one press
                        // triggers navigateUp once, not twice.
                        true
                    } else {
                        // Any other key is left unconsumed so focus movement and other handlers
                        // still see it.
                        false
                    }
                }
            ) {
                // The icon draws at size20, but minimumInteractiveComponentSize keeps the touch
                // target at the platform minimum. The content description is null while content is
                // missing, so the button has no spoken label until then.
                Icon(
                    painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = psUiState.purchaseSummaryScreenAemContent?.closeLabel,
                    modifier = Modifier
                        .size(size = TMOTheme.spacing.size20)
                        .minimumInteractiveComponentSize()
                )
            }
        }
    }
}
