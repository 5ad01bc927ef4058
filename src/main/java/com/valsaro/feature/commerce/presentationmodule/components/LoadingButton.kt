/*
 * Shows a primary action button that is replaced by a circular progress spinner while loading,
 * plus previews of its states. The caller owns both flags, and because the spinner replaces the
 * button, no click can reach onContinueButtonClicked while isLoading is true.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.TMOProgressIndicator
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

@Composable
fun LoadingButton(
    isEnabled: Boolean,
    isLoading: Boolean,
    label: String,
    onContinueButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // semantics(true) merges the semantics of the children into this Box, so accessibility
    // services see the button or the spinner as one node.
    Box(
        modifier = modifier.semantics(true) {}, contentAlignment = Alignment.Center
    ) {
        // isLoading wins over isEnabled; isEnabled only matters when the button is shown.
        if (!isLoading) {
            TMOPrimaryButton(
                label = label,
                onClick = onContinueButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                isEnabled = isEnabled
            )
        } else {
            TMOProgressIndicator(
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacing.size8)
                    .size(TMOTheme.spacing.size32)
                    .testTag("cartLoadingSpinner"),
                isLinear = false
            )
        }
    }
}

@Preview
@Composable
fun LoadingButtonPreviewEnabledLoading() {
    // Although isEnabled is true, only the spinner renders here, because isLoading is true.
    LoadingButton(
        label = "Continue",
        isEnabled = true,
        isLoading = true,
        onContinueButtonClicked = {}
    )
}

@Preview
@Composable
fun LoadingButtonPreviewEnabledNotLoading() {
    LoadingButton(
        label = "Continue",
        isEnabled = true,
        isLoading = false,
        onContinueButtonClicked = {}
    )
}

@Preview
@Composable
fun LoadingButtonPreviewNotEnabled() {
    LoadingButton(
        label = "Continue",
        isEnabled = false,
        isLoading = false,
        onContinueButtonClicked = {}
    )
}
