/*
 * Draws a Material 3 divider inset horizontally by the shared screen padding, passing the caller's
 * thickness and color through with the library defaults as fallback.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applied to both start and end, so a divider drawn with it loses 40dp of width in total.
 */
val TMO_SCREEN_PADDING = 20.dp

@Composable
fun CommerceDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color
) {
    Divider(
        modifier = modifier.padding(horizontal = TMO_SCREEN_PADDING),
        thickness = thickness,
        color = color
    )
}
