/*
 * Side sizes cascade: size sets horizontal and vertical, which set start/end and top/bottom unless
 * overridden.
 */
package com.valsaro.core.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BoxSize(
    val size: Dp = 0.dp,
    val horizontal: Dp = size,
    val vertical: Dp = size,
    val top: Dp = vertical,
    val bottom: Dp = vertical,
    val start: Dp = horizontal,
    val end: Dp = horizontal
)
