/*
 * Pairs a border's color and width with its style, given as text.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BorderToken(
    val color: Color,
    val width: Dp,
    val style: String
)
