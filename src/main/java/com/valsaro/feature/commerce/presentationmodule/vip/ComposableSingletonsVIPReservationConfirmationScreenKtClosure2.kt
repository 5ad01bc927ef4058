/*
 * Renders the back arrow for the reservation confirmation bar from a singleton that is itself a
 * no-argument composable function, so it can be handed straight to a slot parameter.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

// Back navigation icon shown in the reservation confirmation top bar.
internal object ComposableSingletonsVIPReservationConfirmationScreenKtClosure2 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Same size, arrow, label and tint as the other back icons, so the bars look alike.
        Icon(
            modifier = Modifier.size(33.dp),
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            tint = TMOTheme.colors.text_primary
        )
    }
}
