/*
 * Holds two reusable composable lambdas: a close icon sized and tinted from the theme, and preview
 * content that renders the order confirmation screen with an empty callback and default UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletons {
    val navigateUpIcon: @Composable () -> Unit = @Composable {
        // The string is the content description that accessibility services announce for the icon.
        Icon(
            Icons.Filled.Close,
            "navigate up",
            Modifier.size(TMOTheme.spacing.size32),
            TMOTheme.colors.text_primary
        )
    }

    val orderConfirmationPreviewContent: @Composable () -> Unit = @Composable {
        OrderConfirmationWebLinkScreen({}, OrderConfirmationWebLinkUiState())
    }
}
