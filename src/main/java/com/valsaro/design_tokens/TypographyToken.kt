/*
 * Groups the font family, size, weight and line height of one text style; letter spacing is
 * optional.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

data class TypographyToken(
    val fontFamily: String,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val lineHeight: TextUnit,
    val letterSpacing: TextUnit? = null
)
