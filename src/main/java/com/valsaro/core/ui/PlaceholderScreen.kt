/*
 * Shows a title as a single padded, theme-styled text.
 */
package com.valsaro.core.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun PlaceholderRoute(title: String) {
    // Passes only the title, so the default Modifier is used.
    PlaceholderScreen(title = title)
}

@Composable
fun PlaceholderScreen(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The explicit 28.sp fontSize overrides the style's size; size16 padding goes on the caller's
    // modifier.
    Text(
        text = title,
        style = TMOTheme.types.headlineXsExtraStrong,
        color = TMOTheme.colors.text_primary,
        modifier = modifier.padding(TMOTheme.spacing.size16),
        fontSize = 28.sp,
    )
}
