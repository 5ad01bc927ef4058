/*
 * Pairs a shadow elevation with its ambient and spot colors.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ElevationToken(
    val elevation: Dp,
    val ambientColor: Color,
    val spotColor: Color
)
