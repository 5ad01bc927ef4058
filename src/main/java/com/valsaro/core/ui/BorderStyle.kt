/*
 * Pairs a border width with a colour, defaulting to zero width and transparent.
 */
package com.valsaro.core.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BorderStyle(
    val size: Dp = 0.dp,
    val color: Color = Color.Transparent
)
