/*
 * Renders the reservation confirmation title from a singleton that implements the composable
 * function type itself, so the object can be passed directly wherever a no-argument composable
 * slot is expected.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.core.designsystem.theme.TMOTheme

// Screen title shown in the reservation confirmation top bar.
internal object ComposableSingletonsVIPReservationConfirmationScreenKtClosure : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Marked as a heading for accessibility navigation and tagged like the other commerce
        // titles, with overflow cut to one line by an ellipsis.
        Text(
            text = "Reservation Confirmation",
            modifier = Modifier
                .semantics { heading() }
                .testTag("commerceScreenTitle")
                .padding(horizontal = TMOTheme.spacing.size16),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TMOTheme.types.headlineXsStrong
        )
    }
}
