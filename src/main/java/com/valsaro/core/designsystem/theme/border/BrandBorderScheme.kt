/*
 * Holds one theme variant's border tokens: a corner radius, a stroke weight, and ready-made
 * strokes for the input and secondary states.
 */
package com.valsaro.core.designsystem.theme.border

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class BrandBorderScheme(
    val borderRadiusSize4: Dp,
    val inputActive: BorderStroke,
    val inputCritical: BorderStroke,
    val inputDefault: BorderStroke,
    val inputDisabled: BorderStroke,
    val inputFilled: BorderStroke,
    val secondaryDefault: BorderStroke,
    val secondaryDisabled: BorderStroke,
    val weightSizeOne: Dp,
)
