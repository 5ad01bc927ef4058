/*
 * Draws the outlined close icon at the theme's size20 with the primary text tint, labelled by
 * uiState.strings.closeButton for accessibility.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

internal class VerifyShippingAddressScreenVerifyShippingAddressScreenClosure2x2x2(
    private val uiState: VerifyShippingAddressUiState
) {
    /**
     * Reads uiState on each composition, but uiState is fixed when the object is built, so a new
     * label needs a new instance.
     */
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = uiState.strings.closeButton,
            modifier = Modifier.size(TMOTheme.spacing.size20),
            tint = TMOTheme.colors.text_primary
        )
    }
}
