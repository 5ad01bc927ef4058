package com.valsaro.core.designsystem.view.button

import androidx.compose.ui.graphics.Color

/**
 * Contains the default colors used by [TMOTertiaryButton] in different states
 *
 */
data class TMOTertiaryButtonColors(
    val textDefault: Color,
    val textPressed: Color,
    val textDisabled: Color,
    val iconDefault: Color,
    val iconPressed: Color,
    val iconDisabled: Color,
)
